/*
 * Declares the service for HposWtsstockdbOrderDetail records, offering only the generic operations
 * inherited from IBaseService, with nothing added.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposWtsstockdbOrderDetail;

public interface IHposWtsstockdbOrderDetailService extends IBaseService<HposWtsstockdbOrderDetail>, ProxySelf<IHposWtsstockdbOrderDetailService> {
}
