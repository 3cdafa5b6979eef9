/*
 * Holds one row of the hwms_functions_b table with multi-language support. It binds request
 * parameters in the audit controller, serves as the audit filter and is serialized to JSON. Its
 * annotations describe persistence: the id is generated and functionCode orders results. They also
 * give validation limits: codes are required and at most 30 characters long, and the flag is
 * required and one character long. userPageName and lang are transient and map to no column.
 * functionName and description are marked as per-language fields.
 */
package com.zennomex.hwms.app.function.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.core.annotation.MultiLanguage;
import com.zennomex.hap.core.annotation.MultiLanguageField;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * A Functions Entity.
 *
 */
@MultiLanguage
@ExtensionAttribute(disable = true)
@Table(name = "hwms_functions_b")
public class Functions extends BaseDTO {

    /**
     * Each constant equals the Java property name of one field, so code can name a property by
     * string without typing it literally.
     */
    public static final String FIELD_FUNCTION_ID = "functionId";
    public static final String FIELD_FUNCTION_CODE = "functionCode";
    public static final String FIELD_FUNCTION_TYPE = "functionType";
    public static final String FIELD_FUNCTION_PATH = "functionPath";
    public static final String FIELD_FUNCTION_PATH_ID = "functionPathId";
    public static final String FIELD_USER_PAGE_NAME = "userPageName";
    public static final String FIELD_PARAMETERS = "parameters";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";
    public static final String FIELD_LANG = "lang";
    public static final String FIELD_FUNCTION_NAME = "functionName";
    public static final String FIELD_DESCRIPTION = "description";

    /**
     * The id is generated with the IDENTITY generator, so it should stay null on insert. The audit
     * detail endpoint sets it from the path id.
     */
    @Id
    @Column
    @GeneratedValue(generator = "IDENTITY")
    private Long functionId;
    @Column
    @NotEmpty
    @OrderBy("ASC")
    @Length(max = 30)
    private String functionCode;
    @NotEmpty
    @Length(max = 30)
    private String functionType;
    @Length(max = 240)
    private String functionPath;
    @Column
    private Long functionPathId;
    @Transient
    private String userPageName;
    @Length(max = 240)
    private String parameters;
    @NotEmpty
    @Length(max = 1)
    private String enabledFlag;

    /**
     * lang is transient and at most 10 characters long. NON_NULL drops it from the JSON output
     * when it is null.
     */
    @Transient
    @Length(max = 10)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String lang;

    @Column
    @MultiLanguageField
    @Length(max = 80)
    private String functionName;

    /**
     * description is a per-language value capped at 240 characters. Like lang, it is left out of
     * JSON when null.
     */
    @Column
    @MultiLanguageField
    @Length(max = 240)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String description;

    public Functions() {
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    public Long getFunctionId() {
        return this.functionId;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunctionCode() {
        return this.functionCode;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getFunctionType() {
        return this.functionType;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    public String getFunctionPath() {
        return this.functionPath;
    }

    public void setFunctionPathId(Long functionPathId) {
        this.functionPathId = functionPathId;
    }

    public Long getFunctionPathId() {
        return this.functionPathId;
    }

    public String getUserPageName() {
        return userPageName;
    }

    public void setUserPageName(String userPageName) {
        this.userPageName = userPageName;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getParameters() {
        return this.parameters;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return this.enabledFlag;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
