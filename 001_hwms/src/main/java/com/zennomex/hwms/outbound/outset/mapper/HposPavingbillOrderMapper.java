/*
 * Typed MyBatis mapper for HposPavingbillOrder, adding a map-driven query, a flag update, a query
 * keyed on creationDate and a list delete.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrder;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HposPavingbillOrderMapper extends Mapper<HposPavingbillOrder> {
    /**
     * The statement reads the Hashtable keys; Hashtable throws NullPointerException on null keys
     * or values, so leave absent fields out.
     */
    List<HposPavingbillOrder> queryAll(Hashtable fieldsParam);
    //更新同步标识
    void modifyUploadedFlag(@Param("Ids") List<Integer> status);
    List<HposPavingbillOrder> queryHposPavingTask(@Param("creationDate") Date creationDate);
    void deleteHposPavingTask(@Param("Ids") List<Long> billIdSet);
}
