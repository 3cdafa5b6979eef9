/*
 * Service contract for ItemInOut with no methods of its own; everything comes from IBaseService
 * and ProxySelf.
 */
package com.zennomex.hwms.ureport.itemInOut.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.ureport.itemInOut.dto.ItemInOut;

public interface IItemInOuService extends IBaseService<ItemInOut>, ProxySelf<IItemInOuService> {
}
