/*
 * MyBatis mapper for Area rows, adding list, delete and LOV queries that each take an Area as the
 * filter.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Area;

import java.util.List;

public interface AreaMapper extends Mapper<Area> {
    
    public List<Area> queryAll(Area area);
    /**
     * The int result is the number of rows the delete statement affected.
     */
    public int delete(Area area);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
    public List<?> getAllDate(Area dto);
    
    
}
