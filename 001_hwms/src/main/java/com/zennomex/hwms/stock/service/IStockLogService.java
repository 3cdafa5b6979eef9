package com.zennomex.hwms.stock.service;

import java.util.List;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.stock.dto.StockLog;

public interface IStockLogService extends IBaseService<StockLog> {

    /**
     * Report query, paged.
     */
    List<StockLog> queryAll(IWMSRequest requestContext, StockLog dto, int page, int pageSize);

    /**
     * In, out and balance per goods and batch, paged.
     */
    List<?> queryAllEntryDepositDate(IWMSRequest requestContext, StockLog stockLog, int page, int pageSize);
}
