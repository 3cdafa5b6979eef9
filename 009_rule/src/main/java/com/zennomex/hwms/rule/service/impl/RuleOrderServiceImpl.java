/*
 * Spring service for RuleOrder in which getAllDate runs in a transaction through the class-level
 * @Transactional. It hands the RuleOrder directly to RuleOrderMapper.getAllDate and leaves the
 * request context unused.
 */
package com.zennomex.hwms.rule.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.dto.RuleOrder;
import com.zennomex.hwms.rule.mapper.RuleOrderMapper;
import com.zennomex.hwms.rule.service.IRuleOrderService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RuleOrderServiceImpl extends BaseServiceImpl<RuleOrder> implements IRuleOrderService {

    @Autowired
    private RuleOrderMapper ruleOrderMapper;

    @Override
    public List<?> getAllDate(IRequest iRequestContext, RuleOrder dto) {
        return ruleOrderMapper.getAllDate(dto);
    }
}
