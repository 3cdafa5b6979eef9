/*
 * MyBatis mapper for WmsUnit rows. Units can be looked up by a WmsUnit filter, a raw Hashtable, a
 * string map or an id array, and the mapper can also return a loosely typed company row for one
 * unit id.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.WmsUnit;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface UnitMapper extends Mapper<WmsUnit> {
    List<WmsUnit> queryUnits(WmsUnit wmsUnit);

    List<WmsUnit> queryUnitsInfo(Hashtable table);

    List<WmsUnit> queryunitByCode(Map<String, String> map);

    /**
     * The array is bound under the key unitIds, which is the name the mapped SQL must use to reach
     * it.
     */
    List<WmsUnit> queryUnitsById(@Param("unitIds") int[] unitIds);

    HashMap queryCompanyInfoByUnitId(Long unitId);


    List<?> getAllDate(WmsUnit dto);
}
