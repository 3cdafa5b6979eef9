/*
 * Declares the service for HposStockdbOrderDetail records, offering only the generic operations
 * inherited from IBaseService, with nothing added.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposStockdbOrderDetail;

public interface IHposStockdbOrderDetailService extends IBaseService<HposStockdbOrderDetail>, ProxySelf<IHposStockdbOrderDetailService> {
}
