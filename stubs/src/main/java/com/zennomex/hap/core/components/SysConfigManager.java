/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.components;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * System settings: the title shown on pages and whether a user may sign in twice at once.
 */
@Component
public class SysConfigManager {

    @Value("${sys.title:HWMS}")
    private String sysTitle;

    @Value("${sys.prohibit-repeat-login:false}")
    private boolean prohibitRepeatLogin;

    public String getSysTitle() {
        return sysTitle;
    }

    public boolean isProhibitRepeatLogin() {
        return prohibitRepeatLogin;
    }
}
