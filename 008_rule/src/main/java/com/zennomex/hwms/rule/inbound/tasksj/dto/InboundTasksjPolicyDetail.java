/*
 * Maps one row of the sys_policy_detail table, which ties a policy (by id and code) to a rule (by
 * id and code) at a numbered lineNum. The row also holds a part-success flag, an enabled flag, a
 * remark, and start and end dates. The validation annotations on the fields state what a caller
 * must supply before the row is saved. The accessors only store and return values and check
 * nothing.
 */
package com.zennomex.hwms.rule.inbound.tasksj.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable=false)
@Table(name = "sys_policy_detail")
public class InboundTasksjPolicyDetail extends WMSDTO{


    /**
     * Each constant's value is the Java property name, not a column name, so renaming a field
     * means updating its constant too, or the two stop matching.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_POLICY_ID = "policyId";
    public static final String FIELD_POLICY_CODE = "policyCode";
    public static final String FIELD_LINE_NUM = "lineNum";
    public static final String FIELD_RULE_ID = "ruleId";
    public static final String FIELD_RULE_CODE = "ruleCode";
    public static final String FIELD_IS_PART_SUCCESS = "isPartSuccess";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_ENDDATE = "enddate";
    public static final String FIELD_STARTDATE = "startdate";


	@Id
	@GeneratedValue
    private Long id;

    /**
     * policyId, lineNum and ruleId are only checked for null, so zero, negative or repeated line
     * numbers still pass validation.
     */
    @NotNull
        private Long policyId;

    /**
     * policyCode and ruleCode must be non-empty and at most 30 characters; each code is set apart
     * from its id, so the pair can disagree.
     */
    @NotEmpty
    @Length(max = 30)
        private String policyCode;

    @NotNull
        private Long lineNum;

    @NotNull
        private Long ruleId;

    @NotEmpty
    @Length(max = 30)
        private String ruleCode;

    /**
     * One-character flag: a value like "Y" passes and "YES" fails, and no list of allowed values
     * is checked here.
     */
    @Length(max = 1)
        private String isPartSuccess;

    @Length(max = 4000)
        private String remark;

    @Length(max = 1)
        private String enabledFlag;

     
            /**
             * Neither date has a constraint, so either may be null, and no check ties startdate to
             * enddate.
             */
            private Date enddate;
     
     
            private Date startdate;

    public void setId(Long id) {
	    this.id = id;
	    }
		
	@Override
	public Long getId() {
	    return id;
	    }

    public void setPolicyId(Long policyId) {
        this.policyId= policyId;
        }
        
        public Long getPolicyId() {
        return policyId;
        }
    public void setPolicyCode(String policyCode) {
        this.policyCode= policyCode;
        }
        
        public String getPolicyCode() {
        return policyCode;
        }
    public void setLineNum(Long lineNum) {
        this.lineNum= lineNum;
        }
        
        public Long getLineNum() {
        return lineNum;
        }
    public void setRuleId(Long ruleId) {
        this.ruleId= ruleId;
        }
        
        public Long getRuleId() {
        return ruleId;
        }
    public void setRuleCode(String ruleCode) {
        this.ruleCode= ruleCode;
        }
        
        public String getRuleCode() {
        return ruleCode;
        }
    public void setIsPartSuccess(String isPartSuccess) {
        this.isPartSuccess= isPartSuccess;
        }
        
        public String getIsPartSuccess() {
        return isPartSuccess;
        }
    public void setRemark(String remark) {
        this.remark= remark;
        }
        
        public String getRemark() {
        return remark;
        }
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag= enabledFlag;
        }
        
        public String getEnabledFlag() {
        return enabledFlag;
        }
    public void setEnddate(Date enddate) {
        this.enddate= enddate;
        }
        
        public Date getEnddate() {
        return enddate;
        }
    public void setStartdate(Date startdate) {
        this.startdate= startdate;
        }
        
        public Date getStartdate() {
        return startdate;
        }
    }
