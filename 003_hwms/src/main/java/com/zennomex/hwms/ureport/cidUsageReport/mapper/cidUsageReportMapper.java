/*
 * Declares the two container usage report queries on top of the generic MyBatis Mapper operations
 * for the report DTO.
 */
package com.zennomex.hwms.ureport.cidUsageReport.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.cidUsageReport.dto.cidUsageReport;

import java.util.List;

public interface cidUsageReportMapper extends Mapper<cidUsageReport> {

    List<cidUsageReport> queryAll(cidUsageReport dto);
    List<?> getAllDate(cidUsageReport dto);
}
