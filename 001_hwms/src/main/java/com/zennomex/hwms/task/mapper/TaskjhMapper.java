/*
 * Adds two Taskjh queries to the generic Mapper's CRUD, and each @Param name is the key the SQL
 * mapping binds that argument to.
 */
package com.zennomex.hwms.task.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.task.dto.Taskjh;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskjhMapper extends Mapper<Taskjh> {

    List<Taskjh> selectTaskReturn(@Param(value = "billId") Long billId, @Param(value = "locId") Long locId, @Param(value = "cidId") Long cidId, @Param(value = "warehouseId") Long warehouseId, @Param(value = "batchId") Long batchId, @Param(value = "sku") String sku);

    /**
     * Unlike the query above, this filters by loc, cid and batch codes rather than ids. Its boxed
     * Integer can be null when the statement yields no row.
     */
    Integer getCountUnloadQty(@Param(value = "sku") String sku, @Param(value = "billId") Long billId, @Param(value = "loc") String loc, @Param(value = "cid") String cid, @Param(value = "batch") String batch);
}
