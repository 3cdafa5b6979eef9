/*
 * Runs SapPrdord queries with paging: it starts PageHelper for the requested page and size, then
 * returns the mapper's ConditionalQuery result for the given filter.
 */
package com.zennomex.hwms.reportform.prdord.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.reportform.prdord.dto.SapPrdord;
import com.zennomex.hwms.reportform.prdord.mapper.SapPrdordMapper;
import com.zennomex.hwms.reportform.prdord.service.ISapPrdordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor covers checked exceptions as well, so any Exception from a method here rolls back
 * the transaction.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SapPrdordServiceImpl extends BaseServiceImpl<SapPrdord> implements ISapPrdordService {

    @Autowired
    private SapPrdordMapper sapPrdordMapper;

    @Override
    public List<SapPrdord> ConditionalQuery(IRequest iRequest, SapPrdord sapPrdord, int page, int pagesize) {
        // Must come immediately before the mapper call, because PageHelper applies to the next
        // query on this thread. The request context is not used.
        PageHelper.startPage(page,pagesize);
        List<SapPrdord> sapPrdords = sapPrdordMapper.ConditionalQuery(sapPrdord);
        return sapPrdords;
    }
}
