/*
 * Maps a row of hwms_values: a text value under a value code, tied to a session id, with a numeric
 * value type, a source code and the login of the last update.
 */
package com.zennomex.hwms.app.value.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A value kept for one app session: type 1 for the first page and menus, 2 for a function; source C (computed) or S (from the screen).
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_values")
public class Values extends BaseDTO {

    private Long sessionId;

    private String valueCode;

    /**
     * Kept as a String for every valueType, so a number such as 42 is stored as the text "42".
     */
    private String value;

    /**
     * Boxed Long, so it can be null when unset, unlike a primitive long.
     */
    private Long valueType;

    private String sourceCode;

    private Long lastUpdateLogin;

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getValueType() {
        return valueType;
    }

    public void setValueType(Long valueType) {
        this.valueType = valueType;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public Long getLastUpdateLogin() {
        return lastUpdateLogin;
    }

    public void setLastUpdateLogin(Long lastUpdateLogin) {
        this.lastUpdateLogin = lastUpdateLogin;
    }
}
