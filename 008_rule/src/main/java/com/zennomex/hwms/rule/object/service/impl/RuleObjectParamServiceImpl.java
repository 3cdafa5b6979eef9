/*
 * Implements the parameter service as a Spring service whose public methods run in a transaction
 * that rolls back on any exception, checked ones included. Each method hands its argument to the
 * injected mapper and returns the mapper's result, adding no logic of its own.
 */
package com.zennomex.hwms.rule.object.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.object.dto.RuleObjectParam;
import com.zennomex.hwms.rule.object.mapper.RuleObjectParamMapper;
import com.zennomex.hwms.rule.object.service.IRuleObjectParamService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RuleObjectParamServiceImpl extends BaseServiceImpl<RuleObjectParam> implements IRuleObjectParamService{
	
	/**
	 * Every query and delete in this class goes through this injected mapper.
	 */
	@Autowired
	private RuleObjectParamMapper ruleObjectParamMapper;

	@Override
	public List<RuleObjectParam> getAllRuleObjectParam(IRequest requestContext, RuleObjectParam ruleObjectParam) {
		return ruleObjectParamMapper.getAllRuleObjectParam(ruleObjectParam);
	}

	@Override
	public void deleteRuleObjectParam(RuleObjectParam ruleObjectParam) {
		ruleObjectParamMapper.deleteRuleObjectParam(ruleObjectParam);
		
	}

	@Override
	public RuleObjectParam getRuleObjectParam(RuleObjectParam ruleObjectParam) {
		return ruleObjectParamMapper.getRuleObjectParam(ruleObjectParam);
	}

}
