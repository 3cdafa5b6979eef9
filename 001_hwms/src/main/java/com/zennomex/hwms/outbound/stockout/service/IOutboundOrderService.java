/*
 * Declares queries over outbound order headers, along with two builders. The queries are a paged
 * listing and two paged inventory lookups returning String-keyed maps. The builders derive a Stock
 * and a StockLockLog from a header and one of its lines.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.task.dto.TaskxjDetail;

import java.util.HashMap;
import java.util.List;

public interface IOutboundOrderService extends IBaseService<OutboundOrder>, ProxySelf<IOutboundOrderService> {

    /**
     * Paged: page and pagesize limit the rows, and the passed OutboundOrder acts as the filter.
     */
    List<OutboundOrder> queryAll(IWMSRequest iRequest, OutboundOrder outboundOrder, int page, int pagesize);

    /**
     * Here the third id is companyId, whereas the e-commerce service's version of this call takes
     * an orderId in that position.
     */
    List<HashMap<String, Object>> GetOrderInventory(IWMSRequest iRequest, Long warehouseId, Long companyId, Long ownerId, int page, int pagesize);

    /**
     * 查询出库单库存
     *
     * @param wmsRequest
     * @param warehouseId
     * @param companyId
     * @param ownerId        货主
     * @param pageIndex
     * @param pageSize
     * @return
     */
    List<HashMap<String, Object>> getOrderInvnetoryStockdbOrder(IWMSRequest wmsRequest, Long warehouseId,
                                                                Long companyId,Long ownerId, int pageIndex, int pageSize);

    /**
     * Derives one Stock from a header and a single line; declares no checked exception.
     */
    public Stock generateStockByOutboundOrder(OutboundOrder ord, OutboundOrderDetail outboundDetail);

    /**
     * Same inputs as generateStockByOutboundOrder plus a TaskxjDetail, producing a StockLockLog
     * instead of a Stock.
     */
    public StockLockLog generateStockLockLogByOutboundOrder(OutboundOrder ord,
                                                            OutboundOrderDetail outboundDetail, TaskxjDetail detail);
}
