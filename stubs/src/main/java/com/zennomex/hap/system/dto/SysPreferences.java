/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.dto;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A setting one user chose, such as the language or the current unit.
 */
@Table(name = "sys_preferences")
public class SysPreferences extends BaseDTO {

    @Id
    @GeneratedValue
    private Long preferencesId;

    private Long userId;

    private String preferences;

    private String preferencesValue;

    public Long getPreferencesId() {
        return preferencesId;
    }

    public void setPreferencesId(Long preferencesId) {
        this.preferencesId = preferencesId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPreferences() {
        return preferences;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }

    public String getPreferencesValue() {
        return preferencesValue;
    }

    public void setPreferencesValue(String preferencesValue) {
        this.preferencesValue = preferencesValue;
    }
}
