/*
 * Declares queries over e-commerce outbound order headers: a paged filtered listing, two paged
 * inventory lookups that return rows as String-keyed maps, and wave creation from a list of
 * orders.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;

import java.util.HashMap;
import java.util.List;

public interface IOutboundEcomOrderService extends IBaseService<OutboundEcomOrder>, ProxySelf<IOutboundEcomOrderService> {

    /**
     * 查询电商单据
     *
     * @param iRequest
     * @param outboundOrder
     * @param page
     * @param pagesize
     * @return
     */
    List<OutboundEcomOrder> queryAll(IWMSRequest iRequest, OutboundEcomOrder outboundOrder, int page, int pagesize);
    /**
     * Unlike the business-layer GetOrderInventory, this takes warehouse and owner ids as well as
     * the order id. Each row comes back as a HashMap of column name to value.
     */
    List<HashMap<String,Object>> GetOrderInventory(IWMSRequest iRequest,Long warehouseId,Long orderId,Long ownerId, int page, int pagesize);
    /**
     * Takes the core IRequest rather than IWMSRequest. It works on a whole list of orders at once
     * and can throw a checked exception.
     */
    void createWave(IRequest iRequest, List<OutboundEcomOrder> ords)throws Exception;

    /**
     * 查看电商订单库存
     * @param iRequest
     * @param warehouseId
     * @param orderId
     * @param ownerId
     * @param page
     * @param pagesize
     * @return
     */
    List<HashMap<String,Object>> getOrderInvnetoryStockdbOrder(IWMSRequest iRequest,Long warehouseId,Long orderId,Long ownerId,
                                                                                int page, int pagesize);
}
