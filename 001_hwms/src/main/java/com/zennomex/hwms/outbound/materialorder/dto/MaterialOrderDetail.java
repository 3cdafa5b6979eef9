/*
 * Maps ord_material_order_detail, and every field is a column; none is @Transient. Each object is
 * one order line: the bill and line it belongs to, the goods and batch, the origin location, three
 * quantities and packing measures. Each setter stores its value with no check and no link to any
 * other field.
 */
package com.zennomex.hwms.outbound.materialorder.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Material order line.
 */
@Table(name = "ord_material_order_detail")
public class MaterialOrderDetail extends WMSDTO {

    /**
     * billId and billCode are set independently; changing one never updates the other, so callers
     * must keep them in step.
     */
    private Long billId;

    private String billCode;

    /**
     * A String, so ordering is textual: "10" sorts before "2".
     */
    private String lineNum;

    private String status;

    private Long goodsId;

    private String sku;

    private Long batchId;

    private String batchCode;

    /**
     * whareaId has no matching code field here, unlike the origlocationId and origlocationCode
     * pair below.
     */
    private Long whareaId;

    private Long origlocationId;

    private String origlocationCode;

    /**
     * qty, scanQty and processQty are Double, so each is null when unset, and unboxing a null into
     * a double throws NullPointerException. Sums use binary floating point, so 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private Double qty;

    private Double scanQty;

    private Double processQty;

    /**
     * A plain text unit. This line has no unit id, unlike MaterialOrderDetailBatchstock.
     */
    private String unit;

    /**
     * weight, grossweight, volume and boxnum are Long, so they hold whole numbers only; a value
     * such as 2.5 cannot be stored.
     */
    private Long weight;

    private Long grossweight;

    private Long volume;

    private Long boxnum;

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

    public Long getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(Long whareaId) {
        this.whareaId = whareaId;
    }

    public Long getOriglocationId() {
        return origlocationId;
    }

    public void setOriglocationId(Long origlocationId) {
        this.origlocationId = origlocationId;
    }

    public String getOriglocationCode() {
        return origlocationCode;
    }

    public void setOriglocationCode(String origlocationCode) {
        this.origlocationCode = origlocationCode;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getScanQty() {
        return scanQty;
    }

    public void setScanQty(Double scanQty) {
        this.scanQty = scanQty;
    }

    public Double getProcessQty() {
        return processQty;
    }

    public void setProcessQty(Double processQty) {
        this.processQty = processQty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public Long getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(Long grossweight) {
        this.grossweight = grossweight;
    }

    public Long getVolume() {
        return volume;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public Long getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(Long boxnum) {
        this.boxnum = boxnum;
    }
}
