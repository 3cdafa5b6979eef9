/*
 * Maps a row of sys_base_store that names a store by code and name, holds its address as one
 * string, and links it to an owner through ownerId.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A store of an owner.
 */
@Table(name = "sys_base_store")
public class Store extends WMSDTO {

    /**
     * Boxed Long, so the owner link may be null, and nothing here checks it against any owner row.
     */
    private Long ownerId;

    private String storeCode;

    private String storeName;

    private String address;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
