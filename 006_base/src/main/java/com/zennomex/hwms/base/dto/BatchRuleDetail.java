/*
 * Maps a row of sys_base_batch_rule_detail: one attribute of a batch rule with its id and name,
 * the isshowrf and isrequired flags as strings, and a sort value.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One attribute of a batch rule, keyed by the rule and the attribute's code as the rule's save writes it.
 */
@Table(name = "sys_base_batch_rule_detail")
public class BatchRuleDetail extends WMSDTO {

    @Id
    private Long ruleId;

    /**
     * Not part of the key, so two rows could share an attribId as far as this class says.
     */
    private Long attribId;

    @Id
    private String attribCode;

    private String attribName;

    private String isshowrf;

    private String isrequired;

    /**
     * A String, so if sorted as text "10" comes before "2"; numeric order needs a conversion
     * first.
     */
    private String sort;

    @Transient
    private String ruleCode;

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Long getAttribId() {
        return attribId;
    }

    public void setAttribId(Long attribId) {
        this.attribId = attribId;
    }

    public String getAttribCode() {
        return attribCode;
    }

    public void setAttribCode(String attribCode) {
        this.attribCode = attribCode;
    }

    public String getAttribName() {
        return attribName;
    }

    public void setAttribName(String attribName) {
        this.attribName = attribName;
    }

    public String getIsshowrf() {
        return isshowrf;
    }

    public void setIsshowrf(String isshowrf) {
        this.isshowrf = isshowrf;
    }

    public String getIsrequired() {
        return isrequired;
    }

    public void setIsrequired(String isrequired) {
        this.isrequired = isrequired;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }
}
