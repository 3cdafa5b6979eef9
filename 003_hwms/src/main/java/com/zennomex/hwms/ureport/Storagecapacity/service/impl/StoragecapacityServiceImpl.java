/*
 * Delegates both report queries to StoragecapacityMapper, and every method runs in a transaction
 * that rolls back on any exception. queryAll pages its result; getAllDate does not.
 */
package com.zennomex.hwms.ureport.Storagecapacity.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.Storagecapacity.dto.Storagecapacity;
import com.zennomex.hwms.ureport.Storagecapacity.mapper.StoragecapacityMapper;
import com.zennomex.hwms.ureport.Storagecapacity.service.IStoragecapacityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StoragecapacityServiceImpl extends BaseServiceImpl<Storagecapacity> implements
        IStoragecapacityService {

    @Autowired
    private StoragecapacityMapper mapper;

    @Override
    public List<Storagecapacity> queryAll(IRequest request, Storagecapacity storagecapacity,
            int page, int pagesize) {

        // PageHelper.startPage only affects the next query run on this thread, so it must stay
        // directly before mapper.queryAll; page 2 with size 10 returns rows 11 to 20.
        PageHelper.startPage(page, pagesize);

        return mapper.queryAll(storagecapacity);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Storagecapacity dto) {
        return mapper.getAllDate(dto);
    }

}
