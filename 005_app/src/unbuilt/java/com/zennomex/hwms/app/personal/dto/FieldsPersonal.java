/*
 * Holds one row of the hwms_app_fields_personal table: how one field behaves inside one
 * personalized handheld function. Most of the columns come in pairs, a one-character xxxFlag
 * alongside a value (hide, password, required, readonly, cacheDb, accEnable, switchType,
 * listActionCode, nextFunc), plus sequence, pop-up, value-separator and enabled settings. Only the
 * function and field ids are mandatory; every other column may be null. The class is also the
 * filter the field audit controller passes to its service, and three @Transient name properties
 * carry display text that has no column.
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

/**
 *
 * 手持个性化界面定义
 *
 */

@ExtensionAttribute(disable=false)
@Table(name = "hwms_app_fields_personal")
public class FieldsPersonal extends BaseDTO {

	/**
	 * Each constant matches a property name below, including the transient userFieldName,
	 * showPopFuncName and nextFunctionName, so it can be used wherever a property is referred to
	 * by string.
	 */
	public static final String FIELD_FIELD_PERSONAL_ID = "fieldPersonalId";
	public static final String FIELD_FUNC_PERSONAL_ID = "funcPersonalId";
	public static final String FIELD_FIELD_ID = "fieldId";
	public static final String FIELD_USER_FIELD_NAME = "userFieldName";
	public static final String FIELD_SEQUENCE_NO_FLAG = "sequenceNoFlag";
	public static final String FIELD_SEQUENCE_NO = "sequenceNo";
	public static final String FIELD_HIDE_FLAG = "hideFlag";
	public static final String FIELD_HIDE = "hide";
	public static final String FIELD_PASSWORD_FLAG = "passwordFlag";
	public static final String FIELD_PASSWORD = "password";
	public static final String FIELD_REQUIRED_FLAG = "requiredFlag";
	public static final String FIELD_REQUIRED = "required";
	public static final String FIELD_READONLY_FLAG = "readonlyFlag";
	public static final String FIELD_READONLY = "readonly";
	public static final String FIELD_CACHE_DB_FLAG = "cacheDbFlag";
	public static final String FIELD_CACHE_DB = "cacheDb";
	public static final String FIELD_ACC_ENABLE_FLAG = "accEnableFlag";
	public static final String FIELD_ACC_ENABLE = "accEnable";
	public static final String FIELD_SHOW_POP_FLAG = "showPopFlag";
	public static final String FIELD_SHOW_POP_FUNC_ID = "showPopFuncId";
	public static final String FIELD_SHOW_POP_FUNC_NAME = "showPopFuncName";
	public static final String FIELD_SWITCH_TYPE_FLAG = "switchTypeFlag";
	public static final String FIELD_SWITCH_TYPE = "switchType";
	public static final String FIELD_LIST_ACTION_CODE_FLAG = "listActionCodeFlag";
	public static final String FIELD_LIST_ACTION_CODE = "listActionCode";
	public static final String FIELD_NEXT_FUNC_FLAG = "nextFuncFlag";
	public static final String FIELD_NEXT_FUNC = "nextFunc";
	public static final String FIELD_NEXT_FUNCTION_NAME = "nextFunctionName";
	public static final String FIELD_VALUE_ENABLED_FLAG = "valueEnabledFlag";
	public static final String FIELD_VALUE_SEPARATORS = "valueSeparators";
	public static final String FIELD_ENABLED_FLAG = "enabledFlag";

	/**
	 * The generated key is null until insert; the audit detail endpoint builds a filter with just
	 * this property set from the URL.
	 */
	@Id
	@GeneratedValue
	private Long fieldPersonalId;

	@NotNull
	private Long funcPersonalId;

	@NotNull
	private Long fieldId;

	@Transient
	private String userFieldName;

	@Length(max = 1)
	private String sequenceNoFlag;

