package com.zennomex.hwms.stock.service;

import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.stock.dto.Stock;

import java.util.HashMap;
import java.util.List;

/**
 * Stock rows. Locking moves quantity from free (qtyvalid) to locked (qtyLock), releasing moves it
 * back, shipping takes it off locked and on-hand (qty); the callers set the quantities and save
 * the row through updateByPrimaryKey(Selective) or batchUpdate.
 */
public interface IStockService extends IBaseService<Stock> {

    List<Stock> queryAll(Stock stock, List<Long> unitIds);

    /**
     * Free stock of the goods on a transfer order's lines, paged.
     */
    List<HashMap<String, Object>> getOrderInvnetoryStockdbOrder(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize);

    /**
     * Free stock of the goods on a material order's lines, paged.
     */
    List<HashMap<String, Object>> getOrderInventoryByMarialOrder(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize);
}
