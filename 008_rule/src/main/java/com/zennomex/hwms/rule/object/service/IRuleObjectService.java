/*
 * Declares the rule object service: lookup, paged listing with parameters attached, deletion, and
 * mapper-backed checks for tables and columns and for free SQL queries.
 */
package com.zennomex.hwms.rule.object.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.object.dto.RuleObject;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface IRuleObjectService extends IBaseService<RuleObject>, ProxySelf<IRuleObjectService>{
	RuleObject getRuleObject(RuleObject ruleObject);

    /**
     * Page and pagesize go to PageHelper before the listing query runs.
     */
    List<RuleObject> selectRuleObject(IRequest request,RuleObject ruleObject,int page,int pagesize);

    int selectIsTableExist(@Param("tableName") String tableName);

    void deleteRuleObject(RuleObject ruleObject);

    /**
     * Returns the mapper's integer result unchanged.
     */
    int selectIsColumnExist(@Param("tableName") String tableName, @Param("ColumnName") String ColumnName);

    /**
     * Passes the SQL text to the mapper under the parameter name sql.
     */
    List<Map<String, Object>> selectListDefine(@Param("sql") String sql);
}
