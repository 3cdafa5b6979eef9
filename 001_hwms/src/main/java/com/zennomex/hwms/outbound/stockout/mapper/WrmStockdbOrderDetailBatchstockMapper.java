/*
 * Declares the MyBatis mapper for WrmStockdbOrderDetailBatchstock rows. It mirrors the outbound
 * batch stock mapper with a list query and a per-bill status map.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;

import java.util.HashMap;
import java.util.List;

/**
 * wrmStockdbOrderDetailBatchstock数据库操作类
 *
 */
public interface WrmStockdbOrderDetailBatchstockMapper extends Mapper<WrmStockdbOrderDetailBatchstock>{

    List<WrmStockdbOrderDetailBatchstock> queryBatchStock(WrmStockdbOrderDetailBatchstock entity);

    /**
     * The result is a raw HashMap keyed by column label, or null when the bill has no matching
     * row.
     */
    HashMap getDistributionBatchStatus(Long billId);

}
