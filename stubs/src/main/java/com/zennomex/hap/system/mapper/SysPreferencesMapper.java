/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hap.system.dto.SysPreferences;

public interface SysPreferencesMapper extends Mapper<SysPreferences> {
}
