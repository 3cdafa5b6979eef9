/*
 * Carries one row of the bill-code review, with bill identity, goods, batch, quantity and bill
 * date plus a start and end date, all as plain properties without checks.
 */
package com.zennomex.hwms.ureport.billCodeReview.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.util.Date;

/**
 * Bill-code review: the stock movements booked under each bill code.
 */
public class BillCodeReview extends WMSDTO {

    private String billCode;

    private String billType;

    private String syncbillId;

    private String origBillCode;

    private String sku;

    private String goodsName;

    private String batchCode;

    /**
     * Boxed Double, null when unset, so sums must test for null before unboxing, since adding 1.0
     * to a null Double throws NullPointerException.
     */
    private Double qty;

    /**
     * The getters hand back the held Date itself, so a caller that changes the returned object
     * changes this row too; the same holds for startDate and endDate.
     */
    private Date billDate;

    /**
     * The class does not check that startDate is before endDate or that billDate lies between
     * them.
     */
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

    public String getSyncbillId() {
        return syncbillId;
    }

    public void setSyncbillId(String syncbillId) {
        this.syncbillId = syncbillId;
    }

    public String getOrigBillCode() {
        return origBillCode;
    }

    public void setOrigBillCode(String origBillCode) {
        this.origBillCode = origBillCode;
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
