/*
 * A plain data holder for a sent message, which the @Table annotation maps to sys_syncsenderlog.
 * It adds five string fields to what WMSDTO carries. Each getter and setter only reads or writes
 * its own field with no checks, so null or any other value is kept as given.
 */
package com.zennomex.hwms.track.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A message sent to another system.
 */
@Table(name = "sys_syncsenderlog")
public class Syncsenderlog extends WMSDTO {

    /**
     * These five fields match Syncreceiverlog's in name, type and order, so a sent and a received
     * record share one shape.
     */
    private String interfaceCode;

    private String billCode;

    private String content;

    private String status;

    private String message;

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
