/*
 * Service contract for the order entries of inbound allocation rules.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRuleSort;

import java.util.List;

/**
 * ClassName:IInboundTasksjRuleSortService
 * .入库分配规则-顺序接口
 *
 */
public interface IInboundTasksjRuleSortService extends IBaseService<InboundTasksjRuleSort>, ProxySelf<IInboundTasksjRuleSortService> {
    /**
     * Returns one page of matching order entries; the implementation hands page and pagesize to
     * PageHelper.
     */
    List<InboundTasksjRuleSort> queryList(IRequest requestContext, InboundTasksjRuleSort inboundTasksjRuleSort, int page, int pagesize);

}
