/*
 * Service contract for RuleOrder rules: the base service operations plus getAllDate, which takes
 * the request context and a RuleOrder.
 */
package com.zennomex.hwms.rule.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.dto.RuleOrder;

import java.util.List;

public interface IRuleOrderService extends IBaseService<RuleOrder>, ProxySelf<IRuleOrderService> {

    public List<?> getAllDate(final IRequest iRequestContext, final RuleOrder dto);
}
