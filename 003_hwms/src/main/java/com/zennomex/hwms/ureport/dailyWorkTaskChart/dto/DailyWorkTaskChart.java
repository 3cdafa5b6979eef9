/*
 * Plain data holder for one chart row, filled by the chart mapper's query: an employee name and
 * three Double totals, receiptSum, sjSum and xjSum.
 */
package com.zennomex.hwms.ureport.dailyWorkTaskChart.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

public class DailyWorkTaskChart extends WMSDTO {

    private String employeeName;
    /**
     * The totals are boxed Double, so a missing value stays null instead of becoming zero.
     */
    private Double receiptSum;
    private Double sjSum;
    private Double xjSum;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public Double getReceiptSum() {
        return receiptSum;
    }

    public void setReceiptSum(Double receiptSum) {
        this.receiptSum = receiptSum;
    }

    public Double getSjSum() {
        return sjSum;
    }

    public void setSjSum(Double sjSum) {
        this.sjSum = sjSum;
    }

    public Double getXjSum() {
        return xjSum;
    }

    public void setXjSum(Double xjSum) {
        this.xjSum = xjSum;
    }
}
