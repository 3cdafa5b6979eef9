/*
 * Holds one log entry about a serial number's stock. It holds the bill, its billType, a sync bill
 * id and line, the serial, the company, unit, warehouse, owner, location, cidId/cidCode, box,
 * goods and batch it concerns, a whole-number qty, and tableName and uploadflag values. The @Table
 * annotation binds the class to wrm_serial_stocklog. Unlike SerialStockLockLog, company, unit,
 * warehouse and owner appear as ids only, and there is no source bill. Fields are plain values
 * behind getters and setters, with no checks.
 */
package com.zennomex.hwms.stock.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * One movement of a serial number's stock.
 */
@Table(name = "wrm_serial_stocklog")
public class SerialStocklog extends WMSDTO {

    private Long billId;

    private String billCode;

    /**
     * billType accepts any String; no list of types is defined or checked here.
     */
    private String billType;

    /**
     * syncbillId uses a lower-case b, unlike syncBillId in SerialStockLockLog, so name-based
     * mapping between the two classes does not match them automatically.
     */
    private String syncbillId;

    /**
     * lineNum is a String, compared lexically if sorted.
     */
    private String lineNum;

    private Long serialId;

    private String serialCode;

    private String serialCodeSecond;

    /**
     * companyId, unitId, warehouseId and ownerId have no Code partner in this class, so their
     * codes cannot be read from this object.
     */
    private Long companyId;

    private Long unitId;

    private Long warehouseId;

    private Long ownerId;

    /**
     * locationId, cidId, boxId and batchId keep their Code partners here, stored without any check
     * that each pair agrees.
     */
    private Long locationId;

    private String locationCode;

    private Long cidId;

    private String cidCode;

    private Long boxId;

    private String boxCode;

    private Long goodsId;

    private String sku;

    private Long batchId;

    private String batchCode;

    /**
     * qty is a Long, so the logged amount is a whole number. Nothing here restricts its sign, so
     * negative values are accepted as set.
     */
    private Long qty;

    /**
     * tableName takes any String, and this class gives it no fixed values.
     */
    private String tableName;

    /**
     * uploadflag is a boxed Long, so it is null until set rather than 0.
     */
    private Long uploadflag;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getSyncbillId() {
        return syncbillId;
    }

    public void setSyncbillId(String syncbillId) {
        this.syncbillId = syncbillId;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getSerialCodeSecond() {
        return serialCodeSecond;
    }

    public void setSerialCodeSecond(String serialCodeSecond) {
        this.serialCodeSecond = serialCodeSecond;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public Long getCidId() {
        return cidId;
    }

    public void setCidId(Long cidId) {
        this.cidId = cidId;
    }

    public String getCidCode() {
        return cidCode;
    }

    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public Long getBoxId() {
        return boxId;
    }

    public void setBoxId(Long boxId) {
        this.boxId = boxId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * Returns the boxed qty; unboxing null into a long throws NullPointerException.
     */
    public Long getQty() {
        return qty;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Long getUploadflag() {
        return uploadflag;
    }

    public void setUploadflag(Long uploadflag) {
        this.uploadflag = uploadflag;
    }
}
