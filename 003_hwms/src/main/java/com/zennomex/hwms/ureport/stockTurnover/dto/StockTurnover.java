/*
 * Holds one report row per sku: the in, out and stock quantities of a period, the turnover figures
 * that go with them, and the startDate and endDate bounds of the range. No value is computed here;
 * every field is filled by its setter and read back unchanged, so any relation between the
 * quantities is kept by whatever fills the row.
 */
package com.zennomex.hwms.ureport.stockTurnover.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import javax.persistence.Transient;

/**
 * Stock turnover per sku over a date range.
 */
public class StockTurnover extends WMSDTO {

    private String sku;

    private String goodsName;

    /**
     * periodDate is a String, not a Date, so its format is whatever the filler writes, and it does
     * not compare as a date.
     */
    private String periodDate;

    private BigDecimal inQty;

    private BigDecimal outQty;

    /**
     * qty sits apart from inQty and outQty; this class sets no link between them.
     */
    private BigDecimal qty;

    private BigDecimal beginStockQty;

    private BigDecimal endStockQty;

    /**
     * avarageStockQty and averageTurnover are separate fields; nothing here derives one from the
     * other, or from beginStockQty and endStockQty.
     */
    private BigDecimal avarageStockQty;

    private BigDecimal averageTurnover;

    private BigDecimal allTurnover;

    @Transient
    private Map<String, String> periodTurnover;

    /**
     * startDate and endDate travel with each row as the range bounds; whether they are inclusive
     * is not decided in this class.
     */
    private Date startDate;

    private Date endDate;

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

    public String getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public BigDecimal getInQty() {
        return inQty;
    }

    public void setInQty(BigDecimal inQty) {
        this.inQty = inQty;
    }

    public BigDecimal getOutQty() {
        return outQty;
    }

    public void setOutQty(BigDecimal outQty) {
        this.outQty = outQty;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getBeginStockQty() {
        return beginStockQty;
    }

    public void setBeginStockQty(BigDecimal beginStockQty) {
        this.beginStockQty = beginStockQty;
    }

    public BigDecimal getEndStockQty() {
        return endStockQty;
    }

    public void setEndStockQty(BigDecimal endStockQty) {
        this.endStockQty = endStockQty;
    }

    public BigDecimal getAvarageStockQty() {
        return avarageStockQty;
    }

    public void setAvarageStockQty(BigDecimal avarageStockQty) {
        this.avarageStockQty = avarageStockQty;
    }

    public BigDecimal getAverageTurnover() {
        return averageTurnover;
    }

    public void setAverageTurnover(BigDecimal averageTurnover) {
        this.averageTurnover = averageTurnover;
    }

    public BigDecimal getAllTurnover() {
        return allTurnover;
    }

    public void setAllTurnover(BigDecimal allTurnover) {
        this.allTurnover = allTurnover;
    }

    public Map<String, String> getPeriodTurnover() {
        return periodTurnover;
    }

    public void setPeriodTurnover(Map<String, String> periodTurnover) {
        this.periodTurnover = periodTurnover;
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
