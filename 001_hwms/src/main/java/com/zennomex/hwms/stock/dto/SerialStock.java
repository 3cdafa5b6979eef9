/*
 * Records where one serial number's stock sits and how much there is. It holds the company, unit,
 * warehouse, owner, location, cidId/cidCode, box and batch, each as an Id and Code pair, plus
 * goodsId with sku, a vendorId and three whole-number quantities. The @Table annotation binds the
 * class to wrm_serial_stock. Every field is a private value behind a plain getter and setter, and
 * no method validates, derives or links any of them.
 */
package com.zennomex.hwms.stock.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Stock of one serial number.
 */
@Table(name = "wrm_serial_stock")
public class SerialStock extends WMSDTO {

    /**
     * serialId and serialCode name one serial. serialCodeSecond is an independent String that this
     * class never compares with serialCode.
     */
    private Long serialId;

    private String serialCode;

    private String serialCodeSecond;

    /**
     * companyId and companyCode are kept separately, with no check that they refer to the same
     * company. The same holds for every Id and Code pair below.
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

    private Long cidId;

    private String cidCode;

    private Long boxId;

    private String boxCode;

    /**
     * goodsId pairs with sku rather than a goodsCode field. Both are stored as given.
     */
    private Long goodsId;

    private String sku;

    private Long batchId;

    private String batchCode;

    /**
     * vendorId has no Code partner here, unlike most references in this class, and is null until
     * set.
     */
    private Long vendorId;

    /**
     * qty, qtyLock and qtyvalid are Longs, not Doubles as in Stock, so a serial's stock is kept in
     * whole units and a value like 0.5 cannot be stored.
     */
    private Long qty;

    private Long qtyLock;

    /**
     * No method keeps qtyvalid equal to qty minus qtyLock. With qty 5 and qtyLock 2, the stored
     * qtyvalid is whatever a caller last set, not necessarily 3.
     */
    private Long qtyvalid;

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

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public Long getQty() {
        return qty;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }

    /**
     * Returns the boxed value as stored; unboxing a null qtyLock into a long throws
     * NullPointerException.
     */
    public Long getQtyLock() {
        return qtyLock;
    }

    public void setQtyLock(Long qtyLock) {
        this.qtyLock = qtyLock;
    }

    public Long getQtyvalid() {
        return qtyvalid;
    }

    /**
     * Setting qtyvalid alone leaves qty and qtyLock unchanged, and the reverse is also true.
     */
    public void setQtyvalid(Long qtyvalid) {
        this.qtyvalid = qtyvalid;
    }
}
