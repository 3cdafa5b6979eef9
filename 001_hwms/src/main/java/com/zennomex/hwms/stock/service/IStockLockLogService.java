/*
 * Offers IBaseService row operations on StockLockLog plus a paged report query. In the
 * implementation, its page arguments go to PageHelper.
 */
package com.zennomex.hwms.stock.service;

import java.util.List;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.stock.dto.StockLockLog;

public interface IStockLockLogService extends IBaseService<StockLockLog> {

    /**
     * Report query, paged.
     */
    List<StockLockLog> queryAll(IWMSRequest requestContext, StockLockLog dto, int page, int pageSize);
}
