package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.service.IStockLockLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StockLockLogServiceImpl extends BaseServiceImpl<StockLockLog> implements IStockLockLogService {
}
