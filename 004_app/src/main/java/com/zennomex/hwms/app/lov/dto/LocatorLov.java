/*
 * Plain value holder for one locator row in a list of values: an optional numeric ID, a required
 * locator code and a required description. FIELD_ constants name the properties.
 */
package com.zennomex.hwms.app.lov.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class LocatorLov {

    public static final String FIELD_LOCATOR_ID = "locatorId";
    public static final String FIELD_LOCATOR = "locator";
    public static final String FIELD_LOCATOR_DESC = "locatorDesc";

    /**
     * The ID carries no constraint and may be null.
     */
    private Long locatorId;
    @NotEmpty
    @Length(max = 20)
    private String locator;
    @NotEmpty
    @Length(max = 120)
    private String locatorDesc;

    public void setLocatorId(Long locatorId) {
        this.locatorId = locatorId;
    }

    public Long getLocatorId() {
        return locatorId;
    }

    public void setLocator(String locator) {
        this.locator = locator;
    }

    public String getLocator() {
        return locator;
    }

    public void setLocatorDesc(String locatorDesc) {
        this.locatorDesc = locatorDesc;
    }

    public String getLocatorDesc() {
        return locatorDesc;
    }

}
