/*
 * Service for inbound allocation rule policies that adds a lookup of one policy by code on top of
 * the generic base service.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicy;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundTasksjPolicyMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjPolicyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName:InboundTasksjPolicyServiceImpl
 * .入库分配规则策略接口实现
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class InboundTasksjPolicyServiceImpl extends BaseServiceImpl<InboundTasksjPolicy> implements IInboundTasksjPolicyService {

    @Autowired
    private InboundTasksjPolicyMapper mapper;

    /**
     * Delegates straight to the mapper, which binds the argument as policyCode; the result is
     * whatever that statement returns for the code.
     */
    @Override
    public InboundTasksjPolicy getInboundTasksjPolicy(String ruleCode) {
        return mapper.getInboundTasksjPolicy(ruleCode);
    }

}
