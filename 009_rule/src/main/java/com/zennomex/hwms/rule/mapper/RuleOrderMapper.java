/*
 * Mapper for RuleOrder numbering rules, adding queryAll and getAllDate, both taking a RuleOrder as
 * their parameter.
 */
package com.zennomex.hwms.rule.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.dto.RuleOrder;

import java.util.List;

public interface RuleOrderMapper extends Mapper<RuleOrder> {

    public List<RuleOrder> queryAll(RuleOrder ruleOrder);

    public List<?> getAllDate(final RuleOrder ruleOrder);

}
