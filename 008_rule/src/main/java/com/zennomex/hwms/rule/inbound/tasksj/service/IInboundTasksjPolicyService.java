package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicy;

/**
 * ClassName:IInboundTasksjPolicyService
 * .入库分配规则策略接口
 *
 */
public interface IInboundTasksjPolicyService extends IBaseService<InboundTasksjPolicy>, ProxySelf<IInboundTasksjPolicyService> {
    /**
     * 查询当前的策略
     * @param policyCode
     * @return
     */
    InboundTasksjPolicy getInboundTasksjPolicy(String policyCode);
}
