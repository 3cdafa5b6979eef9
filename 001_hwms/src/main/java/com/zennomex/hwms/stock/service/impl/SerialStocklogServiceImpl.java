package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.service.ISerialStocklogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SerialStocklogServiceImpl extends BaseServiceImpl<SerialStocklog> implements ISerialStocklogService {
}
