/*
 * Each method fills the dto's warehouse filter from the request, starts PageHelper and then runs
 * one mapper query, so the result is a single page of rows. The caller's dto is changed in place,
 * and a null dto or request throws before any query runs.
 */
package com.zennomex.hwms.inbound.inorder.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.inbound.inorder.dto.InboundReceiptDetail;
import com.zennomex.hwms.inbound.inorder.mapper.InboundReceiptDetailMapper;
import com.zennomex.hwms.inbound.inorder.service.IInboundReceiptDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InboundReceiptDetailServiceImpl implements IInboundReceiptDetailService {

    @Autowired
    private InboundReceiptDetailMapper mapper;

    @Override
    public List<?> queryAll(IWMSRequest requestContext, InboundReceiptDetail dto, int page, int pageSize) {
        dto.setWarehouseIds(requestContext.getAllWarehouseId());
        // startPage only pages the next MyBatis query on this thread, so the mapper call must
        // follow at once. Page numbers start at 1: page 3 with pageSize 20 gives rows 41 to 60.
        PageHelper.startPage(page, pageSize);
        return mapper.queryAll(dto);
    }

    @Override
    public List<?> queryAllDetail(IWMSRequest requestContext, InboundReceiptDetail dto, int page, int pageSize) {
        dto.setWarehouseIds(requestContext.getAllWarehouseId());
        PageHelper.startPage(page, pageSize);
        return mapper.queryAllDetail(dto);
    }
}
