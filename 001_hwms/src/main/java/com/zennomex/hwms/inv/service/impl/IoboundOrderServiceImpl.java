/*
 * Passes each call on to IoboundOrderMapper. The two paged methods first overwrite the dto's
 * permissionsWarehouse with the request's warehouse ids and then call PageHelper.startPage. The
 * chart and export methods add neither a filter nor paging.
 */
package com.zennomex.hwms.inv.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.inv.dto.IoboundOrder;
import com.zennomex.hwms.inv.mapper.IoboundOrderMapper;
import com.zennomex.hwms.inv.service.IIoboundOrderService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IoboundOrderServiceImpl implements IIoboundOrderService {

    @Autowired
    private IoboundOrderMapper mapper;

    @Override
    public List<?> queryEntryAndExitInfo(IWMSRequest requestContext, IoboundOrder dto, int page, int pageSize) {
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        // PageHelper pages only the next query on this thread, so nothing may run between this
        // line and the mapper call. Page 2 with pageSize 50 returns rows 51 to 100.
        PageHelper.startPage(page, pageSize);
        return mapper.queryEntryAndExitInfo(dto);
    }

    @Override
    public List<?> getInRouteReportBaseInfo(IWMSRequest requestContext, IoboundOrder dto, int page, int pageSize) {
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        PageHelper.startPage(page, pageSize);
        return mapper.getInRouteReportBaseInfo(dto);
    }

    @Override
    public List<IoboundOrder> getEchartsEntryAndExitInfoDate(IoboundOrder dto) {
        // Runs unpaged, with the dto exactly as the caller built it.
        return mapper.getEchartsEntryAndExitInfoDate(dto);
    }

    @Override
    public List<?> getAllEntryAndExitInfoDate(IoboundOrder dto) {
        return mapper.getAllEntryAndExitInfoDate(dto);
    }

    @Override
    public List<?> getAllInRouteReportBaseInfoDate(IoboundOrder dto) {
        return mapper.getAllInRouteReportBaseInfoDate(dto);
    }
}
