/*
 * Holds one row of the hwms_app_fields_valid_pers table: a validation step for one field in one
 * personalized handheld function, with an exit action, an execution level and single-character
 * abort and enabled flags. Validation annotations give the required fields and length limits. The
 * transient userFieldName carries display text with no column. The class also serves as the filter
 * the validation audit controller passes to its service.
 */
package com.zennomex.hwms.app.personal.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 *
 * 手持功能字段验证定义 
 *
 */
 
 @ExtensionAttribute(disable=false)
@Table(name = "hwms_app_fields_valid_pers")
public class FieldsValidPers extends BaseDTO {
	
	/**
	 * Each constant equals a property name below, userFieldName being the only one without a
	 * column.
	 */
	public static final String FIELD_FIELD_VALID_PERS_ID = "fieldValidPersId";
	public static final String FIELD_FUNC_PERSONAL_ID = "funcPersonalId";
	public static final String FIELD_FIELD_ID = "fieldId";
	public static final String FIELD_USER_FIELD_NAME = "userFieldName";
	public static final String FIELD_EXIT_ACTION = "exitAction";
	public static final String FIELD_EXECUTE_LEVEL = "executeLevel";
	public static final String FIELD_EXECUTE_ABORT = "executeAbort";
	public static final String FIELD_ENABLED_FLAG = "enabledFlag";
	
	/**
	 * The generated key is null before insert; the audit detail endpoint fills in just this
	 * property from the path.
	 */
	@Id
	@GeneratedValue
	private Long fieldValidPersId;
	
	@NotNull
	private Long funcPersonalId;
	
	@NotNull
	private Long fieldId;
	
	@Transient
	private String userFieldName;

	/**
	 * exitAction may be null and allows up to 80 characters.
	 */
	@Length(max=80)
	private String exitAction;
	
	/**
	 * executeLevel is an unconstrained numeric column, so null passes validation.
	 */
	@Column
	private Long executeLevel;
	
	@NotEmpty
	@Length(max=1)
	private String executeAbort;
	
	@Length(max=1)
	private String enabledFlag;

	
	
	public void setFieldValidPersId(Long fieldValidPersId) {
		this.fieldValidPersId = fieldValidPersId;
	}
	
	
	public Long getFieldValidPersId() {
		return this.fieldValidPersId;
	}
	
	 public void setFuncPersonalId(Long funcPersonalId) {
		this.funcPersonalId = funcPersonalId;
	}
	
	
	public Long getFuncPersonalId() {
		return this.funcPersonalId;
	}
	
	 public void setFieldId(Long fieldId) {
		this.fieldId = fieldId;
	}
	
	
	public Long getFieldId() {
		return this.fieldId;
	}
	
	 public void setExitAction(String exitAction) {
		this.exitAction = exitAction;
	}
	
	
	public String getExitAction() {
		return this.exitAction;
	}
	
	 public void setExecuteLevel(Long executeLevel) {
		this.executeLevel = executeLevel;
	}
	
	
	public Long getExecuteLevel() {
		return this.executeLevel;
	}
	
	 public void setExecuteAbort(String executeAbort) {
		this.executeAbort = executeAbort;
	}
	
	
	public String getExecuteAbort() {
		return this.executeAbort;
	}
	
	 public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	
	
	public String getEnabledFlag() {
		return this.enabledFlag;
	}


	public String getUserFieldName() {
		return userFieldName;
	}


	public void setUserFieldName(String userFieldName) {
		this.userFieldName = userFieldName;
	}
	
	
}
