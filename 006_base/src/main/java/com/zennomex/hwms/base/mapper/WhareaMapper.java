/*
 * MyBatis mapper for Wharea rows, with lookups by filter object, by warehouse, by code and by a
 * list of ids.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Wharea;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WhareaMapper extends Mapper<Wharea> {
    List<Wharea> queryAll(Wharea wharea);

    List<Wharea> HJqueryAll(Wharea wharea);

    /**
     * Integer ids are bound under the key Ids, with a capital I, which the mapped SQL must match.
     */
    List<Wharea> queryWhareaById(@Param("Ids") List<Integer> list);

    List<Wharea> queryAllByWarehouseId(Wharea wharea);

    List<Wharea> confirmWharea(Wharea wharea);

    List<Wharea> queryByCode(Wharea wharea);

    List<?> getAllDate(Wharea dto);
}
