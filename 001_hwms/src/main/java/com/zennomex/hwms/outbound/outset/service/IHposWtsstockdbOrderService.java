/*
 * Declares the service for HposWtsstockdbOrder records, offering only the generic operations
 * inherited from IBaseService.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposWtsstockdbOrder;

public interface IHposWtsstockdbOrderService extends IBaseService<HposWtsstockdbOrder>, ProxySelf<IHposWtsstockdbOrderService> {
}
