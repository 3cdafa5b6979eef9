/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.components;

import javax.servlet.http.HttpServletRequest;

/**
 * What is known of the client that signs in.
 */
public class UserLoginInfoCollection {

    /**
     * The client's address: the first of X-Forwarded-For where a proxy set it, else the peer's.
     */
    public static String getIpAddress(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (forwarded != null && !forwarded.isEmpty()) {
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
