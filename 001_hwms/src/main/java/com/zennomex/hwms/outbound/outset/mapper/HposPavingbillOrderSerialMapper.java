/*
 * Typed MyBatis mapper for HposPavingbillOrderSerial, adding a list query and a list delete, each
 * bound under the name Ids.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderSerial;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HposPavingbillOrderSerialMapper extends Mapper<HposPavingbillOrderSerial> {
    /**
     * Takes Integer values, while the delete below takes Long values.
     */
    List<HposPavingbillOrderSerial> queryAllSerial(@Param("Ids") List<Integer> Ids);

    void deleteHposPavingOrderSerialDetailTask(@Param("Ids") List<Long> Ids);
}
