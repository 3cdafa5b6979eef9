/*
 * A Spring service whose methods all come from BaseServiceImpl. The class-level @Transactional
 * runs each public call in a transaction, joining one that is already open.
 */
package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;
import com.zennomex.hwms.stock.service.ISerialStockLockLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SerialStockLockLogServiceImpl extends BaseServiceImpl<SerialStockLockLog> implements ISerialStockLockLogService {
}
