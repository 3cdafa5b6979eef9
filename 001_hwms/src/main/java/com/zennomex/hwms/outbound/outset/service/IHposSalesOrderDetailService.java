/*
 * Declares the service for HposSalesOrderDetail records, offering only the generic operations
 * inherited from IBaseService.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrderDetail;

public interface IHposSalesOrderDetailService extends IBaseService<HposSalesOrderDetail>, ProxySelf<IHposSalesOrderDetailService> {
}
