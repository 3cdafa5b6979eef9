/*
 * Offers the inherited IBaseService row operations for SerialStocklog plus a paged report query.
 * In the implementation, page and pageSize go straight to PageHelper.
 */
package com.zennomex.hwms.stock.service;

import java.util.List;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.stock.dto.SerialStocklog;

public interface ISerialStocklogService extends IBaseService<SerialStocklog> {

    /**
     * Report query, paged.
     */
    List<SerialStocklog> queryAll(IWMSRequest requestContext, SerialStocklog dto, int page, int pageSize);
}
