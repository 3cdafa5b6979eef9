/*
 * MyBatis mapper for HREmployee with a filtered list query and an LOV query whose element type is
 * left open.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.HREmployee;

import java.util.List;

public interface HREmployeeMapper extends Mapper<HREmployee> {
    
    public List<HREmployee> queryAll(HREmployee hrEmployee);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(HREmployee dto);
}
