/*
 * Defines the container usage report service contract. It offers a paged query and an unpaged one,
 * both taking the WMS request context and a filter DTO, and inherits the generic base service
 * operations for the DTO.
 */
package com.zennomex.hwms.ureport.cidUsageReport.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.cidUsageReport.dto.cidUsageReport;

import java.util.List;

public interface IcidUsageReportService  extends IBaseService<cidUsageReport>, ProxySelf<IcidUsageReportService> {
    /**
     * 查询容器使用情况分页数据
     */
    List<cidUsageReport> queryAll(IWMSRequest requestContext, cidUsageReport dto, int page, int pagesize);

    /**
     * 查询全部数据（不分页）
     */
    List<?> getAllDate(IWMSRequest requestContext, cidUsageReport dto);
}
