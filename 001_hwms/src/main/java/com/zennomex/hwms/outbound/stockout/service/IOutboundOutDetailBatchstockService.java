/*
 * Declares storage access for outbound-out batch-stock rows: a paged query plus a distribution
 * status lookup per header.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;

import java.util.HashMap;
import java.util.List;

public interface IOutboundOutDetailBatchstockService extends IBaseService<OutboundOutDetailBatchstock>, ProxySelf<IOutboundOutDetailBatchstockService> {
    List<OutboundOutDetailBatchstock> queryBatchStock(OutboundOutDetailBatchstock outboundOutDetailBatchstock, int page, int pageSize);
    /**
     * Returns an untyped HashMap for one header id; callers must know its keys.
     */
    HashMap getDistributionBatchStatus(Long headerId);

}
