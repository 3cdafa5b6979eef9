/*
 * Maps a row of sys_base_wharea_relation, which stores four ids (unit, owner, warehouse, wharea)
 * and a syncWordStock flag. Eight @Transient fields hold a code and a name for each of those ids;
 * they are not columns, so saving a relation writes only the ids and the flag. Nothing in the
 * class keeps a code or name in step with its id.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Which owner's goods a warehouse area keeps.
 */
@Table(name = "sys_base_wharea_relation")
public class BaseWhareaRelation extends WMSDTO {

    /**
     * These four ids are the only links the row stores; one row ties one owner to one wharea of
     * one warehouse within one unit.
     */
    private Long unitId;

    private Long ownerId;

    private Long warehouseId;

    private Long whareaId;

    /**
     * A String rather than a boolean, so the class takes any text as the flag value.
     */
    private String syncWordStock;

    /**
     * Setting unitCode does not change unitId; this and the code and name fields below are lost
     * when a row is saved and read back unless the read fills them again.
     */
    @Transient
    private String unitCode;

    @Transient
    private String unitName;

    @Transient
    private String ownerCode;

    @Transient
    private String ownerName;

    @Transient
    private String warehouseCode;

    @Transient
    private String warehouseName;

    @Transient
    private String whareaCode;

    @Transient
    private String whareaName;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(Long whareaId) {
        this.whareaId = whareaId;
    }

    public String getSyncWordStock() {
        return syncWordStock;
    }

    public void setSyncWordStock(String syncWordStock) {
        this.syncWordStock = syncWordStock;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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
}
