/*
 * Service contract for the workshop delivery detail report: a paged query for display and an
 * unpaged full fetch for export, each taking the request context and the dto as filter.
 */
package com.zennomex.hwms.ureport.workshopDeliveryDetail.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.dto.WorkshopDeliveryDetail;

import java.util.List;

public interface WorkshopDeliveryDetailService extends ProxySelf<WorkshopDeliveryDetailService> {
    List<WorkshopDeliveryDetail> query(IWMSRequest iwmsRequest, WorkshopDeliveryDetail dto, int page, int pagesize);
    List<?> getAllDate(IWMSRequest requestContext, WorkshopDeliveryDetail dto);
}
