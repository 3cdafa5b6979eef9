/*
 * Holds one customized field setting of a handheld function as a plain bean. JPA annotations map
 * it to a table, and bean-validation annotations set its null and length limits. Each setter
 * stores its argument unchanged and each getter returns the stored value, so the methods share
 * nothing beyond the fields and need no call order. Three fields marked @Transient carry names
 * next to the ids they sit beside but are not columns of the table, so whatever fills them does so
 * outside this class.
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
 * 手持个性化界面定义
 *
 * Row of the hwms_app_fields_personal table, keyed by fieldPersonalId and tied to one
 * funcPersonalId and one fieldId. Most settings come as a one-character xxxFlag declared next to
 * its value, but this class never checks or links the two.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_fields_personal")
public class FieldsPersonal extends BaseDTO {

    /**
     * Each constant's text equals the Java property name of the field it is named after; for
     * example, FIELD_SHOW_POP_FUNC_ID is "showPopFuncId". Renaming a field without its constant
     * leaves the constant naming a property that no longer exists.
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
    @Column
    private Long sequenceNo;
    @Length(max = 1)
    private String hideFlag;
    @Length(max = 1)
    private String hide;
    @Length(max = 1)
    private String passwordFlag;
    /**
     * Limited to one character like the flags around it, so validation fails on any longer text.
     */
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
    @Length(max = 1)
    private String showPopFlag;
    /**
     * The pop-up target is held as a numeric id, while nextFunc below holds its target as text;
     * each has a transient name field beside it.
     */
    @Column
    private Long showPopFuncId;
    @Transient
    private String showPopFuncName;
    @Length(max = 1)
    private String switchTypeFlag;
    /**
     * Unlike the flags, switchType allows up to 40 characters, and listActionCode and
     * valueSeparators below allow up to 80. Null still passes each of these limits.
     */
    @Length(max = 40)
    private String switchType;
    @Length(max = 1)
    private String listActionCodeFlag;
    @Length(max = 80)
    private String listActionCode;
    @Length(max = 1)
    private String nextFuncFlag;
    /**
     * Held as text of at most 40 characters, not as a Long id like showPopFuncId.
     */
    @Length(max = 40)
    private String nextFunc;
    @Transient
    private String nextFunctionName;
    /**
     * This is the flag for valueSeparators. Its name does not follow the xxxFlag pairing of the
     * others, since no valueEnabled field exists.
     */
    @Length(max = 1)
    private String valueEnabledFlag;
    @Length(max = 80)
    private String valueSeparators;
    /**
     * Stands alone with no value partner; like every one-character setting in this class, it may
     * be null.
     */
    @Length(max = 1)
    private String enabledFlag;

    /**
     * The setters and getters copy the reference straight in and out, with no trimming, defaulting
     * or check. The annotation limits therefore apply only when a validator is run on the object.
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

    public String getUserFieldName() {
        return userFieldName;
    }

    public void setUserFieldName(String userFieldName) {
        this.userFieldName = userFieldName;
    }

    public String getShowPopFuncName() {
        return showPopFuncName;
    }

    public void setShowPopFuncName(String showPopFuncName) {
        this.showPopFuncName = showPopFuncName;
    }

    public String getNextFunctionName() {
        return nextFunctionName;
    }

    public void setNextFunctionName(String nextFunctionName) {
        this.nextFunctionName = nextFunctionName;
    }
}
