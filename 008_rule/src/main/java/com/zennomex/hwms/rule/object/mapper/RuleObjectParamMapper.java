/*
 * Declares extra lookups and a delete for attribute rows on top of the inherited generic Mapper;
 * each one takes a RuleObjectParam whose set fields describe the rows wanted.
 */
package com.zennomex.hwms.rule.object.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.object.dto.RuleObjectParam;

import java.util.List;

public interface RuleObjectParamMapper extends Mapper<RuleObjectParam> {
	public List<RuleObjectParam> getAllRuleObjectParam(RuleObjectParam ruleObjParam);
	public RuleObjectParam getRuleObjectParam(RuleObjectParam ruleObjParam);
	void deleteRuleObjectParam(RuleObjectParam ruleObjParam);
	public List<RuleObjectParam> getListRuleObjectParam(RuleObjectParam ruleObjParam);
}
