/*
 * Implements the workshop use service by passing the dto straight to the mapper, inside a
 * transaction that rolls back on any Exception. The two list queries are paged through PageHelper,
 * while getAllDate is unpaged and returns every matching row for export. None of the methods reads
 * the request context.
 */
package com.zennomex.hwms.ureport.workshopUse.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.workshopUse.dto.WorkshopUse;
import com.zennomex.hwms.ureport.workshopUse.mapper.WorkshopUseMapper;
import com.zennomex.hwms.ureport.workshopUse.service.WorkshopUseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class WorkshopUseServiceImpl implements WorkshopUseService {

    @Autowired
    private WorkshopUseMapper mapper;

    @Override
    public List<WorkshopUse> query(IWMSRequest iwmsRequest, WorkshopUse workshopDeliveryDetail, int page, int pagesize) {
        // startPage binds to the current thread and applies only to the next mapper query, so it
        // must run immediately before it. Page 3 with size 10 asks for rows 21 to 30.
        PageHelper.startPage(page, pagesize);
        List<WorkshopUse> workshopUseList=mapper.query(workshopDeliveryDetail);
        return workshopUseList;
    }

    @Override
    public List<WorkshopUse> queryByWorkshopCode(IWMSRequest iwmsRequest, WorkshopUse workshopDeliveryDetail, int page, int pagesize) {
        // Uses the same thread-bound paging as query, applied to the by-workshop-code select.
        PageHelper.startPage(page, pagesize);
        List<WorkshopUse> workshopUseList=mapper.queryByWorkshopCode(workshopDeliveryDetail);
        return workshopUseList;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, WorkshopUse dto) {
        return mapper.getAllDate(dto);
    }


}
