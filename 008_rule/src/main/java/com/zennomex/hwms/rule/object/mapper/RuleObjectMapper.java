/*
 * Declares custom queries for rule objects next to the generic CRUD inherited from Mapper; the
 * parameters annotated with @Param are bound under those names in the mapped statements.
 * selectListDefine takes raw SQL text and returns each row as a column-to-value map.
 */
package com.zennomex.hwms.rule.object.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.object.dto.RuleObject;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface RuleObjectMapper extends Mapper<RuleObject> {
	public RuleObject getRuleObject(RuleObject ruleObject);
	public List<RuleObject> selectALlRuleObject(RuleObject ruleObject);
	public int selectIsTableExist(@Param("tableName")String tableName);
	public int selectIsColumnExist(@Param("tableName")String tableName,@Param("ColumnName")String ColumnName);
	public void deleteRuleObject(RuleObject ruleObject);
	public List<Map<String, Object>> selectListDefine(@Param("sql") String sql);
}
