/*
 * Holds one personalized handheld function, tied to one organizationId and one functionId, as a
 * plain bean mapped with JPA annotations and limited by bean-validation annotations. Its
 * funcPersonalId has the same name as the link field in FieldsPersonal and FieldsValidPers in this
 * package. Setters store their arguments unchanged and getters return them, with no logic or call
 * order between them.
 */
package com.zennomex.hwms.app.personal.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_funcs_personal")
public class FuncsPersonal extends BaseDTO {

    /**
     * Each constant's text equals the property name of its field, including the transient
     * organizationCode and functionName.
     */
    public static final String FIELD_FUNC_PERSONAL_ID = "funcPersonalId";
    public static final String FIELD_ORGANIZATION_ID = "organizationId";
    public static final String FIELD_ORGANIZATION_CODE = "organizationCode";
    public static final String FIELD_FUNCTION_ID = "functionId";
    public static final String FIELD_FUNCTION_NAME = "functionName";
    public static final String FIELD_ALL_ORG_ENABLED = "allOrgEnabled";
    public static final String FIELD_LOCKED_FLAG = "lockedFlag";
    public static final String FIELD_ENABLED_FUNC_NAME_FLAG = "enabledFuncNameFlag";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    /**
     * Generated on insert, so a new row may carry null here until it is saved.
     */
    @Id
    @GeneratedValue
    private Long funcPersonalId;
    @NotNull
    private Long organizationId;
    @Transient
    private String organizationCode;
    @NotNull
    private Long functionId;
    @Transient
    private String functionName;
    @NotEmpty
    @Length(max = 1)
    private String allOrgEnabled;
    @NotEmpty
    @Length(max = 1)
    private String lockedFlag;
    @NotEmpty
    @Length(max = 1)
    private String enabledFuncNameFlag;
    @NotEmpty
    @Length(max = 1)
    private String enabledFlag;

    public void setFuncPersonalId(Long funcPersonalId) {
        this.funcPersonalId = funcPersonalId;
    }

    public Long getFuncPersonalId() {
        return this.funcPersonalId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationId() {
        return this.organizationId;
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    public Long getFunctionId() {
        return this.functionId;
    }

    public void setAllOrgEnabled(String allOrgEnabled) {
        this.allOrgEnabled = allOrgEnabled;
    }

    public String getAllOrgEnabled() {
        return this.allOrgEnabled;
    }

    public void setLockedFlag(String lockedFlag) {
        this.lockedFlag = lockedFlag;
    }

    public String getLockedFlag() {
        return this.lockedFlag;
    }

    public void setEnabledFuncNameFlag(String enabledFuncNameFlag) {
        this.enabledFuncNameFlag = enabledFuncNameFlag;
    }

    public String getEnabledFuncNameFlag() {
        return this.enabledFuncNameFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return this.enabledFlag;
    }

    /**
     * The accessors for the two transient fields follow the mapped ones. They only copy the
     * reference and fill nothing from organizationId or functionId.
     */
    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
