/*
 * Reads for the transfer reports. The in-and-out list and the in-route list come back paged and
 * limited to the request's warehouses. The chart method and the two export methods take the dto as
 * the caller built it.
 */
package com.zennomex.hwms.inv.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.inv.dto.IoboundOrder;

import java.util.List;

public interface IIoboundOrderService {

    List<?> queryEntryAndExitInfo(IWMSRequest requestContext, IoboundOrder dto, int page, int pageSize);

    List<?> getInRouteReportBaseInfo(IWMSRequest requestContext, IoboundOrder dto, int page, int pageSize);

    List<IoboundOrder> getEchartsEntryAndExitInfoDate(IoboundOrder dto);

    List<?> getAllEntryAndExitInfoDate(IoboundOrder dto);

    List<?> getAllInRouteReportBaseInfoDate(IoboundOrder dto);
}
