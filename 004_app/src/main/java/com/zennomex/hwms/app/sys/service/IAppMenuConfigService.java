/*
 * Defines the service contract for reading menu configuration, either by user for the main menu or
 * by menu id, each filtered by language code.
 */
package com.zennomex.hwms.app.sys.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.sys.dto.AppMenuConfig;

import java.util.List;

public interface IAppMenuConfigService extends IBaseService<AppMenuConfig>, ProxySelf<IAppMenuConfigService>{
	public List<AppMenuConfig> getMainMenuConfig(long userId, String langCode);
	public List<AppMenuConfig> getMenuConfig(long menuId, String langCode);
}
