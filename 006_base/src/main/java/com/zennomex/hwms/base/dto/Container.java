/*
 * Maps one row of the sys_base_container table: cidCode, cidName, cidType and warehouseId are the
 * four fields without @Transient and so are the mapped columns, while every @Transient field only
 * travels with the object and is not written to the table. The accessors just read and write
 * single fields, with no checks, copying or derived values, so any rule on the data comes from the
 * annotations or from callers.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * @Description : 料箱
 */
@ExtensionAttribute(disable = false)
@Table(name = "sys_base_container")
public class Container extends WMSDTO {
    @NotEmpty
    @Condition(operator = "LIKE")
    private String cidCode;
    @NotEmpty
    @Condition(operator = "LIKE")
    private String cidName;
    /**
     * No validation annotation here, so cidType and warehouseId may be left null.
     */
    private String cidType;
    private Long warehouseId;
    /**
     * Warehouse code and name are transient, so whoever loads the container must fill them, and
     * setting them before a save changes no column.
     */
    @Transient
    private String warehouseCode;
    @Transient
    private String warehouseName;
    @Transient
    private String importValidateMessage;
    @Transient
    private Long isStockOccupy;
    /**
     * billId, fromCidCode, locId, goodsId and batchId are transient too and have no initializer,
     * so each stays null until a caller sets it.
     */
    @Transient
    private Long billId;
    @Transient
    private String fromCidCode;
    @Transient
    private Long locId;
    @Transient
    private Long goodsId;
    @Transient
    private Long batchId;

    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public String getCidCode() {
        return cidCode;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public String getCidName() {
        return cidName;
    }

    public void setCidType(String cidType) {
        this.cidType = cidType;
    }

    public String getCidType() {
        return cidType;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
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

    /**
     * Overrides the WMSDTO accessors so the import validation message is kept in this class's own
     * transient field.
     */
    @Override
    public String getImportValidateMessage() {
        return importValidateMessage;
    }

    @Override
    public void setImportValidateMessage(String importValidateMessage) {
        this.importValidateMessage = importValidateMessage;
    }

    public Long getIsStockOccupy() {
        return isStockOccupy;
    }

    public void setIsStockOccupy(Long isStockOccupy) {
        this.isStockOccupy = isStockOccupy;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getFromCidCode() {
        return fromCidCode;
    }

    public void setFromCidCode(String fromCidCode) {
        this.fromCidCode = fromCidCode;
    }

    public Long getLocId() {
        return locId;
    }

    public void setLocId(Long locId) {
        this.locId = locId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }
}
