/*
 * Holds four values with plain accessors and no checks or defaults; since userId is a boxed Long
 * and the rest are strings, any of the four may be null, so each reader must allow for what was
 * left unset.
 */
package com.zennomex.hwms.task.dto;

/**
 * Who asks for a task lock: computer, address, user and session.
 */
public class GetTaskParams {

    private String conputerName;

    private String ipAddress;

    private Long userId;

    private String sessionId;

    public String getConputerName() {
        return conputerName;
    }

    public void setConputerName(String conputerName) {
        this.conputerName = conputerName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
