/*
 * Carries one line of material delivered to a workshop: the bill it came from, the workshop and
 * employee codes, the sku and batch, how much and when, and a startDate and endDate pair for a
 * date range. The class holds values only; setters store what they are given and getters return it
 * unchanged.
 */
package com.zennomex.hwms.ureport.workshopDeliveryDetail.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.util.Date;

/**
 * Material delivered to workshops, one row per material order line.
 */
public class WorkshopDeliveryDetail extends WMSDTO {

    /**
     * billCode and billType are free Strings with no check on null or format.
     */
    private String billCode;

    private String billType;

    private String workshopCode;

    private String employeeCode;

    private String sku;

    private String goodsName;

    private String unit;

    private String batchCode;

    /**
     * qty is a Double, unlike the BigDecimal quantities of the stock reports, so decimal amounts
     * may carry binary rounding when summed.
     */
    private Double qty;

    /**
     * billDate belongs to the bill of this row; startDate and endDate describe a range instead,
     * and this class does not compare them with it.
     */
    private Date billDate;

    private Date startDate;

    private Date endDate;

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

    public String getWorkshopCode() {
        return workshopCode;
    }

    public void setWorkshopCode(String workshopCode) {
        this.workshopCode = workshopCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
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

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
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
