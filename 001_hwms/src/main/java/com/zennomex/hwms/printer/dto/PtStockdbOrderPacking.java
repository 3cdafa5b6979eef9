/*
 * Holds the values for one printed transfer document: bill identifiers, source and destination
 * warehouse codes and names, an address, a creation date, a goods line and several whole-number
 * quantities, plus a list of PtStockdbOrderPackingDetail lines. The class has no @Table
 * annotation, so it names no table. All fields are set and read only through plain getters and
 * setters. No method computes any field from another.
 */
package com.zennomex.hwms.printer.dto;

import java.util.Date;
import java.util.List;

/**
 * One printed packing or sending line of a transfer order, and the printed order with its lines.
 */
public class PtStockdbOrderPacking {

    private String billCode;

    /**
     * syncbillId is a String, while the stock classes keep bill ids as Long, so moving a value
     * between them needs an explicit parse or toString.
     */
    private String syncbillId;

    private String warehouseCode;

    private String warehouseName;

    private String toWarehouseCode;

    private String toWarehouseName;

    private String descAddress;

    /**
     * creationDate is a mutable java.util.Date, and the getter returns the stored reference, so
     * changing the returned Date changes this object too.
     */
    private Date creationDate;

    private String sku;

    private String goodsName;

    private String lineNum;

    /**
     * qty, mainQty, etcQty and totalQty are Longs. No method here adds mainQty and etcQty into
     * totalQty, so with mainQty 3 and etcQty 2, totalQty is still whatever was set, not
     * necessarily 5.
     */
    private Long qty;

    /**
     * isbatch is a Long, not a boolean; this class gives no meaning to its values and leaves it
     * null until set.
     */
    private Long isbatch;

    private Long mainQty;

    private Long etcQty;

    private Long totalQty;

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getPrintOrderDetail; an unset list stays null.
     */
    private List<PtStockdbOrderPackingDetail> printOrderDetail;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSyncbillId() {
        return syncbillId;
    }

    public void setSyncbillId(String syncbillId) {
        this.syncbillId = syncbillId;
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

    public String getToWarehouseCode() {
        return toWarehouseCode;
    }

    public void setToWarehouseCode(String toWarehouseCode) {
        this.toWarehouseCode = toWarehouseCode;
    }

    public String getToWarehouseName() {
        return toWarehouseName;
    }

    public void setToWarehouseName(String toWarehouseName) {
        this.toWarehouseName = toWarehouseName;
    }

    public String getDescAddress() {
        return descAddress;
    }

    public void setDescAddress(String descAddress) {
        this.descAddress = descAddress;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public Long getQty() {
        return qty;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }

    public Long getIsbatch() {
        return isbatch;
    }

    public void setIsbatch(Long isbatch) {
        this.isbatch = isbatch;
    }

    public Long getMainQty() {
        return mainQty;
    }

    public void setMainQty(Long mainQty) {
        this.mainQty = mainQty;
    }

    public Long getEtcQty() {
        return etcQty;
    }

    public void setEtcQty(Long etcQty) {
        this.etcQty = etcQty;
    }

    public Long getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(Long totalQty) {
        this.totalQty = totalQty;
    }

    public List<PtStockdbOrderPackingDetail> getPrintOrderDetail() {
        return printOrderDetail;
    }

    public void setPrintOrderDetail(List<PtStockdbOrderPackingDetail> printOrderDetail) {
        this.printOrderDetail = printOrderDetail;
    }
}
