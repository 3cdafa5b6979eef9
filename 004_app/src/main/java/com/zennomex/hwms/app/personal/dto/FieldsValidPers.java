/*
 * Holds one validation setting for a field of a personalized handheld function as a plain bean.
 * JPA annotations describe the mapping and bean-validation annotations set the limits. Its setters
 * store their arguments unchanged and its getters return them, so it keeps no state beyond the
 * fields.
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
 * 手持功能字段验证定义
 *
 * Row of hwms_app_fields_valid_pers, linked to one funcPersonalId and one fieldId. This class does
 * not stop two rows from sharing the same pair.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_fields_valid_pers")
public class FieldsValidPers extends BaseDTO {

    /**
     * Each constant's text matches a property name below, including the transient userFieldName,
     * so a field and its constant must be renamed together.
     */
    public static final String FIELD_FIELD_VALID_PERS_ID = "fieldValidPersId";
    public static final String FIELD_FUNC_PERSONAL_ID = "funcPersonalId";
    public static final String FIELD_FIELD_ID = "fieldId";
    public static final String FIELD_USER_FIELD_NAME = "userFieldName";
    public static final String FIELD_EXIT_ACTION = "exitAction";
    public static final String FIELD_EXECUTE_LEVEL = "executeLevel";
    public static final String FIELD_EXECUTE_ABORT = "executeAbort";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    @Id
    @GeneratedValue
    private Long fieldValidPersId;
    @NotNull
    private Long funcPersonalId;
    @NotNull
    private Long fieldId;
    @Transient
    private String userFieldName;
    @Length(max = 80)
    private String exitAction;
    @Column
    private Long executeLevel;
    @NotEmpty
    @Length(max = 1)
    private String executeAbort;
    /**
     * Unlike executeAbort, this may be null or empty and still pass validation.
     */
    @Length(max = 1)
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
