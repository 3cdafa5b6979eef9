/*
 * Reads for the purchase in and out report: one paged list limited to the request's warehouses,
 * one unpaged export and two per-day chart series. InboundReceiptServiceImpl passes each one to
 * InboundReceiptMapper.
 */
package com.zennomex.hwms.inbound.inorder.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceipt;

import java.util.List;

public interface IInboundReceiptService {

    List<?> queryPurchasingWarehouses(IWMSRequest requestContext, InboundReceipt dto, int page, int pageSize);

    List<?> getAllPurchasingWarehousesDate(InboundReceipt dto);

    List<InboundReceipt> getEchartsPurchasingWarehousesIntoDate(InboundReceipt dto);

    List<InboundReceipt> getEchartsPurchasingWarehousesOutDate(InboundReceipt dto);
}
