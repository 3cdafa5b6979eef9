/*
 * Declares the MyBatis mapper for OutboundOutDetailBatchstock rows: a filtered list query, plus a
 * per-bill status lookup that returns a raw map.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;

import java.util.HashMap;
import java.util.List;

/**
 * outboundOutDetailBatchstock数据库操作类
 *
 */
public interface OutboundOutDetailBatchstockMapper extends Mapper<OutboundOutDetailBatchstock>{

    List<OutboundOutDetailBatchstock> queryBatchStock(OutboundOutDetailBatchstock entity);

    /**
     * A raw HashMap holds one result row keyed by column label. It is null when no row matches.
     */
    HashMap getDistributionBatchStatus(Long billId);

}
