/*
 * Value holder for one lot in a list of values: a single required lot number of at most 40
 * characters, rejected when null or empty.
 */
package com.zennomex.hwms.app.lov.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class LotLov {

    public static final String FIELD_LOT_NUMBER = "lotNumber";

    @NotEmpty
    @Length(max = 40)
    private String lotNumber;

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getLotNumber() {
        return lotNumber;
    }

}
