/*
 * Service contract for the inqItemLov lookup, which InqItemLovServiceImpl fulfils by handing orgId
 * and itemCode straight to InqItemLovMapper.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.InqItemLov;

import java.util.List;

/**
 * Program Name: Lov Service
 */
public interface IInqItemLovService extends IBaseService<InqItemLov>, ProxySelf<IInqItemLovService> {

    List<InqItemLov> inqItemLov(long orgId, String itemCode);

}
