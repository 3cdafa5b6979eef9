/*
 * Typed MyBatis mapper for HposPavingbillOrderDetail, adding one list query and one list delete,
 * each bound under the name Ids.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HposPavingbillOrderDetailMapper extends Mapper<HposPavingbillOrderDetail> {
    /**
     * The query takes Integer values and the delete takes Long values, so callers must build lists
     * of the matching element type.
     */
    List<HposPavingbillOrderDetail> queryAllDetail(@Param("Ids") List<Integer> Ids);
    void deleteHposPavingOrderDetailTask(@Param("Ids") List<Long> Ids);
}
