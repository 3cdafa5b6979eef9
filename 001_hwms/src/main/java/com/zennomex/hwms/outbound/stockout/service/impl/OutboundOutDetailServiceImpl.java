/*
 * Queries outbound detail lines through one mapper, some paged with PageHelper and some returning
 * every match. queryOutBoundOut and queryOutBoundOutDetail first write the caller's permitted
 * warehouse ids onto the filter, so the mapper can restrict rows to those warehouses.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 出库明细表（申请单）-实现类
 */
@Service
@Transactional
public class OutboundOutDetailServiceImpl extends BaseServiceImpl<OutboundOutDetail> implements IOutboundOutDetailService {

    @Autowired
    private OutboundOutDetailMapper serviceMapper;
    @Override
    public List<OutboundOutDetail> queryDetailAll(OutboundOutDetail dataObj) {

        // No paging is started, so every detail matching the filter is returned.
        List<OutboundOutDetail> data = serviceMapper.queryDetailAll(dataObj);
        return data;
    }


    @Override
    public List<OutboundOutDetail> getExceptionHandleDetail(IRequest requestContext, OutboundOutDetail dataObj, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        // Same mapper query as queryDetailAll, but limited to one page.
        return serviceMapper.queryDetailAll(dataObj);
    }

    @Override
    public List<OutboundOutDetail> getAllBatchDetail(IRequest requestContext, Long billId) {
        // Returns all batch detail rows for the bill, unpaged.
        return serviceMapper.getAllBatchDetail(billId);
    }

    @Override
    public List<OutboundOutDetail> queryOutBoundOut(IWMSRequest requestContext, OutboundOutDetail dataObj, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        //设置查询仓库权限
        dataObj.setWarehouseIds(requestContext.getAllWarehouseId());
        return serviceMapper.queryOutBoundOut(dataObj);
    }

    @Override
    public List<OutboundOutDetail> queryOutBoundOutDetail(IWMSRequest requestContext, OutboundOutDetail dataObj, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        //设置查询仓库权限
        dataObj.setWarehouseIds(requestContext.getAllWarehouseId());
        // Same permission step as queryOutBoundOut, but a different mapper query.
        return serviceMapper.queryOutBoundOutDetail(dataObj);
    }

}
