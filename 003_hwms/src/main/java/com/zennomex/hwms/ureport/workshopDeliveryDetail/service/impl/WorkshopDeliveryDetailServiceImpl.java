/*
 * Implements the service by passing the dto straight to the mapper, inside a transaction that
 * rolls back on any Exception. query is paged through PageHelper, while getAllDate returns every
 * matching row. Neither method reads the request context.
 */
package com.zennomex.hwms.ureport.workshopDeliveryDetail.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.dto.WorkshopDeliveryDetail;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.mapper.WorkshopDeliveryDetailMapper;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.service.WorkshopDeliveryDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class WorkshopDeliveryDetailServiceImpl implements WorkshopDeliveryDetailService {

    @Autowired
    private WorkshopDeliveryDetailMapper mapper;

    @Override
    public List<WorkshopDeliveryDetail> query(IWMSRequest iwmsRequest, WorkshopDeliveryDetail workshopDeliveryDetail, int page, int pagesize) {
        // startPage binds to the current thread and applies only to the next mapper query, so it
        // must run immediately before it. Page 2 with size 10 asks for rows 11 to 20.
        PageHelper.startPage(page, pagesize);
        return mapper.query(workshopDeliveryDetail);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, WorkshopDeliveryDetail dto) {
        return mapper.getAllDate(dto);
    }


}
