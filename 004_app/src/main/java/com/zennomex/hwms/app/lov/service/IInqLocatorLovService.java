/*
 * Service contract for the two InqLocatorLov lookups, one with a subinv argument and one without,
 * each forwarded unchanged to InqLocatorLovMapper.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.InqLocatorLov;

import java.util.List;

/**
 * Program Name: Lov Service
 */
public interface IInqLocatorLovService extends IBaseService<InqLocatorLov>, ProxySelf<IInqLocatorLovService> {

	List<InqLocatorLov> inqLocatorLovBySubinv(long orgId, String subinv, String locator);

	List<InqLocatorLov> inqLocatorLov(long orgId, String locator);

}
