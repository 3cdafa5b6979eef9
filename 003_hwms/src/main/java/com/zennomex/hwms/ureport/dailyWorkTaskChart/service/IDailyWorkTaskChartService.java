/*
 * Service contract returning the chart rows for a date range given by a start date and an end
 * date.
 */
package com.zennomex.hwms.ureport.dailyWorkTaskChart.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hwms.ureport.dailyWorkTaskChart.dto.DailyWorkTaskChart;

import java.util.Date;
import java.util.List;

public interface IDailyWorkTaskChartService extends ProxySelf<IDailyWorkTaskChartService>{
    List<DailyWorkTaskChart> query(Date startDate, Date endDate);
}
