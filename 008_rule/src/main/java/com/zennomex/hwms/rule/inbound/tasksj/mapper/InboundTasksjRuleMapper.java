/*
 * MyBatis mapper for inbound allocation rules, with two queries beyond the generic ones.
 */
package com.zennomex.hwms.rule.inbound.tasksj.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ClassName:InboundTasksjRuleMapper
 * .入库分配规则
 *
 */
public interface InboundTasksjRuleMapper extends Mapper<InboundTasksjRule> {
    /**
     * Bound as ruleCode; the service's single-rule lookup calls this.
     */
    InboundTasksjRule getInboundTasksjRule(@Param("ruleCode") String ruleCode);
    List<?> getAllDate(InboundTasksjRule dto);
}
