/*
 * Holds one put-away rule row: a generated id, a required code and an optional name. It also
 * carries two lists kept outside the row's columns, one of condition details and one of sort
 * lines.
 */
package com.zennomex.hwms.rule.inbound.tasksj.dto;

import com.zennomex.hap.core.annotation.Children;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * Maps one row of sys_rule: a put-away rule, with its condition lines (sys_rule_detail) and its
 * sort lines (sys_rule_sort).
 */
@ExtensionAttribute(disable=false)
@Table(name = "sys_rule")
public class InboundTasksjRule extends WMSDTO {

    @Id
    @GeneratedValue
    private Long id;

    @NotEmpty
    @Length(max = 30)
    private String ruleCode;

    @Length(max = 240)
    private String ruleName;

    @Children
    @Transient
    private List<InboundtasksjRuleDetail> details;

    @Children
    @Transient
    private List<InboundTasksjRuleSort> detailSort;

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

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

    public List<InboundtasksjRuleDetail> getDetails() {
        return details;
    }

    public void setDetails(List<InboundtasksjRuleDetail> details) {
        this.details = details;
    }

    public List<InboundTasksjRuleSort> getDetailSort() {
        return detailSort;
    }

    public void setDetailSort(List<InboundTasksjRuleSort> detailSort) {
        this.detailSort = detailSort;
    }
}
