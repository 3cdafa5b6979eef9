/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.dto;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One value of a code (a list of choices or a system parameter).
 */
@Table(name = "sys_code_value")
public class CodeValue extends BaseDTO {

    @Id
    @GeneratedValue
    private Long codeValueId;

    private Long codeId;

    private String value;

    private String meaning;

    private String description;

    private String enabledFlag;

    public Long getCodeValueId() {
        return codeValueId;
    }

    public void setCodeValueId(Long codeValueId) {
        this.codeValueId = codeValueId;
    }

    public Long getCodeId() {
        return codeId;
    }

    public void setCodeId(Long codeId) {
        this.codeId = codeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
