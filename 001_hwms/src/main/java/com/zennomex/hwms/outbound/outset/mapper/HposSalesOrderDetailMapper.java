/*
 * Typed MyBatis mapper for HposSalesOrderDetail, adding a list query and a list delete, both bound
 * under Ids.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrderDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HposSalesOrderDetailMapper extends Mapper<HposSalesOrderDetail> {
    /**
     * Takes Integer values; the delete takes Long values.
     */
    List<HposSalesOrderDetail> queryAllDetail(@Param("Ids") List<Integer> Ids);
    void deleteHposSalesOrderDetailTask(@Param("Ids") List<Long> Ids);
}
