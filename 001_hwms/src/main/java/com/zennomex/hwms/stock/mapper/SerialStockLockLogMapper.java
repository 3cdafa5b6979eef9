/*
 * Adds no queries; SerialStockLockLog rows use only the inherited Mapper operations.
 */
package com.zennomex.hwms.stock.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;

public interface SerialStockLockLogMapper extends Mapper<SerialStockLockLog> {
}
