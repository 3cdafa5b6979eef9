/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.impl;

import com.zennomex.hap.core.IRequest;

import java.util.HashMap;
import java.util.Map;

public class ServiceRequest implements IRequest {

    private Long userId = -1L;
    private String userName;
    private Long roleId = -1L;
    private Long[] allRoleId = new Long[0];
    private Long companyId;
    private String employeeCode;
    private String locale = "zh_CN";
    private final Map<String, Object> attributeMap = new HashMap<>();

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long[] getAllRoleId() {
        return allRoleId;
    }

    public void setAllRoleId(Long[] allRoleId) {
        this.allRoleId = allRoleId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setAttribute(String name, Object value) {
        attributeMap.put(name, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getAttribute(String name) {
        return (T) attributeMap.get(name);
    }

    public Map<String, Object> getAttributeMap() {
        return attributeMap;
    }
}
