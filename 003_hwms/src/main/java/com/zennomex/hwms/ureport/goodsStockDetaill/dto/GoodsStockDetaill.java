/*
 * Holds one row of the goods stock detail: goods and batch, each by id and text, a billType with a
 * general transQty, thirteen quantity fields named per bill type, and a start and end date, with
 * no logic.
 */
package com.zennomex.hwms.ureport.goodsStockDetaill.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.util.Date;

/**
 * Goods stock detail: stock movements of a goods and batch, one quantity column per bill type.
 */
public class GoodsStockDetaill extends WMSDTO {

    /**
     * goodsId and sku name the same goods in two forms; nothing here keeps them in step.
     */
    private Long goodsId;

    private String sku;

    private String goodsName;

    private String unit;

    /**
     * Batch by key and by code; a row filled by code only keeps a null batchId.
     */
    private Long batchId;

    private String batchCode;

    /**
     * Text value, not interpreted in this class.
     */
    private String syncWordStock;

    /**
     * billType and transQty come as a pair; the class does not tie transQty to the per-type fields
     * below, so it is not their sum unless the caller makes it so.
     */
    private String billType;

    private Double transQty;

    /**
     * Each of the thirteen quantities is a boxed Double, null when the row has none of that type;
     * adding them needs a null check, since unboxing null throws NullPointerException, and 0.1 +
     * 0.2 gives 0.30000000000000004, so totals compared for equality need a tolerance.
     */
    private Double xsthQty;

    private Double tlrkQty;

    private Double cgrkQty;

    private Double wlpzrkQty;

    private Double llckQty;

    private Double wlpzQty;

    private Double xsddQty;

    private Double dbckQty;

    private Double thhtQty;

    private Double bfdQty;

    private Double tzrkQty;

    private Double tzckQty;

    private Double dbsqQty;

    /**
     * startDate and endDate travel with the row; nothing checks that start comes before end, and
     * the getters return the held Date objects themselves.
     */
    private Date startDate;

    private Date endDate;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getSyncWordStock() {
        return syncWordStock;
    }

    public void setSyncWordStock(String syncWordStock) {
        this.syncWordStock = syncWordStock;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Double getTransQty() {
        return transQty;
    }

    public void setTransQty(Double transQty) {
        this.transQty = transQty;
    }

    public Double getXsthQty() {
        return xsthQty;
    }

    public void setXsthQty(Double xsthQty) {
        this.xsthQty = xsthQty;
    }

    public Double getTlrkQty() {
        return tlrkQty;
    }

    public void setTlrkQty(Double tlrkQty) {
        this.tlrkQty = tlrkQty;
    }

    public Double getCgrkQty() {
        return cgrkQty;
    }

    public void setCgrkQty(Double cgrkQty) {
        this.cgrkQty = cgrkQty;
    }

    public Double getWlpzrkQty() {
        return wlpzrkQty;
    }

    public void setWlpzrkQty(Double wlpzrkQty) {
        this.wlpzrkQty = wlpzrkQty;
    }

    public Double getLlckQty() {
        return llckQty;
    }

    public void setLlckQty(Double llckQty) {
        this.llckQty = llckQty;
    }

    public Double getWlpzQty() {
        return wlpzQty;
    }

    public void setWlpzQty(Double wlpzQty) {
        this.wlpzQty = wlpzQty;
    }

    public Double getXsddQty() {
        return xsddQty;
    }

    public void setXsddQty(Double xsddQty) {
        this.xsddQty = xsddQty;
    }

    public Double getDbckQty() {
        return dbckQty;
    }

    public void setDbckQty(Double dbckQty) {
        this.dbckQty = dbckQty;
    }

    public Double getThhtQty() {
        return thhtQty;
    }

    public void setThhtQty(Double thhtQty) {
        this.thhtQty = thhtQty;
    }

    public Double getBfdQty() {
        return bfdQty;
    }

    public void setBfdQty(Double bfdQty) {
        this.bfdQty = bfdQty;
    }

    public Double getTzrkQty() {
        return tzrkQty;
    }

    public void setTzrkQty(Double tzrkQty) {
        this.tzrkQty = tzrkQty;
    }

    public Double getTzckQty() {
        return tzckQty;
    }

    public void setTzckQty(Double tzckQty) {
        this.tzckQty = tzckQty;
    }

    public Double getDbsqQty() {
        return dbsqQty;
    }

    public void setDbsqQty(Double dbsqQty) {
        this.dbsqQty = dbsqQty;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
