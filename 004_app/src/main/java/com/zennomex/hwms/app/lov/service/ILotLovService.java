/*
 * Service contract for the lotLov lookup by orgId, itemId and lotNumber, which LotLovServiceImpl
 * passes straight to LotLovMapper.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.LotLov;

import java.util.List;

/**
 * Lov Service
 */
public interface ILotLovService extends IBaseService<LotLov>, ProxySelf<ILotLovService> {

    List<LotLov> lotLov(long orgId, long itemId, String lotNumber);

}
