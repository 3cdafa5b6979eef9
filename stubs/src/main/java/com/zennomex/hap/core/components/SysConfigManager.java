/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.components;

import com.zennomex.hap.system.service.IProfileService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * System settings: the title shown on pages, and whether a user may hold only one signed-in
 * session (setting SYS_PROHIBIT_REPEAT_LOGIN = Y of sys_profile).
 */
@Component
public class SysConfigManager {

    @Autowired
    private IProfileService profileService;

    @Value("${sys.title:HWMS}")
    private String sysTitle;

    public String getSysTitle() {
        return sysTitle;
    }

    public boolean isProhibitRepeatLogin() {
        return "Y".equals(profileService.getProfileValue(null, "SYS_PROHIBIT_REPEAT_LOGIN"));
    }
}
