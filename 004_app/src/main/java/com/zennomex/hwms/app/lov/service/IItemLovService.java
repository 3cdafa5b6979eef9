/*
 * Service contract for the itemLov lookup, which ItemLovServiceImpl fulfils by passing orgId and
 * itemCode to ItemLovMapper.
 */
package com.zennomex.hwms.app.lov.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.lov.dto.ItemLov;

import java.util.List;

/**
 * Program Name: Lov Service
 */
public interface IItemLovService extends IBaseService<ItemLov>, ProxySelf<IItemLovService> {

    List<ItemLov> itemLov(long orgId, String itemCode);

}
