/*
 * Carries one row of wrm_stock_lock_log as a plain bean. It records who holds the lock (a document
 * and its line), where the locked stock sits, what goods and batch it is, and how much is held.
 * Each accessor only reads or writes its field, with no checks or conversion. Most places appear
 * twice, as a numeric id and a text code that are set independently, so a caller that changes one
 * must change the other. The same bean is both the argument and the row type of
 * StockLockLogMapper.queryAll.
 */
package com.zennomex.hwms.stock.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * One lock on stock: the quantity a document holds at a location, until it is released or shipped.
 */
@Table(name = "wrm_stock_lock_log")
public class StockLockLog extends WMSDTO {

    /**
     * With billCode, this identifies the document holding the lock. Nothing ties the id to the
     * code, so a mismatched pair is stored exactly as given.
     */
    private Long billId;

    private String billCode;

    /**
     * The document the holding document was made from, as an id and a code. Being boxed, it may
     * stay null when there is none.
     */
    private Long sourceBillId;

    private String sourceBillCode;

    /**
     * Held as a String, unlike the Long ids beside it. The StockLog counterpart is named
     * syncbillId, so copying between the two classes by property name leaves this field empty.
     */
    private String syncBillId;

    /**
     * Text, not a number: if lock rows are sorted by it, "10" comes before "9".
     */
    private String lineNum;

    /**
     * Company, unit, warehouse and owner each come as a Long id paired with a String code below,
     * and the two halves are set independently.
     */
    private Long companyId;

    private String companyCode;

    private Long unitId;

    private String unitCode;

    private Long warehouseId;

    private String warehouseCode;

    private Long ownerId;

    private String ownerCode;

    private Long locationId;

    private String locationCode;

    /**
     * Unlike locationId and locationCode, this place is held only as a code, with no id field
     * beside it.
     */
    private String fromLocationCode;

    private Long cidId;

    private String cidCode;

    /**
     * Like fromLocationCode, a code with no id partner.
     */
    private String fromCidCode;

    private Long boxId;

    private String boxCode;

    private Long goodsId;

    private String sku;

    private Long batchId;

    private String batchCode;

    /**
     * Boxed Double: null means unset and is not the same as 0, so unboxing it for lock arithmetic
     * needs a null check first. Being binary floating point, 0.1 + 0.2 gives 0.30000000000000004,
     * so equality tests on quantities need a tolerance.
     */
    private Double qty;

    /**
     * Names a table as plain text; nothing in this class checks the value against real tables.
     */
    private String tableName;

    /**
     * A Long rather than a boolean, so it can hold more than two states and also null. No
     * constants in this class define its values.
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

    public Long getSourceBillId() {
        return sourceBillId;
    }

    public void setSourceBillId(Long sourceBillId) {
        this.sourceBillId = sourceBillId;
    }

    public String getSourceBillCode() {
        return sourceBillCode;
    }

    public void setSourceBillCode(String sourceBillCode) {
        this.sourceBillCode = sourceBillCode;
    }

    public String getSyncBillId() {
        return syncBillId;
    }

    public void setSyncBillId(String syncBillId) {
        this.syncBillId = syncBillId;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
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

    public String getFromLocationCode() {
        return fromLocationCode;
    }

    public void setFromLocationCode(String fromLocationCode) {
        this.fromLocationCode = fromLocationCode;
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

    public String getFromCidCode() {
        return fromCidCode;
    }

    public void setFromCidCode(String fromCidCode) {
        this.fromCidCode = fromCidCode;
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

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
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
