/*
 * Spring service that exposes two InqLocatorLov lookups. Each is a one-line pass-through to
 * InqLocatorLovMapper, with the arguments in the same order and the result list returned as is.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.InqLocatorLov;
import com.zennomex.hwms.app.lov.mapper.InqLocatorLovMapper;
import com.zennomex.hwms.app.lov.service.IInqLocatorLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Program Name: Locator Lov Service Impl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class InqLocatorLovServiceImpl extends BaseServiceImpl<InqLocatorLov> implements IInqLocatorLovService {

    /**
     * Spring injects this field after construction, so code that runs inside the constructor would
     * see it as null.
     */
    @Autowired
    private InqLocatorLovMapper inqLocatorLovMapper;

    @Override
    public List<InqLocatorLov> inqLocatorLovBySubinv(long orgId, String subinv, String locator) {
	    // Nothing here checks or trims subinv and locator; null or blank values reach the mapped
	    // SQL exactly as given.
	    return inqLocatorLovMapper.inqLocatorLovBySubinv(orgId,subinv,locator);
    }

	@Override
	public List<InqLocatorLov> inqLocatorLov(long orgId, String locator) {
		// This is the variant without subinv; only orgId and locator reach the mapper.
		return inqLocatorLovMapper.inqLocatorLov(orgId,locator);
	}

}
