/*
 * Service for inbound allocation rules that adds a lookup of one rule by its rule code to the
 * generic base service.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRule;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundTasksjRuleMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjRuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName:InboundTasksjRuleServiceImpl
 * .入库分配规则
 *
 */

@Service
@Transactional(rollbackFor = Exception.class)
public class InboundTasksjRuleServiceImpl extends BaseServiceImpl<InboundTasksjRule> implements IInboundTasksjRuleService {

	@Autowired
	private InboundTasksjRuleMapper inboundTasksjRuleMapper;

	@Override
	public InboundTasksjRule getInboundTasksjRule(String ruleCode) {
		// Passes the code unchanged to the statement that binds it as ruleCode; there is no check
		// here, so a null code reaches the query as is.
		return inboundTasksjRuleMapper.getInboundTasksjRule(ruleCode);
	}


}
