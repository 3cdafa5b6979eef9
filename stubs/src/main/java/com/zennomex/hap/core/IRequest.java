/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core;

import java.util.Map;

/**
 * The context of one service call: who calls, in which language, and free attributes.
 */
public interface IRequest {

    Long getUserId();

    void setUserId(Long userId);

    String getUserName();

    void setUserName(String userName);

    Long getRoleId();

    void setRoleId(Long roleId);

    Long[] getAllRoleId();

    void setAllRoleId(Long[] roleIds);

    Long getCompanyId();

    void setCompanyId(Long companyId);

    String getEmployeeCode();

    void setEmployeeCode(String employeeCode);

    String getLocale();

    void setLocale(String locale);

    void setAttribute(String name, Object value);

    <T> T getAttribute(String name);

    Map<String, Object> getAttributeMap();
}
