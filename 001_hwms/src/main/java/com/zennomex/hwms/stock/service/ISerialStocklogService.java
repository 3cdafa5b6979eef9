package com.zennomex.hwms.stock.service;

import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.stock.dto.SerialStocklog;

public interface ISerialStocklogService extends IBaseService<SerialStocklog> {
}
