package com.zennomex.hwms.stock.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.SerialStocklog;

import java.util.List;

public interface SerialStocklogMapper extends Mapper<SerialStocklog> {

    /**
     * Serial numbers already shipped against an outbound order, per line and sku.
     */
    List<SerialStocklog> queryOutDetailCollect(int orderId);

    /**
     * Report rows, paged by the caller.
     */
    List<SerialStocklog> queryAll(SerialStocklog dto);

    /**
     * Export rows: the needed columns of the report query.
     */
    List<?> getAllDate(SerialStocklog dto);
}
