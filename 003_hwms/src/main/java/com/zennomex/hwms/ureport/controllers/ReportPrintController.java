/*
 * Serves the paged report print list. query binds request parameters into a Report filter, starts
 * paging (page 1 and size 10 by default), and wraps the mapper's rows in a ResponseData.
 */
package com.zennomex.hwms.ureport.controllers;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.report.dto.Report;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.ureport.mapper.ReportPrintMapper;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ReportPrintController extends WMSBaseController {

    @Autowired
    private ReportPrintMapper reportPrintMapper;

    @RequestMapping(value = "/print/report/query")
    public ResponseData query(HttpServletRequest request, Report reportPrint,@RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize) {
        // Must come right before the select, because PageHelper pages only the next query on this
        // thread; without it every matching row would be returned.
        PageHelper.startPage(page, pageSize);
        return new ResponseData(reportPrintMapper.selectReportPrint(reportPrint));
    }
}
