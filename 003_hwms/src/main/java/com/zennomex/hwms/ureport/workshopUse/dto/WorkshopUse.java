/*
 * Holds the amount of one sku used by one workshop, with its unit and goods name, and the
 * startDate and endDate that bound the report range; it only stores and returns values.
 */
package com.zennomex.hwms.ureport.workshopUse.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.util.Date;

/**
 * Material used per workshop.
 */
public class WorkshopUse extends WMSDTO {

    private String workshopCode;

    private String sku;

    private String goodsName;

    private String unit;

    /**
     * qty is a Double, so it is null when unset and, if added up, can show binary rounding of
     * decimal amounts.
     */
    private Double qty;

    /**
     * The range dates ride on each row rather than in a separate query object.
     */
    private Date startDate;

    private Date endDate;

    public String getWorkshopCode() {
        return workshopCode;
    }

    public void setWorkshopCode(String workshopCode) {
        this.workshopCode = workshopCode;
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

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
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
