/*
 * Adds a date-range query to the generic Mapper; the @Param names startDate and endDate are how
 * the SQL statement refers to the two bounds.
 */
package com.zennomex.hwms.ureport.periodLocationNum.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.periodLocationNum.dto.PeriodLocationNum;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PeriodLocationNumMapper extends Mapper<PeriodLocationNum>{
	
	public List<PeriodLocationNum> query(@Param("startDate") Date startDate, @Param("endDate") Date endDate);

}
