/*
 * Declares storage access for stock-transfer order batch-stock rows: a paged query and a per-order
 * distribution status lookup.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;

import java.util.HashMap;
import java.util.List;

public interface IWrmStockdbOrderDetailBatchstockService extends IBaseService<WrmStockdbOrderDetailBatchstock>, ProxySelf<IWrmStockdbOrderDetailBatchstockService> {
    List<WrmStockdbOrderDetailBatchstock> queryBatchStock(WrmStockdbOrderDetailBatchstock batchstock, int pageIndex, int pageSize);
    /**
     * Returns an untyped HashMap keyed by whatever the implementation puts in it, for one
     * stockdbOrderId.
     */
    HashMap getDistributionBatchStatus(Long stockdbOrderId);
}
