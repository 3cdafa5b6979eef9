/*
 * Maps a goods owner row of sys_base_owner under a company id, with code, short and full names,
 * contact, phone and a single-string address. Every field is persisted; there are no @Transient
 * members, so no company code or name travels with the row.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A goods owner.
 */
@Table(name = "sys_base_owner")
public class Owner extends WMSDTO {

    private Long companyId;

    private String ownerCode;

    private String ownerName;

    /**
     * Separate from ownerName; neither is derived from the other, so both must be set.
     */
    private String ownerFullname;

    private String contact;

    private String phone;

    /**
     * One free-text address, unlike the split code-and-text address fields that Vendor and
     * Warehouse carry.
     */
    private String address;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getOwnerFullname() {
        return ownerFullname;
    }

    public void setOwnerFullname(String ownerFullname) {
        this.ownerFullname = ownerFullname;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
