/*
 * Carries one login record between mapper, service and controller, and also serves as the query
 * filter that Spring binds from request parameters. All times are plain strings, so no parsing or
 * time-zone handling happens here.
 */
package com.zennomex.hwms.Login.dto;

public class LoginInfo {
    /**
     * Boxed, so it stays null when the request does not supply it.
     */
    private Long userId;
    private String userName;
    private String loginTime;
    private String loginEndTime;
    private String logoutTime;
    private String userAgent;
    private String ip;
    private String type;

    public String getLoginEndTime() {
        return loginEndTime;
    }

    public void setLoginEndTime(String loginEndTime) {
        this.loginEndTime = loginEndTime;
    }


    /**
     * Most accessors keep a lowercase letter after get or set. JavaBeans naming still derives the
     * property names userName, loginTime, logoutTime, userAgent, ip and type from them, so binding
     * by those names works.
     */
    public String getuserName() {
        return userName;
    }

    public void setuserName(String userName) {
        this.userName = userName;
    }

    public String getloginTime() {
        return loginTime;
    }

    public void setloginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getlogoutTime() {
        return logoutTime;
    }

    public void setlogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    public String getuserAgent() {
        return userAgent;
    }

    public void setuserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getip() {
        return ip;
    }

    public void setip(String ip) {
        this.ip = ip;
    }

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
