/*
 * Spring service that offers two LocatorLov lookups, with and without a subinv argument. Each
 * delegates in one line to LocatorLovMapper and returns its list unchanged.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.LocatorLov;
import com.zennomex.hwms.app.lov.mapper.LocatorLovMapper;
import com.zennomex.hwms.app.lov.service.ILocatorLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Program Name: Locator Lov Service Impl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class LocatorLovServiceImpl extends BaseServiceImpl<LocatorLov> implements ILocatorLovService {

	/**
	 * Spring injects this field; until wiring finishes it is null.
	 */
	@Autowired
	private LocatorLovMapper locatorLovMapper;

	@Override
	public List<LocatorLov> locatorLovBySubinv(long orgId, String subinv, String locator) {
		// The arguments are forwarded in declaration order, so the service and mapper signatures
		// must keep orgId, subinv and locator aligned.
		return locatorLovMapper.locatorLovBySubinv(orgId,subinv,locator);
	}

	@Override
	public List<LocatorLov> locatorLov(long orgId, String locator) {
		// This variant drops subinv and binds only orgId and locator.
		return locatorLovMapper.locatorLov(orgId,locator);
	}


}
