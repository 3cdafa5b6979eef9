/*
 * Declares the service for HposStockdbOrder records, offering only the generic operations
 * inherited from IBaseService.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposStockdbOrder;

public interface IHposStockdbOrderService extends IBaseService<HposStockdbOrder>, ProxySelf<IHposStockdbOrderService> {
}
