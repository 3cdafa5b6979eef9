/*
 * Holds one printed line: bill code and syncbillId, sku and goods name, a whole-number qty, a
 * creation date and the line number. Each is set and read through plain getters and setters, with
 * no checks and no derived values.
 */
package com.zennomex.hwms.printer.dto;

import java.util.Date;

/**
 * One printed line of a transfer order.
 */
public class PtStockdbOrderPackingDetail {

    private String billCode;

    private String syncbillId;

    private String sku;

    private String goodsName;

    /**
     * qty is a Long, while Stock keeps qty as a Double, so a stock amount such as 2.5 cannot be
     * put here without first being rounded or truncated.
     */
    private Long qty;

    /**
     * The Date is stored and returned by reference, so changing it through the getter's result
     * changes this line.
     */
    private Date creationDate;

    private String lineNum;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSyncbillId() {
        return syncbillId;
    }

    public void setSyncbillId(String syncbillId) {
        this.syncbillId = syncbillId;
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

    public Long getQty() {
        return qty;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }
}
