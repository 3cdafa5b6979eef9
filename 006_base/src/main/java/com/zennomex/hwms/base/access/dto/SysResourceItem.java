/*
 * Maps a row of sys_resource_item: one item belonging to a resource, with a text id, name, type,
 * row number, function and icon beside its generated numeric key.
 */
package com.zennomex.hwms.base.access.dto;

import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A button item of a page (resource), with its order, click function and icon.
 */
@Table(name = "sys_resource_item")
public class SysResourceItem extends BaseDTO {

    @Id
    @GeneratedValue
    private Long resourceItemId;

    /**
     * Numeric id of the owning resource; all items of one resource share this value.
     */
    private Long ownerResourceId;

    /**
     * Text id, distinct from the numeric resourceItemId key; both live on the same row.
     */
    private String itemId;

    private String itemName;

    private String itemType;

    /**
     * Position number as a boxed Long; it may be null, so any ordering by it has to allow for
     * items with no number.
     */
    private Long itemRownum;

    /**
     * Function text kept as a plain string; this class does not check it, and ToolBar has a field
     * of like type for it and for each of the other five item values.
     */
    private String itemFunction;

    private String itemIcon;

    public Long getResourceItemId() {
        return resourceItemId;
    }

    public void setResourceItemId(Long resourceItemId) {
        this.resourceItemId = resourceItemId;
    }

    public Long getOwnerResourceId() {
        return ownerResourceId;
    }

    public void setOwnerResourceId(Long ownerResourceId) {
        this.ownerResourceId = ownerResourceId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Long getItemRownum() {
        return itemRownum;
    }

    public void setItemRownum(Long itemRownum) {
        this.itemRownum = itemRownum;
    }

    public String getItemFunction() {
        return itemFunction;
    }

    public void setItemFunction(String itemFunction) {
        this.itemFunction = itemFunction;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }
}