	/**
	 * sequenceNo is a numeric column with no constraint, so null is allowed; it pairs with
	 * sequenceNoFlag.
	 */
	@Column
	private Long sequenceNo;

	/**
	 * hideFlag and hide show the pattern used throughout the class: a one-character flag property
	 * directly followed by a one-character value property of the same base name.
	 */
	@Length(max = 1)
	private String hideFlag;

	@Length(max = 1)
	private String hide;

	@Length(max = 1)
	private String passwordFlag;

	@Length(max = 1)
	private String password;

	@Length(max = 1)
	private String requiredFlag;

	@Length(max = 1)
	private String required;

	@Length(max = 1)
	private String readonlyFlag;

	@Length(max = 1)
	private String readonly;

	@Length(max = 1)
	private String cacheDbFlag;

	@Length(max = 1)
	private String cacheDb;

	@Length(max = 1)
	private String accEnableFlag;

	@Length(max = 1)
	private String accEnable;

	/**
	 * showPopFlag has no one-character value partner; instead it is followed by a numeric function
	 * id and a transient name.
	 */
	@Length(max = 1)
	private String showPopFlag;

	/**
	 * showPopFuncId is stored as a Long column, while showPopFuncName below is the matching
	 * display text and is not stored.
	 */
	@Column
	private Long showPopFuncId;

	@Transient
	private String showPopFuncName;

	@Length(max = 1)
	private String switchTypeFlag;

	/**
	 * Unlike the one-character pairs, switchType holds up to 40 characters next to its
	 * one-character switchTypeFlag.
	 */
	@Length(max = 40)
	private String switchType;

	@Length(max = 1)
	private String listActionCodeFlag;

	/**
	 * listActionCode allows up to 80 characters.
	 */
	@Length(max = 80)
	private String listActionCode;

	@Length(max = 1)
	private String nextFuncFlag;

	/**
	 * nextFunc is a String of up to 40 characters, unlike the numeric showPopFuncId; its display
	 * text lives in the transient nextFunctionName.
	 */
	@Length(max = 40)
	private String nextFunc;

	/**
	 * nextFunctionName has no column and is named differently from its constant's base property
	 * nextFunc.
	 */
	@Transient
	private String nextFunctionName;

	@Length(max = 1)
	private String valueEnabledFlag;

	/**
	 * valueSeparators (up to 80 characters) follows the valueEnabledFlag property before it.
	 */
	@Length(max = 80)
	private String valueSeparators;

	/**
	 * Here enabledFlag has only a length limit, so null and "" pass validation.
	 */
	@Length(max = 1)
	private String enabledFlag;

	/**
	 * The audit detail controller calls this setter with the id from the request path before
	 * querying.
	 */
	public void setFieldPersonalId(Long fieldPersonalId) {
		this.fieldPersonalId = fieldPersonalId;
	}

