/*
 * Service contract for the inqSubinvLov lookup, which InqSubInvLovServiceImpl forwards to
 * InqSubInvLovMapper with the same orgId and subinv.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.InqSubInvLov;

import java.util.List;

/**
 * Program Name: Lov Service
 */
public interface IInqSubInvLovService extends IBaseService<InqSubInvLov>, ProxySelf<IInqSubInvLovService> {

    List<InqSubInvLov> inqSubinvLov(long orgId, String subinv);


}
