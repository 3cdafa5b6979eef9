/*
 * Plain value holder for one subinventory row in an inquiry list of values. It has no numeric ID,
 * only a required code and a required description.
 */
package com.zennomex.hwms.app.lov.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class InqSubInvLov {

    public static final String FIELD_INQ_SUBINV = "inqSubinv";
    public static final String FIELD_INQ_SUBINV_DESC = "inqSubinvDesc";

    @NotEmpty
    @Length(max = 10)
    private String inqSubinv;
    @NotEmpty
    @Length(max = 120)
    private String inqSubinvDesc;

    public void setInqSubinv(String inqSubinv) {
        this.inqSubinv = inqSubinv;
    }

    public String getInqSubinv() {
        return inqSubinv;
    }

    public void setInqSubinvDesc(String inqSubinvDesc) {
        this.inqSubinvDesc = inqSubinvDesc;
    }

    public String getInqSubinvDesc() {
        return inqSubinvDesc;
    }

}
