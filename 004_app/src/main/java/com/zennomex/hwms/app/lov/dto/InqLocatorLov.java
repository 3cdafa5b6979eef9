/*
 * Plain value holder for one locator row in an inquiry list of values: an optional numeric ID, a
 * required locator code and a required description. FIELD_ constants name the properties.
 */
package com.zennomex.hwms.app.lov.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class InqLocatorLov {

    public static final String FIELD_INQ_LOCATOR_ID = "inqLocatorId";
    public static final String FIELD_INQ_LOCATOR = "inqLocator";
    public static final String FIELD_INQ_LOCATOR_DESC = "inqLocatorDesc";

    /**
     * The ID carries no constraint and may be null.
     */
    private Long inqLocatorId;
    @NotEmpty
    @Length(max = 20)
    private String inqLocator;
    @NotEmpty
    @Length(max = 120)
    private String inqLocatorDesc;

    public void setInqLocatorId(Long inqLocatorId) {
        this.inqLocatorId = inqLocatorId;
    }

    public Long getInqLocatorId() {
        return inqLocatorId;
    }

    public void setInqLocator(String inqLocator) {
        this.inqLocator = inqLocator;
    }

    public String getInqLocator() {
        return inqLocator;
    }

    public void setInqLocatorDesc(String inqLocatorDesc) {
        this.inqLocatorDesc = inqLocatorDesc;
    }

    public String getInqLocatorDesc() {
        return inqLocatorDesc;
    }

}
