/*
 * Declares the service for HposSyncstockdata records, offering only the generic operations
 * inherited from IBaseService.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposSyncstockdata;

public interface IHposSyncstockdataService extends IBaseService<HposSyncstockdata>, ProxySelf<IHposSyncstockdataService> {
}
