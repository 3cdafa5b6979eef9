/*
 * Maps csb_collect_source_bill. serialCode and customerName are columns. serCustomerName,
 * sendDate, qtyValid, diffType and isDiff are @Transient, so the table mapping never writes them;
 * they only carry values held alongside a row.
 */
package com.zennomex.hwms.outbound.collectsourcebill.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A serial number collected at a dealer, checked against the serial archive and stock.
 */
@Table(name = "csb_collect_source_bill")
public class CollectSourceBill extends WMSDTO {

    /**
     * Stored as given, with no trimming or case folding, so " A1" and "A1" are different codes.
     */
    private String serialCode;

    private String customerName;

    /**
     * Kept separate from customerName so both names can be held at once. Nothing in this class
     * compares the two.
     */
    @Transient
    private String serCustomerName;

    /**
     * Held as text rather than a Date, so ordering is by characters and depends on the string's
     * format.
     */
    @Transient
    private String sendDate;

    /**
     * Boxed Double, so it is null until set, and unboxing a null throws NullPointerException.
     */
    @Transient
    private Double qtyValid;

    @Transient
    private String diffType;

    @Transient
    private String isDiff;

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSerCustomerName() {
        return serCustomerName;
    }

    public void setSerCustomerName(String serCustomerName) {
        this.serCustomerName = serCustomerName;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public Double getQtyValid() {
        return qtyValid;
    }

    public void setQtyValid(Double qtyValid) {
        this.qtyValid = qtyValid;
    }

    public String getDiffType() {
        return diffType;
    }

    public void setDiffType(String diffType) {
        this.diffType = diffType;
    }

    public String getIsDiff() {
        return isDiff;
    }

    public void setIsDiff(String isDiff) {
        this.isDiff = isDiff;
    }
}
