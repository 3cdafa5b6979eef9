/*
 * Implements the rule object service, joining a paged object query with per-object loading of
 * parameter lists. selectRuleObject starts a PageHelper page, runs the object query, then for each
 * returned object queries its parameters by object id and stores them as code values. The other
 * methods pass their arguments directly to the object mapper, each public call running in one
 * transaction rolled back on any exception.
 */
package com.zennomex.hwms.rule.object.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.object.dto.RuleObject;
import com.zennomex.hwms.rule.object.dto.RuleObjectParam;
import com.zennomex.hwms.rule.object.mapper.RuleObjectMapper;
import com.zennomex.hwms.rule.object.mapper.RuleObjectParamMapper;
import com.zennomex.hwms.rule.object.service.IRuleObjectService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RuleObjectServiceImpl  extends BaseServiceImpl<RuleObject> implements IRuleObjectService{
	
	@Autowired
	private RuleObjectMapper ruleObjectMapper;
	
	/**
	 * Named like its type, so RuleObjectParamMapper.getAllRuleObjectParam below is a call on this
	 * injected field, not a static call.
	 */
	@Autowired
	private RuleObjectParamMapper RuleObjectParamMapper;

	@Override
	public RuleObject getRuleObject(RuleObject ruleObject) {
		return ruleObjectMapper.getRuleObject(ruleObject);
	}

	@Override
	public List<RuleObject> selectRuleObject(IRequest request, RuleObject ruleObject,int page ,int pagesize) {
		// PageHelper pages only the next query on this thread, so startPage must stay directly
		// before the mapper call; page 2 with pagesize 10 yields rows 11 to 20.
		PageHelper.startPage(page, pagesize);
 		List<RuleObject> codes = ruleObjectMapper.selectALlRuleObject(ruleObject);
		// attach each object's parameters
		if (codes != null && codes.size() > 0) {
           for (RuleObject ro : codes) {
                Long id = ro.getId();
                RuleObjectParam rop = new RuleObjectParam();
                rop.setObjectId(id);
                // One unpaged parameter query runs per object, so a page of 10 objects costs 10
                // further queries.
                List<RuleObjectParam> l = RuleObjectParamMapper.getAllRuleObjectParam(rop);
                ro.setCodeValues(l);
            }
       }
		// A null or empty result is returned as is.
		return codes;
	}

	@Override
	public int selectIsTableExist(String tableName) {
		
		return ruleObjectMapper.selectIsTableExist(tableName);
	}

	@Override
	public void deleteRuleObject(RuleObject ruleObject) {
		ruleObjectMapper.deleteRuleObject(ruleObject);
		
	}

	@Override
	public int selectIsColumnExist(String tableName, String ColumnName) {
		return ruleObjectMapper.selectIsColumnExist(tableName, ColumnName);
	}

	@Override
	public List<Map<String, Object>> selectListDefine(String sql) {
		return ruleObjectMapper.selectListDefine(sql);
	}




}
