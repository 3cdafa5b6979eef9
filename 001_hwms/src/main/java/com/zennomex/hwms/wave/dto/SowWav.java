/*
 * Maps one wave row of table sow_wav. Beside the columns inherited from WMSDTO, it adds a status,
 * a quantity and four scopes (company, unit, warehouse, owner), each held as both an id and a
 * code.
 */
package com.zennomex.hwms.wave.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A wave: the e-commerce orders of one goods sown together.
 */
@Table(name = "sow_wav")
public class SowWav extends WMSDTO {

    /**
     * The wave's key, repeated in the wavId of each SowWavDetails row of the wave; it is marked as
     * generated, so its value comes from the persistence layer.
     */
    @Id
    @GeneratedValue
    private Long wavId;

    /**
     * Boxed, so an unset status is null rather than 0; its values are not interpreted in this
     * class.
     */
    private Long status;

    /**
     * Double, so 0.1 + 0.2 sums to 0.30000000000000004, and totals compared for equality need a
     * tolerance.
     */
    private Double qty;

    /**
     * Each scope below comes as an id and code pair; nothing here keeps the two in step, so code
     * that sets one must set the other.
     */
    private Long companyId;

    private String companyCode;

    private Long unitId;

    private String unitCode;

    private Long warehouseId;

    private String warehouseCode;

    private Long ownerId;

    private String ownerCode;

    public Long getWavId() {
        return wavId;
    }

    public void setWavId(Long wavId) {
        this.wavId = wavId;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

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
}
