/*
 * Carries one allotment of stock to a bill line: which bill and line, which goods, batch, box,
 * cidId/cidCode and location, in which warehouse, for which owner and unit, and how much. The
 * @Table annotation ties the class to the ord_outbound_out_detail_batchstock table. Each field is
 * a plain private value behind a matching getter and setter, with no checks and no derived values.
 * Its fields match WrmStockdbOrderDetailBatchstock one for one, and the only difference is the
 * table it names.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Batch stock allotted to a shipping bill line.
 */
@Table(name = "ord_outbound_out_detail_batchstock")
public class OutboundOutDetailBatchstock extends WMSDTO {

    /**
     * billId and billCode are two separate references to one bill; nothing here checks that they
     * agree, so a lookup by one and a display by the other can disagree if only one is set.
     */
    private Long billId;

    private String billCode;

    /**
     * lineNum is a String, so string ordering applies when lines are sorted by it: "10" comes
     * before "9".
     */
    private String lineNum;

    /**
     * status is free text in this class; no values are defined or checked here.
     */
    private String status;

    private Long goodsId;

    private String sku;

    /**
     * batchId, boxId and cidId are boxed Longs, so an unset one is null rather than 0, and
     * unboxing a null one throws NullPointerException.
     */
    private Long batchId;

    private String batchCode;

    private Long boxId;

    private String boxCode;

    private Long cidId;

    private String cidCode;

    private Long locationId;

    private String locationCode;

    private Long warehouseId;

    private String warehouseCode;

    private Long ownerId;

    private String ownerCode;

    private Long unitId;

    private String unitCode;

    /**
     * qty is a Double, so fractional amounts such as 2.5 fit, but binary floating point is
     * inexact: 0.1 + 0.2 gives 0.30000000000000004, so equality tests on summed qty values can
     * fail.
     */
    private Double qty;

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

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * Returns the boxed Double as stored; assigning a null result to a primitive double throws
     * NullPointerException.
     */
    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }
}
