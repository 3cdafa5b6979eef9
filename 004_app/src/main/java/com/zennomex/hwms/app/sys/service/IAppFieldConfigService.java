/*
 * Defines the service contract for reading a page's field configuration. The implementation passes
 * the six arguments unchanged to the mapper query of the same name.
 */
package com.zennomex.hwms.app.sys.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.sys.dto.AppFieldConfig;

import java.util.List;

public interface IAppFieldConfigService extends IBaseService<AppFieldConfig>, ProxySelf<IAppFieldConfigService>{
	public List<AppFieldConfig> getPageFieldsConfig(long pageId, String pageType, long funcPersonalId, long navPageId, long navFuncPersonalId, String langCode);
}
