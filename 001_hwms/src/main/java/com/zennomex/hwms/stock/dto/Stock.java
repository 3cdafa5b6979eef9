/*
 * Holds one stock record for given goods, batch, box and cidId/cidCode at a location, in a
 * warehouse for an owner, company and unit, with qty, qtyLock and qtyvalid as Doubles. The @Table
 * annotation binds the class to wrm_stock. The fields marked @Transient (stockId, locationName,
 * lineNum, the wharea pair, isHasQtyvalid and locationIdList) are left out of the column mapping
 * under javax.persistence rules and ride along with the object. No method computes or checks
 * anything, so each value is exactly what was last set.
 */
package com.zennomex.hwms.stock.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Stock on hand of one goods, batch, box and container at one location: on-hand qty, locked qtyLock and free qtyvalid.
 */
@Table(name = "wrm_stock")
public class Stock extends WMSDTO {

    /**
     * companyId and companyCode, like each Id and Code pair below, are stored independently, with
     * no check that they refer to the same thing.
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
     * goodsId pairs with sku rather than a goodsCode field, and the two are not checked against
     * each other.
     */
    private Long goodsId;

    private String sku;

    private Long batchId;

    private String batchCode;

    /**
     * vendorId has no Code partner here and is null until set.
     */
    private Long vendorId;

    /**
     * qty is a Double, so fractions like 1.5 fit, but binary rounding applies: 0.1 + 0.2 yields
     * 0.30000000000000004, so testing a computed quantity against an exact value with == can fail.
     */
    private Double qty;

    private Double qtyLock;

    /**
     * No method keeps qtyvalid equal to qty minus qtyLock. With qty 10.0 and qtyLock 4.0, the
     * stored qtyvalid stays whatever was set until a caller writes 6.0.
     */
    private Double qtyvalid;

    @Transient
    private Long stockId;

    @Transient
    private String locationName;

    @Transient
    private String lineNum;

    @Transient
    private Long whareaId;

    @Transient
    private String whareaCode;

    /**
     * isHasQtyvalid is a Long rather than a boolean, and nothing here gives meaning to its values;
     * it is null until set.
     */
    @Transient
    private Long isHasQtyvalid;

    @Transient
    private List<Long> locationIdList;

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

    /**
     * Returns the boxed Double; unboxing a null qty into a primitive double throws
     * NullPointerException.
     */
    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getQtyLock() {
        return qtyLock;
    }

    public void setQtyLock(Double qtyLock) {
        this.qtyLock = qtyLock;
    }

    public Double getQtyvalid() {
        return qtyvalid;
    }

    /**
     * Setting qtyvalid alone leaves qty and qtyLock untouched.
     */
    public void setQtyvalid(Double qtyvalid) {
        this.qtyvalid = qtyvalid;
    }

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public Long getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(Long whareaId) {
        this.whareaId = whareaId;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public Long getIsHasQtyvalid() {
        return isHasQtyvalid;
    }

    public void setIsHasQtyvalid(Long isHasQtyvalid) {
        this.isHasQtyvalid = isHasQtyvalid;
    }

    public List<Long> getLocationIdList() {
        return locationIdList;
    }

    public void setLocationIdList(List<Long> locationIdList) {
        this.locationIdList = locationIdList;
    }
}
