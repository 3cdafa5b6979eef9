package com.zennomex.hwms.stock.service;

import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.stock.dto.StockLockLog;

public interface IStockLockLogService extends IBaseService<StockLockLog> {
}
