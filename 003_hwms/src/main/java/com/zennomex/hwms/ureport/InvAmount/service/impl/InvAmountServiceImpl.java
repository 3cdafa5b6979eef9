/*
 * Implements the inventory amount service as a thin layer over InvAmountMapper, reusing the
 * caller's InvAmount as query criteria; every public method runs in a transaction rolled back on
 * any Exception.
 */
package com.zennomex.hwms.ureport.InvAmount.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.InvAmount.dto.InvAmount;
import com.zennomex.hwms.ureport.InvAmount.mapper.InvAmountMapper;
import com.zennomex.hwms.ureport.InvAmount.service.IInvAmountService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * InvAmount-serviceImpl.
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class InvAmountServiceImpl extends BaseServiceImpl<InvAmount> implements IInvAmountService {

    @Autowired
    private InvAmountMapper invAmountMapper;

    @Override
    public List<InvAmount> queryAll(IWMSRequest requestContext, InvAmount invAmount, int page, int pageSize) {
        // Paging starts here and applies only to the next mapper query on this thread, so queryAll
        // must stay the very next call; page 3 with size 10 yields rows 21 to 30.
        PageHelper.startPage(page, pageSize);
        return invAmountMapper.queryAll(invAmount);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, InvAmount dto) {
        // No PageHelper call precedes this query, so the export receives every matching row in one
        // list.
        return invAmountMapper.getAllDate(dto);
    }

}
