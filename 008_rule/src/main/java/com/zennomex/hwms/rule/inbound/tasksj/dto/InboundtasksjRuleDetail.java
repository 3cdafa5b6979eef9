/*
 * Maps a row of sys_rule_detail, one numbered line under a rule given by ruleId and ruleCode. The
 * line has a left side and a right side, each a target id plus a parameter id, and an operator
 * string between them. It also holds beginSign, endSign, a relationType, a paramResult, a remark
 * and an enabled flag. Six @Transient strings hold names for the relation, the operator and both
 * sides; they live only in memory. Validation requires ruleId, ruleCode, lineNum and relationType;
 * the sides, the operator and the signs are optional.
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
@Table(name = "sys_rule_detail")
public class InboundtasksjRuleDetail extends WMSDTO{


    /**
     * Each constant's value is the property name, so a renamed field needs its constant changed as
     * well.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_RULE_ID = "ruleId";
    public static final String FIELD_RULE_CODE = "ruleCode";
    public static final String FIELD_LINE_NUM = "lineNum";
    public static final String FIELD_RELATION_TYPE = "relationType";
    public static final String FIELD_BEGIN_SIGN = "beginSign";
    public static final String FIELD_LEFT_TARGET_ID = "leftTargetId";
    public static final String FIELD_LEFT_PARAM_ID = "leftParamId";
    public static final String FIELD_OPERATOR = "operator";
    public static final String FIELD_RIGHT_TARGET_ID = "rightTargetId";
    public static final String FIELD_RIGHT_PARAM_ID = "rightParamId";
    public static final String FIELD_PARAM_RESULT = "paramResult";
    public static final String FIELD_END_SIGN = "endSign";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";


	@Id
	@GeneratedValue
    private Long id;

    @NotNull
        private Long ruleId;

    @NotEmpty
    @Length(max = 30)
        private String ruleCode;

    /**
     * Only null is rejected, so duplicate or negative lineNum values under one rule pass
     * validation.
     */
    @NotNull
        private Long lineNum;

    /**
     * relationType must be non-empty and at most 30 characters; it is the only required field
     * beyond the rule identity and lineNum.
     */
    @NotEmpty
    @Length(max = 30)
        private String relationType;

    @Transient
        private String relationName;

    /**
     * beginSign and endSign are each limited to one character and may be null.
     */
    @Length(max = 1)
        private String beginSign;

        private Long leftTargetId;

    /**
     * leftObject and leftParam are not stored; they sit beside leftTargetId and leftParamId, but
     * nothing here derives either from the ids.
     */
    @Transient
        private String leftObject;

    @Transient
        private String leftParam;

        private Long leftParamId;

    /**
     * operator allows up to 30 characters, and nothing here requires both sides to be set when it
     * is present.
     */
    @Length(max = 30)
        private String operator;

    @Transient
        private String operatorName;

        /**
         * The right side mirrors the left: two nullable Long ids with transient name strings,
         * rightObject and rightParam.
         */
        private Long rightTargetId;

        private Long rightParamId;

    @Transient
        private String rightObject;

    @Transient
        private String rightParam;

    /**
     * paramResult is an optional string of up to 240 characters with no format check.
     */
    @Length(max = 240)
        private String paramResult;

    @Length(max = 1)
        private String endSign;

    @Length(max = 4000)
        private String remark;

    /**
     * One-character flag, checked only for length.
     */
    @Length(max = 1)
        private String enabledFlag;

        public void setRelationName(String relationName){
		this.relationName = relationName;
		}
		
		public String getRelationName(){
		return this.relationName;
		}
		public void setOperatorName(String operatorName){
		this.operatorName = operatorName;
		}
		
		public String getOperatorName(){
		return this.operatorName;
		}
		public void setLeftObject(String leftObject){
		this.leftObject = leftObject;
		}
		
		public String getLeftObject(){
		return this.leftObject;
		}
		public void setLeftParam(String leftParam){
		this.leftParam = leftParam;
		}
		
		public String getLeftParam(){
		return this.leftParam;
		}
		public void setRightObject(String rightObject){
		this.rightObject = rightObject;
		}
		
		public String getRightObject(){
		return this.rightObject;
		}
		public void setRightParam(String rightParam){
		this.rightParam = rightParam;
		}
		
		public String getRightParam(){
		return this.rightParam;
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
    public void setRelationType(String relationType) {
        this.relationType= relationType;
        }
        
        public String getRelationType() {
        return relationType;
        }
    public void setBeginSign(String beginSign) {
        this.beginSign= beginSign;
        }
        
        public String getBeginSign() {
        return beginSign;
        }
    public void setLeftTargetId(Long leftTargetId) {
        this.leftTargetId= leftTargetId;
        }
        
        public Long getLeftTargetId() {
        return leftTargetId;
        }
    public void setLeftParamId(Long leftParamId) {
        this.leftParamId= leftParamId;
        }
        
        public Long getLeftParamId() {
        return leftParamId;
        }
    public void setOperator(String operator) {
        this.operator= operator;
        }
        
        public String getOperator() {
        return operator;
        }
    public void setRightTargetId(Long rightTargetId) {
        this.rightTargetId= rightTargetId;
        }
        
        public Long getRightTargetId() {
        return rightTargetId;
        }
    public void setRightParamId(Long rightParamId) {
        this.rightParamId= rightParamId;
        }
        
        public Long getRightParamId() {
        return rightParamId;
        }
    public void setParamResult(String paramResult) {
        this.paramResult= paramResult;
        }
        
        public String getParamResult() {
        return paramResult;
        }
    public void setEndSign(String endSign) {
        this.endSign= endSign;
        }
        
        public String getEndSign() {
        return endSign;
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
