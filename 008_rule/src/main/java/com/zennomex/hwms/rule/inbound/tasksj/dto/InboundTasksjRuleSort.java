/*
 * Maps a row of sys_rule_sort: a numbered line under a rule, given by ruleId and ruleCode, that
 * names a target id, a parameter id and a sortType, plus a remark and an enabled flag. targetName,
 * paramName and sortName are @Transient companions to those three values and are kept only in
 * memory. Validation requires ruleId, ruleCode and lineNum; targetId, paramId and sortType may be
 * null.
 */
package com.zennomex.hwms.rule.inbound.tasksj.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable=false)
@Table(name = "sys_rule_sort")
public class InboundTasksjRuleSort extends WMSDTO{


    /**
     * Each constant's value is the property name, so a renamed field needs its constant changed as
     * well.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_RULE_ID = "ruleId";
    public static final String FIELD_RULE_CODE = "ruleCode";
    public static final String FIELD_LINE_NUM = "lineNum";
    public static final String FIELD_TARGET_ID = "targetId";
    public static final String FIELD_PARAM_ID = "paramId";
    public static final String FIELD_SORT_TYPE = "sortType";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";


	@Id
	@GeneratedValue
    private Long id;

    /**
     * ruleId and lineNum are only checked for null, so two lines with the same lineNum under one
     * rule both pass validation.
     */
    @NotNull
        private Long ruleId;

    @NotEmpty
    @Length(max = 30)
        private String ruleCode;

    @NotNull
        private Long lineNum;

        private Long targetId;

    @Transient
        private String targetName;

        private Long paramId;

    @Transient
        private String paramName;

    /**
     * sortType is a free string of up to 30 characters; no list of accepted values is checked
     * here.
     */
    @Length(max = 30)
        private String sortType;

    @Transient
        private String sortName;

    @Length(max = 4000)
        private String remark;

    @Length(max = 1)
        private String enabledFlag;

        public void setTargetName(String targetName){
		this.targetName = targetName;
		}
		
		public String getTargetName(){
		return this.targetName;
		}
		public void setParamName(String paramName){
		this.paramName = paramName;
		}
		
		public String getParamName(){
		return this.paramName;
		}
		public void setSortName(String sortName){
		this.sortName = sortName;
		}
		
		public String getSortName(){
		return this.sortName;
		}
    public void setId(Long id) {
	    this.id = id;
	    }
		
	@Override
	public Long getId() {
	    return id;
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
    public void setLineNum(Long lineNum) {
        this.lineNum= lineNum;
        }
        
        public Long getLineNum() {
        return lineNum;
        }
    public void setTargetId(Long targetId) {
        this.targetId= targetId;
        }
        
        public Long getTargetId() {
        return targetId;
        }
    public void setParamId(Long paramId) {
        this.paramId= paramId;
        }
        
        public Long getParamId() {
        return paramId;
        }
    public void setSortType(String sortType) {
        this.sortType= sortType;
        }
        
        public String getSortType() {
        return sortType;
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
    }
