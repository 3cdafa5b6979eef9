/*
 * Service contract for the two LocatorLov lookups, with and without subinv, each forwarded
 * unchanged to LocatorLovMapper by LocatorLovServiceImpl.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.LocatorLov;

import java.util.List;

/**
 * Program Name: Lov Service
 */
public interface ILocatorLovService extends IBaseService<LocatorLov>, ProxySelf<ILocatorLovService> {

	List<LocatorLov> locatorLovBySubinv(long orgId, String subinv, String locator);

	List<LocatorLov> locatorLov(long orgId, String locator);

}
