/*
 * MyBatis mapper for ReportPrint rows; selectReportPrint looks them up with a Report object as the
 * filter.
 */
package com.zennomex.hwms.ureport.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hap.report.dto.Report;
import com.zennomex.hwms.ureport.dto.ReportPrint;

import java.util.List;

public interface ReportPrintMapper extends Mapper<ReportPrint> {
    List<ReportPrint> selectReportPrint(Report report);
}
