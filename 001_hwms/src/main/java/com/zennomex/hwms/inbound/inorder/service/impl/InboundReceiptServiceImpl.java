/*
 * Only queryPurchasingWarehouses narrows the dto to the request's warehouses and pages the result.
 * The export method and both chart methods pass the dto to InboundReceiptMapper unchanged and
 * unpaged.
 */
package com.zennomex.hwms.inbound.inorder.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceipt;
import com.zennomex.hwms.inbound.inorder.mapper.InboundReceiptMapper;
import com.zennomex.hwms.inbound.inorder.service.IInboundReceiptService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InboundReceiptServiceImpl implements IInboundReceiptService {

    @Autowired
    private InboundReceiptMapper mapper;

    @Override
    public List<?> queryPurchasingWarehouses(IWMSRequest requestContext, InboundReceipt dto, int page, int pageSize) {
        // Replaces any permissionsWarehouse the caller set with the ids that getAllWarehouseId
        // returns.
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        // Must run right before the mapper call, because PageHelper pages only the next query on
        // this thread.
        PageHelper.startPage(page, pageSize);
        return mapper.queryPurchasingWarehouses(dto);
    }

    @Override
    public List<?> getAllPurchasingWarehousesDate(InboundReceipt dto) {
        // No startPage comes before this call, so every row the mapper matches is returned.
        return mapper.getAllPurchasingWarehousesDate(dto);
    }

    @Override
    public List<InboundReceipt> getEchartsPurchasingWarehousesIntoDate(InboundReceipt dto) {
        return mapper.getEchartsPurchasingWarehousesIntoDate(dto);
    }

    @Override
    public List<InboundReceipt> getEchartsPurchasingWarehousesOutDate(InboundReceipt dto) {
        return mapper.getEchartsPurchasingWarehousesOutDate(dto);
    }
}
