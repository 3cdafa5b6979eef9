/*
 * MyBatis mapper for Warehouse rows, filtered either by a Warehouse example object or by lists of
 * ids.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Warehouse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WarehouseMapper extends Mapper<Warehouse> {
    List<Warehouse> queryAll(Warehouse warehouse);

    /**
     * Integer ids are bound under the key Ids, with a capital I.
     */
    List<Warehouse> queryWarehouseById(@Param("Ids") List<Integer> list);

    List<Warehouse> queryByCode(Warehouse warehouse);

    List<?> getAllDate(Warehouse dto);

    /**
     * This statement binds String ids under the lowercase key ids, so each mapped statement must
     * refer to its own key and element type.
     */
    List<Warehouse> queryWarehouseByIds(@Param("ids") List<String> list);

    List<Warehouse> queryAllNoPrivilege(Warehouse warehouse);
}
