package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRule;

import org.apache.ibatis.annotations.Param;

/**
 * ClassName:IInboundTasksjRuleService
 * .入库分配规则接口
 *
 */
public interface IInboundTasksjRuleService extends IBaseService<InboundTasksjRule>, ProxySelf<IInboundTasksjRuleService> {
    /**
     * 查询当前的规则
     * @param ruleCode
     * @return
     */
    InboundTasksjRule getInboundTasksjRule(@Param("ruleCode") String ruleCode);
}
