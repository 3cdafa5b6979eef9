/*
 * Spring service for Period that inherits the base service behaviour and implements getAllDate by
 * passing the Period straight to PeriodMapper.getAllDate, leaving the request context unused.
 */
package com.zennomex.hwms.rule.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.dto.Period;
import com.zennomex.hwms.rule.mapper.PeriodMapper;
import com.zennomex.hwms.rule.service.IPeriodService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PeriodImpl extends BaseServiceImpl<Period> implements IPeriodService {

    @Autowired
    private PeriodMapper periodMapper;

    @Override
    public List<?> getAllDate(final IRequest iRequestContext, final Period dto) {
        return periodMapper.getAllDate(dto);
    }
}
