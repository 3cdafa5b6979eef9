/*
 * MyBatis mapper for daily work task rows: one query takes a DailyWorkTask as criteria and returns
 * DTOs, another returns untyped rows for Excel export.
 */
package com.zennomex.hwms.ureport.dailyWorkTask.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.dailyWorkTask.dto.DailyWorkTask;

import java.util.List;

public interface DailyWorkTaskMapper extends Mapper<DailyWorkTask> {

    List<DailyWorkTask> query(DailyWorkTask dto);
    List<?> queryExcelData(DailyWorkTask dailyWorkTaskDTO);
}