	public Long getFieldPersonalId() {
		return this.fieldPersonalId;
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

	public void setSequenceNoFlag(String sequenceNoFlag) {
		this.sequenceNoFlag = sequenceNoFlag;
	}

	public String getSequenceNoFlag() {
		return this.sequenceNoFlag;
	}

	/**
	 * Takes a boxed Long, so null means no sequence number is stored.
	 */
	public void setSequenceNo(Long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Long getSequenceNo() {
		return this.sequenceNo;
	}

	public void setHideFlag(String hideFlag) {
		this.hideFlag = hideFlag;
	}

	public String getHideFlag() {
		return this.hideFlag;
	}

	public void setHide(String hide) {
		this.hide = hide;
	}

	public String getHide() {
		return this.hide;
	}

	public void setPasswordFlag(String passwordFlag) {
		this.passwordFlag = passwordFlag;
	}

	public String getPasswordFlag() {
		return this.passwordFlag;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}

	public void setRequiredFlag(String requiredFlag) {
		this.requiredFlag = requiredFlag;
	}

	public String getRequiredFlag() {
		return this.requiredFlag;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getRequired() {
		return this.required;
	}

	public void setReadonlyFlag(String readonlyFlag) {
		this.readonlyFlag = readonlyFlag;
	}

	public String getReadonlyFlag() {
		return this.readonlyFlag;
	}

	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	public String getReadonly() {
		return this.readonly;
	}

	public void setCacheDbFlag(String cacheDbFlag) {
		this.cacheDbFlag = cacheDbFlag;
	}

	public String getCacheDbFlag() {
		return this.cacheDbFlag;
	}

	public void setCacheDb(String cacheDb) {
		this.cacheDb = cacheDb;
	}

	public String getCacheDb() {
		return this.cacheDb;
	}

	public void setAccEnableFlag(String accEnableFlag) {
		this.accEnableFlag = accEnableFlag;
	}

	public String getAccEnableFlag() {
		return this.accEnableFlag;
	}

	public void setAccEnable(String accEnable) {
		this.accEnable = accEnable;
	}

	public String getAccEnable() {
		return this.accEnable;
	}

	public void setShowPopFlag(String showPopFlag) {
		this.showPopFlag = showPopFlag;
	}

	public String getShowPopFlag() {
		return this.showPopFlag;
	}

	/**
	 * Holds only the id; showPopFuncName is set separately and is not derived here.
	 */
	public void setShowPopFuncId(Long showPopFuncId) {
		this.showPopFuncId = showPopFuncId;
	}

	public Long getShowPopFuncId() {
		return this.showPopFuncId;
	}

	public void setSwitchTypeFlag(String switchTypeFlag) {
		this.switchTypeFlag = switchTypeFlag;
	}

	public String getSwitchTypeFlag() {
		return this.switchTypeFlag;
	}

	public void setSwitchType(String switchType) {
		this.switchType = switchType;
	}

	public String getSwitchType() {
		return this.switchType;
	}

	public void setListActionCodeFlag(String listActionCodeFlag) {
		this.listActionCodeFlag = listActionCodeFlag;
	}

	public String getListActionCodeFlag() {
		return this.listActionCodeFlag;
	}

	public void setListActionCode(String listActionCode) {
		this.listActionCode = listActionCode;
	}

	public String getListActionCode() {
		return this.listActionCode;
	}

	public void setNextFuncFlag(String nextFuncFlag) {
		this.nextFuncFlag = nextFuncFlag;
	}

	public String getNextFuncFlag() {
		return this.nextFuncFlag;
	}

	public void setNextFunc(String nextFunc) {
		this.nextFunc = nextFunc;
	}

	public String getNextFunc() {
		return this.nextFunc;
	}

	public void setValueEnabledFlag(String valueEnabledFlag) {
		this.valueEnabledFlag = valueEnabledFlag;
	}

	public String getValueEnabledFlag() {
		return this.valueEnabledFlag;
	}

	public void setValueSeparators(String valueSeparators) {
		this.valueSeparators = valueSeparators;
	}

	public String getValueSeparators() {
		return this.valueSeparators;
	}

	public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	public String getEnabledFlag() {
		return this.enabledFlag;
	}

	/**
	 * Accessors for the three transient display names come last; what they carry stays on the
	 * object and is not persisted.
	 */
	public String getUserFieldName() {
		return userFieldName;
	}

	public void setUserFieldName(String userFieldName) {
		this.userFieldName = userFieldName;
	}

	/**
	 * Display counterpart of showPopFuncId; it is populated only when some caller sets it.
	 */
	public String getShowPopFuncName() {
		return showPopFuncName;
	}

	public void setShowPopFuncName(String showPopFuncName) {
		this.showPopFuncName = showPopFuncName;
	}

	/**
	 * Display counterpart of nextFunc; the property is transient, so values set here are never
	 * written to the table.
	 */
	public String getNextFunctionName() {
		return nextFunctionName;
	}

	public void setNextFunctionName(String nextFunctionName) {
		this.nextFunctionName = nextFunctionName;
	}

}
