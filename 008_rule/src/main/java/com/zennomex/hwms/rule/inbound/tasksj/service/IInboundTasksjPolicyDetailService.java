package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicyDetail;

/**
 * ClassName:IInboundTasksjPolicyDetailService
 * .入库分配规则策略详情接口
 *
 */
public interface IInboundTasksjPolicyDetailService extends IBaseService<InboundTasksjPolicyDetail>, ProxySelf<IInboundTasksjPolicyDetailService> {
}
