/*
 * Holds owner id, code and name in a plain bean with no persistence annotations and no superclass,
 * so it maps to no table. Its fields match QueryOwnerLov one for one.
 */
package com.zennomex.hwms.base.dto;

/**
 * A row of the owner choice list.
 */
public class OwnerLov {

    private Long ownerId;

    private String ownerCode;

    private String ownerName;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
