package com.zennomex.hwms.stock.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.SerialStocklog;

import java.util.List;

public interface SerialStocklogMapper extends Mapper<SerialStocklog> {

    /**
     * Serial numbers already shipped against an outbound order, per line and sku.
     */
    List<SerialStocklog> queryOutDetailCollect(int orderId);
}
