package com.zennomex.hwms.stock.mapper;

import java.util.List;
import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.StockLockLog;

public interface StockLockLogMapper extends Mapper<StockLockLog> {

    /**
     * Report rows, paged by the caller.
     */
    List<StockLockLog> queryAll(StockLockLog dto);

    /**
     * Export rows: the needed columns of the report query.
     */
    List<?> getAllDate(StockLockLog dto);
}
