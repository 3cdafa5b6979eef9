/*
 * Mapper for RuleOrderFlow counter rows, using only the inherited generic operations.
 */
package com.zennomex.hwms.rule.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.dto.RuleOrderFlow;

public interface RuleOrderFlowMapper extends Mapper<RuleOrderFlow> {
}
