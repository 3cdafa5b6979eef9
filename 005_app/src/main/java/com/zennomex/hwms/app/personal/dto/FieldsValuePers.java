/*
 * Holds one row of the hwms_app_fields_value_pers table: a value rule for one field within one
 * personalized function, made up of a value type, optional value and source field references, an
 * expression, a default value and single-character flags. Bean validation annotations give the
 * required fields and length limits. Three @Transient name properties hold display text that is
 * not mapped to a column. The same class also serves as the filter passed to the value-rule audit
 * service.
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
 * 手持功能字段取值-个性化 
 *
 */
 
 @ExtensionAttribute(disable=true)
@Table(name = "hwms_app_fields_value_pers")
public class FieldsValuePers extends BaseDTO {
	
	/**
	 * Each constant equals the name of a property declared below, so code can refer to properties
	 * by string without spelling them out; the three name constants point to transient, non-column
	 * properties.
	 */
	public static final String FIELD_FIELD_VALUE_PERS_ID = "fieldValuePersId";
	public static final String FIELD_FUNC_PERSONAL_ID = "funcPersonalId";
	public static final String FIELD_FIELD_ID = "fieldId";
	public static final String FIELD_USER_FIELD_NAME = "userFieldName";
	public static final String FIELD_VALUE_TYPE = "valueType";
	public static final String FIELD_VALUE_FIELD_ID = "valueFieldId";
	public static final String FIELD_VALUE_FIELD_NAME = "valueFieldName";
	public static final String FIELD_VALUE_INDEX = "valueIndex";
	public static final String FIELD_SOURCE_FIELD_ID = "sourceFieldId";
	public static final String FIELD_SOURCE_FIELD_NAME = "sourceFieldName";
	public static final String FIELD_EXPRESSION = "expression";
	public static final String FIELD_DEFAULT_VALUE = "defaultValue";
	public static final String FIELD_AUTO_ENTER = "autoEnter";	
	public static final String FIELD_ENABLED_FLAG = "enabledFlag";
	
	/**
	 * The key is generated on insert, so it stays null on a new object until it is saved; the
	 * audit detail endpoint sets only this property.
	 */
	@Id
	@GeneratedValue
	private Long fieldValuePersId;
	
	@NotNull
	private Long funcPersonalId;
	
	@NotNull
	private Long fieldId;
	
	@Transient
	private String userFieldName;

	/**
	 * valueType must be non-empty and at most 10 characters, so both null and "" fail validation.
	 */
	@NotEmpty
	@Length(max=10)
	private String valueType;
	
	@Column
	private Long valueFieldId;
	
	@Transient
	private String valueFieldName;

	@Column
	private Long valueIndex;
	
	@Column
	private Long sourceFieldId;
	
	@Transient
	private String sourceFieldName;

	/**
	 * expression accepts up to 4000 characters, defaultValue up to 240; both may be null.
	 */
	@Length(max=4000)
	private String expression;
	
	@Length(max=240)
	private String defaultValue;
	
	@NotEmpty
	@Length(max=1)
	private String autoEnter;
	
	@NotEmpty
	@Length(max=1)
	private String enabledFlag;


	
	
	public void setFieldValuePersId(Long fieldValuePersId) {
		this.fieldValuePersId = fieldValuePersId;
	}
	
	
	public Long getFieldValuePersId() {
		return this.fieldValuePersId;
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
	
	 public void setValueType(String valueType) {
		this.valueType = valueType;
	}
	
	
	public String getValueType() {
		return this.valueType;
	}
	
	 public void setValueFieldId(Long valueFieldId) {
		this.valueFieldId = valueFieldId;
	}
	
	
	public Long getValueFieldId() {
		return this.valueFieldId;
	}
	
	 public void setValueIndex(Long valueIndex) {
		this.valueIndex = valueIndex;
	}
	
	
	public Long getValueIndex() {
		return this.valueIndex;
	}
	
	 public void setSourceFieldId(Long sourceFieldId) {
		this.sourceFieldId = sourceFieldId;
	}
	
	
	public Long getSourceFieldId() {
		return this.sourceFieldId;
	}
	
	 public void setExpression(String expression) {
		this.expression = expression;
	}
	
	
	public String getExpression() {
		return this.expression;
	}
	
	 public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	
	public String getDefaultValue() {
		return this.defaultValue;
	}
	
	 public void setAutoEnter(String autoEnter) {
		this.autoEnter = autoEnter;
	}
	
	
	public String getAutoEnter() {
		return this.autoEnter;
	}
	
	 public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	
	
	public String getEnabledFlag() {
		return this.enabledFlag;
	}


	/**
	 * Accessors for the three transient display names are grouped here; their values only travel
	 * with the object and are not persisted.
	 */
	public String getUserFieldName() {
		return userFieldName;
	}


	public void setUserFieldName(String userFieldName) {
		this.userFieldName = userFieldName;
	}


	public String getValueFieldName() {
		return valueFieldName;
	}


	public void setValueFieldName(String valueFieldName) {
		this.valueFieldName = valueFieldName;
	}


	public String getSourceFieldName() {
		return sourceFieldName;
	}


	public void setSourceFieldName(String sourceFieldName) {
		this.sourceFieldName = sourceFieldName;
	}
	
	
}
