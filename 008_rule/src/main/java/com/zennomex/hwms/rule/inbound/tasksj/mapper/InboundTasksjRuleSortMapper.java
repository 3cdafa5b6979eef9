/*
 * MyBatis mapper for rule order entries.
 */
package com.zennomex.hwms.rule.inbound.tasksj.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRuleSort;

import java.util.List;

/**
 * ClassName:InboundTasksjRuleSortMapper
 * .入库分配规则-顺序Mapper
 *
 */
public interface InboundTasksjRuleSortMapper extends Mapper<InboundTasksjRuleSort> {
    /**
     * Called by the order service right after PageHelper.startPage, which pages this query.
     */
    List<InboundTasksjRuleSort> queryList(InboundTasksjRuleSort inboundTasksjRuleSort);
}
