/*
 * Builds a service request context from a parameter map, starting from an empty request and
 * copying only the user, role, company and locale entries that are present.
 */
package com.zennomex.hwms.ureport.base;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;

import java.util.Map;

public final class UReportHelper {

    public static IRequest createServiceRequest(Map<String, Object> parameters) {

        IRequest requestContext = RequestHelper.newEmptyRequest();
        // A null or empty map yields the empty request unchanged.
        if (parameters == null || parameters.isEmpty()) {
            return requestContext;
        }

        if (parameters.get("userId") != null) {
            // Ids are parsed from toString, so Integer 5 and the string '5' both give 5L; a
            // non-numeric value throws NumberFormatException.
            requestContext.setUserId(Long.parseLong(parameters.get("userId").toString()));
        }

        if (parameters.get("userName") != null) {
            // userName and locale are cast rather than converted, so a non-String value throws
            // ClassCastException.
            requestContext.setUserName((String) parameters.get("userName"));
        }

        if (parameters.get("roleId") != null) {
            requestContext.setRoleId(Long.parseLong(parameters.get("roleId").toString()));
        }

        if (parameters.get("companyId") != null) {
            requestContext.setCompanyId(Long.parseLong(parameters.get("companyId").toString()));
        }

        if (parameters.get("locale") != null) {
            requestContext.setLocale((String) parameters.get("locale"));
        }

        return requestContext;
    }
}
