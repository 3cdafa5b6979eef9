/*
 * Maps a row of sys_base_wharea under a warehouse id, with code, name and istaskarea stored as a
 * Long. warehouseName and whIds are @Transient and sit outside the column mapping.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A warehouse area.
 */
@Table(name = "sys_base_wharea")
public class Wharea extends WMSDTO {

    private Long warehouseId;

    private String whareaCode;

    private String whareaName;

    /**
     * Held as a boxed Long rather than a boolean; the class defines no allowed values, so any
     * number or null is accepted.
     */
    private Long istaskarea;

    @Transient
    private String warehouseName;

    /**
     * The setter stores the caller's list and the getter returns that same instance, so changes on
     * either side are shared; it is null until set.
     */
    @Transient
    private List<Integer> whIds;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getWhareaName() {
        return whareaName;
    }

    public void setWhareaName(String whareaName) {
        this.whareaName = whareaName;
    }

    public Long getIstaskarea() {
        return istaskarea;
    }

    public void setIstaskarea(Long istaskarea) {
        this.istaskarea = istaskarea;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public List<Integer> getWhIds() {
        return whIds;
    }

    public void setWhIds(List<Integer> whIds) {
        this.whIds = whIds;
    }
}
