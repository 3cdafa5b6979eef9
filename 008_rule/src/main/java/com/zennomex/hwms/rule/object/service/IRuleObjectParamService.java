/*
 * Declares the service contract for rule object parameters: listing by an example record,
 * deleting, and fetching one record, on top of the generic base service.
 */
package com.zennomex.hwms.rule.object.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.object.dto.RuleObjectParam;

import java.util.List;

public interface IRuleObjectParamService extends IBaseService<RuleObjectParam>, ProxySelf<IRuleObjectParamService>{
	/**
	 * The implementation ignores the request context and filters by the example record alone.
	 */
	List<RuleObjectParam> getAllRuleObjectParam(IRequest requestContext, RuleObjectParam ruleObjectParam);

    void deleteRuleObjectParam(RuleObjectParam ruleObjectParam);

    RuleObjectParam getRuleObjectParam(RuleObjectParam ruleObjectParam);
}
