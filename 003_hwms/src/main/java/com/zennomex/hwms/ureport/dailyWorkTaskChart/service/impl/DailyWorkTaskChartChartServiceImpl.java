/*
 * Spring service that passes the chart's date range straight to the mapper and returns its rows,
 * inside a transaction rolled back on any exception. Unlike the daily work task service, it sets
 * up no paging, so every matching row is returned.
 */
package com.zennomex.hwms.ureport.dailyWorkTaskChart.service.impl;

import com.zennomex.hwms.ureport.dailyWorkTaskChart.dto.DailyWorkTaskChart;
import com.zennomex.hwms.ureport.dailyWorkTaskChart.mapper.DailyWorkTaskChartMapper;
import com.zennomex.hwms.ureport.dailyWorkTaskChart.service.IDailyWorkTaskChartService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DailyWorkTaskChartChartServiceImpl implements IDailyWorkTaskChartService {
    @Autowired
    private DailyWorkTaskChartMapper mapper;

    @Override
    public List<DailyWorkTaskChart> query(Date startDate, Date endDate) {
        return mapper.query(startDate,endDate);
    }
}
