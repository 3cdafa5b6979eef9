/*
 * MyBatis mapper for material order detail batch stock rows. It adds a query-by-example and a
 * status lookup by id to the generic mapper.
 */
package com.zennomex.hwms.outbound.materialorder.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetailBatchstock;

import java.util.HashMap;
import java.util.List;

/**
 *
 * @ClassName MaterialOrderDetailBatchstockMapper
 * @Description 领料出库单明细状态表
 */
public interface MaterialOrderDetailBatchstockMapper extends Mapper<MaterialOrderDetailBatchstock> {
    List<MaterialOrderDetailBatchstock> queryBatchStock(MaterialOrderDetailBatchstock dto);

    HashMap getDistributionBatchStatus(Long id);
}
