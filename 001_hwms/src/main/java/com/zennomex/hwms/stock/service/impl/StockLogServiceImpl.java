package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.service.IStockLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StockLogServiceImpl extends BaseServiceImpl<StockLog> implements IStockLogService {
}
