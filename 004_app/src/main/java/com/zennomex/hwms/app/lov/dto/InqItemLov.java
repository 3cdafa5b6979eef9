/*
 * Plain value holder for one item row in an inquiry list of values: an optional numeric ID, a
 * required item code and a required description. FIELD_ constants name the properties.
 */
package com.zennomex.hwms.app.lov.dto;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

public class InqItemLov {

    public static final String FIELD_INQ_ITEM_ID = "inqItemId";
    public static final String FIELD_INQ_ITEM = "inqItem";
    public static final String FIELD_INQ_ITEM_DESC = "inqItemDesc";

    /**
     * The ID carries no constraint and may be null.
     */
    private Long inqItemId;
    @NotEmpty
    @Length(max = 40)
    private String inqItem;
    @NotEmpty
    @Length(max = 240)
    private String inqItemDesc;

    public void setInqItemId(Long inqItemId) {
        this.inqItemId = inqItemId;
    }

    public Long getInqItemId() {
        return inqItemId;
    }

    public void setInqItem(String inqItem) {
        this.inqItem = inqItem;
    }

    public String getInqItem() {
        return inqItem;
    }

    public void setInqItemDesc(String inqItemDesc) {
        this.inqItemDesc = inqItemDesc;
    }

    public String getInqItemDesc() {
        return inqItemDesc;
    }

}
