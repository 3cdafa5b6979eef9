/*
 * MyBatis mapper for the chart rows; the @Param names startDate and endDate are how the mapped SQL
 * refers to the two date bounds.
 */
package com.zennomex.hwms.ureport.dailyWorkTaskChart.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.dailyWorkTaskChart.dto.DailyWorkTaskChart;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DailyWorkTaskChartMapper extends Mapper<DailyWorkTaskChart> {
    List<DailyWorkTaskChart> query(@Param("startDate") Date startDate,@Param("endDate") Date endDate);
}
