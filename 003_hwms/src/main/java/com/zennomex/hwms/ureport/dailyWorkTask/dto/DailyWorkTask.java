/*
 * Holds one row of the daily work report: the day as both text and Date, the user name, the bill
 * type, a bill count and a quantity.
 */
package com.zennomex.hwms.ureport.dailyWorkTask.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.util.Date;

/**
 * Daily work: bills and quantities each user booked on one day.
 */
public class DailyWorkTask extends WMSDTO {

    /**
     * workDate and date are separate fields; setting one never changes the other, so code that
     * fills a row keeps them matching.
     */
    private String workDate;

    private Date date;

    private String userName;

    private String billType;

    /**
     * A Long count beside a Double quantity; both are null when unset.
     */
    private Long billCount;

    private Double qty;

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Long getBillCount() {
        return billCount;
    }

    public void setBillCount(Long billCount) {
        this.billCount = billCount;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }
}
