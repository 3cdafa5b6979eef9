/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.dto;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A language the system offers.
 */
@Table(name = "sys_language")
public class Language extends BaseDTO {

    @Id
    private String langCode;

    private String description;

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
