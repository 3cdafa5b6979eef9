/*
 * A plain row of three values that extends no base class, so it carries only itemId, item and
 * itemDesc.
 */
package com.zennomex.hwms.app.lov.dto;

/**
 * A row of the item list of values.
 */
public class ItemLov {

    /**
     * itemId is a Long and stays null until set.
     */
    private Long itemId;

    private String item;

    private String itemDesc;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
