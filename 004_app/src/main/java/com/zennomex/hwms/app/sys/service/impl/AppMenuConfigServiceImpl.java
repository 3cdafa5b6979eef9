/*
 * Spring service that answers menu configuration lookups by forwarding each call to the injected
 * mapper inside a transaction.
 */
package com.zennomex.hwms.app.sys.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.sys.dto.AppMenuConfig;
import com.zennomex.hwms.app.sys.mapper.AppMenuConfigMapper;
import com.zennomex.hwms.app.sys.service.IAppMenuConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Any exception thrown from a public method, checked ones included, rolls back its transaction.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AppMenuConfigServiceImpl extends BaseServiceImpl<AppMenuConfig> implements IAppMenuConfigService{
	
	@Autowired
	private AppMenuConfigMapper menuConfigMapper;

	@Override
	public List<AppMenuConfig> getMainMenuConfig(long userId, String langCode) {
		// Returns the mapper's list as it is, with no filtering or caching added here.
		return menuConfigMapper.getMainMenuConfig(userId, langCode);
	}

	@Override
	public List<AppMenuConfig> getMenuConfig(long menuId, String langCode) {
		return menuConfigMapper.getMenuConfig(menuId, langCode);
	}

}
