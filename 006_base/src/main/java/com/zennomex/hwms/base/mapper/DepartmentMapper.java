/*
 * MyBatis mapper for Department with a filtered list query and an LOV query whose element type is
 * left open.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Department;

import java.util.List;

public interface DepartmentMapper extends Mapper<Department> {
    
    public List<Department> queryAll(Department Department);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Department dto);
}
