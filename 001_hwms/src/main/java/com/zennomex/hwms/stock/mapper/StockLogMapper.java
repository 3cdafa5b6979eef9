package com.zennomex.hwms.stock.mapper;

import java.util.List;
import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.StockLog;

public interface StockLogMapper extends Mapper<StockLog> {

    /**
     * Report rows, paged by the caller.
     */
    List<StockLog> queryAll(StockLog dto);

    /**
     * Export rows: the needed columns of the report query.
     */
    List<?> getAllDate(StockLog dto);

    /**
     * In, out and balance per goods and batch, paged by the caller.
     */
    List<?> queryAllEntryDepositDate(StockLog dto);

    /**
     * Export rows of the in, out and balance report.
     */
    List<?> getAllEntryDepositDate(StockLog dto);
}
