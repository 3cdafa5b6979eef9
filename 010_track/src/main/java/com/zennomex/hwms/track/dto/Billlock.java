/*
 * Maps one row of sys_billlock: the menu and document being edited, each by id and code, and the
 * session, IP and client name of the holder. It also records when the lock expires, plus a display
 * name kept out of the columns.
 */
package com.zennomex.hwms.track.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A lock on a document while one user edits it.
 */
@Table(name = "sys_billlock")
public class Billlock extends WMSDTO {

    private Long menuId;

    private String menuCode;

    private Long billId;

    private String billCode;

    /**
     * sessionId, ip and clientName are plain Strings with no validation here, and nothing checks
     * their format.
     */
    private String sessionId;

    private String ip;

    private String clientName;

    /**
     * java.util.Date is mutable, and the getter returns the stored object itself, so changing the
     * returned Date changes this lock's expiry.
     */
    private Date expiryTime;

    @Transient
    private String createdName;

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Date expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }
}
