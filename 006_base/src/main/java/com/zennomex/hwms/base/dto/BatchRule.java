/*
 * Maps a row of sys_base_batch_rule with a code, name and type, and carries two lists that are not
 * stored: the rule's detail lines and a list of CodeValue entries.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A rule of the batch attributes.
 */
@Table(name = "sys_base_batch_rule")
public class BatchRule extends WMSDTO {

    private String ruleCode;

    private String ruleName;

    private String ruleType;

    @Transient
    private List<BatchRuleDetail> batchRuleDetailList;

    @Transient
    private List<CodeValue> codeValueList;

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public List<BatchRuleDetail> getBatchRuleDetailList() {
        return batchRuleDetailList;
    }

    public void setBatchRuleDetailList(List<BatchRuleDetail> batchRuleDetailList) {
        // Stores the given list itself, so later changes to that list show through this rule.
        this.batchRuleDetailList = batchRuleDetailList;
    }

    public List<CodeValue> getCodeValueList() {
        return codeValueList;
    }

    public void setCodeValueList(List<CodeValue> codeValueList) {
        this.codeValueList = codeValueList;
    }
}
