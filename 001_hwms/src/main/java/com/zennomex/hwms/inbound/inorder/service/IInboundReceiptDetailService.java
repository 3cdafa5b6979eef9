/*
 * Paged reads of the receipt summary and the daily receipt detail. InboundReceiptDetailServiceImpl
 * limits both to the request's warehouses before querying.
 */
package com.zennomex.hwms.inbound.inorder.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceiptDetail;

import java.util.List;

public interface IInboundReceiptDetailService {

    List<?> queryAll(IWMSRequest requestContext, InboundReceiptDetail dto, int page, int pageSize);

    List<?> queryAllDetail(IWMSRequest requestContext, InboundReceiptDetail dto, int page, int pageSize);
}
