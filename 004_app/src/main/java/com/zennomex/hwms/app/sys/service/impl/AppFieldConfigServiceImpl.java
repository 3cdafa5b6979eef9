/*
 * Spring service that answers field configuration lookups by forwarding each call to the injected
 * mapper inside a transaction.
 */
package com.zennomex.hwms.app.sys.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.sys.dto.AppFieldConfig;
import com.zennomex.hwms.app.sys.mapper.AppFieldConfigMapper;
import com.zennomex.hwms.app.sys.service.IAppFieldConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor = Exception.class makes any exception, checked ones included, roll back the
 * transaction around each public method.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AppFieldConfigServiceImpl extends BaseServiceImpl<AppFieldConfig> implements IAppFieldConfigService{
	
	@Autowired
	private AppFieldConfigMapper fieldConfigMapper;

	@Override
	public List<AppFieldConfig> getPageFieldsConfig(long pageId, String pageType, long funcPersonalId, long navPageId, long navFuncPersonalId, String langCode) {
		// The arguments pass through in the same order, and four of them are longs, so a swapped
		// pair would still compile.
		return fieldConfigMapper.getPageFieldsConfig(pageId, pageType, funcPersonalId, navPageId, navFuncPersonalId, langCode);
	}

}
