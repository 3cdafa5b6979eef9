/*
 * Typed MyBatis mapper for HposSalesOrder, adding map-driven query and update statements, a string
 * lookup, a creationDate query and a list delete.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrder;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HposSalesOrderMapper extends Mapper<HposSalesOrder> {
    /**
     * Hashtable rejects null keys and values with NullPointerException, so omit unset fields
     * rather than putting null.
     */
    List<HposSalesOrder> queryAll(Hashtable fieldsParam);

    /**
     * Returns plain strings rather than rows, one per result of the Ids-bound statement.
     */
    List<String> queryAllBySellId(@Param("Ids") List<String> uploadIdSet);

    void modifySyncFlag(Hashtable fieldsParam);

    List<HposSalesOrder> queryHposSalesOrderTask(@Param("creationDate") Date creationDate);

    void deleteHposSalesOrderTask(@Param("Ids") List<Long> billIdSet);
}
