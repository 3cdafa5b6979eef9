/*
 * MyBatis mapper for inbound allocation rule policies, with two queries beyond the generic ones.
 */
package com.zennomex.hwms.rule.inbound.tasksj.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicy;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ClassName:InboundTasksjPolicyMapper
 * .入库分配规则策略
 *
 */
public interface InboundTasksjPolicyMapper extends Mapper<InboundTasksjPolicy> {
    /**
     * The code is bound as policyCode for the statement.
     */
    InboundTasksjPolicy getInboundTasksjPolicy(@Param("policyCode")String ruleCode);
    List<?> getAllDate(InboundTasksjPolicy dto);
}
