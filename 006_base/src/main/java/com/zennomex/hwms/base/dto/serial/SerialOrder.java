/*
 * Maps one row of sys_serial_order, tying a serial number to a line of a document. The row holds
 * the document's id, code, type and line number, the ids of owner, unit, warehouse, goods, batch,
 * cid, location, serial, serial stock and box, a quantity, a status, and matching text codes. Two
 * @Transient lists travel with it but are not table columns. It holds data only, and nothing here
 * keeps the ids and codes in step.
 */
package com.zennomex.hwms.base.dto.serial;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A serial number on a document line.
 */
@Table(name = "sys_serial_order")
public class SerialOrder extends WMSDTO {

    /**
     * billId, billCode and billType together name the document, but nothing here checks that they
     * agree with each other.
     */
    private Long billId;

    private String billCode;

    private String billType;

    /**
     * lineNum is a String, so if line numbers are compared as text, "10" sorts before "9".
     */
    private String lineNum;

    /**
     * The ten id fields from ownerId to boxId are boxed Longs that stay null until set, so a row
     * may leave, for example, batchId or boxId empty.
     */
    private Long ownerId;

    private Long unitId;

    private Long warehouseId;

    private Long goodsId;

    private Long batchId;

    private Long cidId;

    private Long locationId;

    private Long serialId;

    private Long serialStockId;

    private Long boxId;

    /**
     * qty is a Long, so it holds whole numbers only; a fraction such as 1.5 cannot be stored.
     */
    private Long qty;

    /**
     * status is a numeric Long, and nothing here defines or limits its values.
     */
    private Long status;

    /**
     * The code fields repeat, as text, the entities whose ids are held above, such as ownerCode
     * beside ownerId and sku beside goodsId. Setting one field never touches its partner, so the
     * two change apart unless the caller sets both.
     */
    private String ownerCode;

    private String unitCode;

    private String warehouseCode;

    private String sku;

    private String batchCode;

    private String cidCode;

    private String locationCode;

    private String serialCode;

    /**
     * serialCodeSecond is a second serial text kept beside serialCode, and it has the same name as
     * the field in Serialnumber.
     */
    private String serialCodeSecond;

    private String boxCode;

    @Transient
    private List<Serialnumber> serialnumberList;

    @Transient
    private List<String> serialCodeList;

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

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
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

    public Long getCidId() {
        return cidId;
    }

    public void setCidId(Long cidId) {
        this.cidId = cidId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public Long getSerialStockId() {
        return serialStockId;
    }

    public void setSerialStockId(Long serialStockId) {
        this.serialStockId = serialStockId;
    }

    public Long getBoxId() {
        return boxId;
    }

    public void setBoxId(Long boxId) {
        this.boxId = boxId;
    }

    public Long getQty() {
        return qty;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getCidCode() {
        return cidCode;
    }

    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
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

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    /**
     * Returns the stored list itself, or null if none was set, so check for null before iterating.
     */
    public List<Serialnumber> getSerialnumberList() {
        return serialnumberList;
    }

    public void setSerialnumberList(List<Serialnumber> serialnumberList) {
        this.serialnumberList = serialnumberList;
    }

    public List<String> getSerialCodeList() {
        return serialCodeList;
    }

    public void setSerialCodeList(List<String> serialCodeList) {
        this.serialCodeList = serialCodeList;
    }
}
