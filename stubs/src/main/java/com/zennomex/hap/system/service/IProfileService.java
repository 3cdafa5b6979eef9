/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.service;

import com.zennomex.hap.core.IRequest;

public interface IProfileService {

    /**
     * The value of a named setting, or null where it has none.
     */
    String getProfileValue(IRequest request, String profileName);
}
