/*
 * Store service that inherits generic operations from BaseServiceImpl and adds one query that
 * passes the dto to the mapper as its filter.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Store;
import com.zennomex.hwms.base.mapper.StoreMapper;
import com.zennomex.hwms.base.service.IStoreService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StoreServiceImpl extends BaseServiceImpl<Store> implements IStoreService {

    @Autowired
    StoreMapper storeMapper;

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Store dto) {
        // No paging is started here, so every matching row comes back in one list.
        return storeMapper.getAllDate(dto);
    }


}
