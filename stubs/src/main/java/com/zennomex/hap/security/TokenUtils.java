/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.security;

import java.util.UUID;

import javax.servlet.http.HttpSession;

/**
 * The session's security key, made once per session.
 */
public class TokenUtils {

    public static final String SECURITY_KEY = "_security_key";

    public static String setSecurityKey(HttpSession session) {
        String key = UUID.randomUUID().toString();
        session.setAttribute(SECURITY_KEY, key);
        return key;
    }
}
