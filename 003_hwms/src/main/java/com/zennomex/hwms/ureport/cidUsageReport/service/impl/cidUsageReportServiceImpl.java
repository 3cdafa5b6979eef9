/*
 * Implements the container usage report service by passing each query straight to the report
 * mapper, adding paging only to queryAll. The class-level annotation makes every public method
 * transactional, rolling back on any Exception.
 */
package com.zennomex.hwms.ureport.cidUsageReport.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.cidUsageReport.dto.cidUsageReport;
import com.zennomex.hwms.ureport.cidUsageReport.mapper.cidUsageReportMapper;
import com.zennomex.hwms.ureport.cidUsageReport.service.IcidUsageReportService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class cidUsageReportServiceImpl extends BaseServiceImpl<cidUsageReport> implements IcidUsageReportService {

    @Autowired
    private cidUsageReportMapper cidUsageReportMapper;


    @Override
    public List<cidUsageReport> queryAll(IWMSRequest iwmsRequest, cidUsageReport cidUsageReport, int page, int pagesize) {
        // PageHelper applies paging to the next query on the current thread, so this must stay
        // directly before the mapper call; page 2 with pagesize 10 returns rows 11 to 20.
        PageHelper.startPage(page, pagesize);
        return cidUsageReportMapper.queryAll(cidUsageReport);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, cidUsageReport dto) {
        // No paging is started here, so every row the mapper's query matches is returned.
        return cidUsageReportMapper.getAllDate(dto);
    }

}
