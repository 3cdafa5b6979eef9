/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.SysPreferences;

import java.util.List;

public interface ISysPreferencesService {

    /**
     * The user's settings, all or the one named in the condition.
     */
    List<SysPreferences> querySysPreferences(IRequest request, SysPreferences condition);

    /**
     * Stores each setting of its user, replacing the value the user had under that name.
     */
    List<SysPreferences> saveSysPreferences(IRequest request, List<SysPreferences> preferences);
}
