/*
 * Plain value holder for one subinventory row in a list of values. It has no ID, only a required
 * code and a required description.
 */
package com.zennomex.hwms.app.lov.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class SubInvLov {

    public static final String FIELD_SUBINV = "subinv";
    public static final String FIELD_SUBINV_DESC = "subinvDesc";

    @NotEmpty
    @Length(max = 10)
    private String subinv;
    @NotEmpty
    @Length(max = 120)
    private String subinvDesc;

    public void setSubinv(String subinv) {
        this.subinv = subinv;
    }

    public String getSubinv() {
        return subinv;
    }

    public void setSubinvDesc(String subinvDesc) {
        this.subinvDesc = subinvDesc;
    }

    public String getSubinvDesc() {
        return subinvDesc;
    }

}
