package com.zennomex.hwms.stock.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.StockLockLog;

public interface StockLockLogMapper extends Mapper<StockLockLog> {
}
