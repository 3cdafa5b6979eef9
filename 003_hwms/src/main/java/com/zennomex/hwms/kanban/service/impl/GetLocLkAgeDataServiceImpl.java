/*
 * Spring service that answers GetLocLkAgeData list queries by delegating straight to
 * GetLocLkAgeDataMapper, adding nothing but a transaction boundary. The class-level @Transactional
 * wraps each public call in a transaction and, because rollbackFor is Exception, it also rolls
 * back on checked exceptions, not just runtime ones.
 */
package com.zennomex.hwms.kanban.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.kanban.dto.GetLocLkAgeData;
import com.zennomex.hwms.kanban.mapper.GetLocLkAgeDataMapper;
import com.zennomex.hwms.kanban.service.IGetLocLkAgeDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GetLocLkAgeDataServiceImpl extends BaseServiceImpl<GetLocLkAgeData> implements IGetLocLkAgeDataService {

    @Autowired
    private GetLocLkAgeDataMapper getLocLkAgeDataMapper;

    @Override
    public List<GetLocLkAgeData> getLocLkAgeData(GetLocLkAgeData getLocLkAgeData) {
        return  getLocLkAgeDataMapper.getLocLkAgeData(getLocLkAgeData);
    }
}
