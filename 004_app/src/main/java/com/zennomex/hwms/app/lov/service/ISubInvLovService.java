/*
 * Service contract for the subinvLov lookup, which SubInvLovServiceImpl forwards to
 * SubInvLovMapper with the same orgId and subinv.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.SubInvLov;

import java.util.List;

/**
 * Program Name: Lov Service
 */
public interface ISubInvLovService extends IBaseService<SubInvLov>, ProxySelf<ISubInvLovService> {

    List<SubInvLov> subinvLov(long orgId, String subinv);


}
