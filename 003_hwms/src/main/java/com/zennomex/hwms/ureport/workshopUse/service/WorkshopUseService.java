/*
 * Service contract for the workshop use report: two paged queries, general and by workshop code,
 * plus an unpaged full fetch for export, each taking the request context and dto.
 */
package com.zennomex.hwms.ureport.workshopUse.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.workshopUse.dto.WorkshopUse;

import java.util.List;

public interface WorkshopUseService extends ProxySelf<WorkshopUseService> {
    List<WorkshopUse> query(IWMSRequest iwmsRequest, WorkshopUse dto, int page, int pagesize);

    List<WorkshopUse> queryByWorkshopCode(IWMSRequest iwmsRequest, WorkshopUse dto, int page, int pagesize);

    List<?> getAllDate(IWMSRequest requestContext, WorkshopUse dto);
}
