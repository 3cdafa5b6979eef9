/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.impl;

import com.zennomex.hap.core.IRequest;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Builds request contexts from the HTTP session and keeps the current one per thread.
 */
public class RequestHelper {

    private static final ThreadLocal<IRequest> CURRENT = new ThreadLocal<>();

    public static IRequest newEmptyRequest() {
        return new ServiceRequest();
    }

    public static void setCurrentRequest(IRequest request) {
        CURRENT.set(request);
    }

    public static IRequest getCurrentRequest() {
        return CURRENT.get();
    }

    /**
     * A context of the session's signed-in user, made current for the thread.
     */
    public static IRequest createServiceRequest(HttpServletRequest request) {
        IRequest context = new ServiceRequest();
        HttpSession session = request.getSession(false);
        if (session != null) {
            if (session.getAttribute("userId") != null) {
                context.setUserId((Long) session.getAttribute("userId"));
            }
            if (session.getAttribute("roleId") != null) {
                context.setRoleId((Long) session.getAttribute("roleId"));
            }
            if (session.getAttribute("roleIds") instanceof Long[]) {
                context.setAllRoleId((Long[]) session.getAttribute("roleIds"));
            }
            context.setUserName((String) session.getAttribute("userName"));
            context.setEmployeeCode((String) session.getAttribute("employeeCode"));
        }
        Locale locale = RequestContextUtils.getLocale(request);
        context.setLocale(locale.toString());
        setCurrentRequest(context);
        return context;
    }
}
