/*
 * Declares stock-transfer order operations: paged header listing and pick-up summary, batch
 * updates and bulk operations that report through ResponseData, execution by header id, task
 * assignment and cancellation returning JSONObject, and a paged inventory lookup returning
 * String-keyed maps.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.alibaba.fastjson.JSONObject;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IWrmStockdbOrderService extends IBaseService<WrmStockdbOrder>, ProxySelf<IWrmStockdbOrderService> {

    List<WrmStockdbOrder> queryAll(IWMSRequest iRequest, WrmStockdbOrder stockdbOrder, int page, int pageSize);

    /**
     * Reports its outcome through the returned ResponseData and declares no checked exception.
     */
    ResponseData BatchUpdateOrder(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, WrmStockdbOrder stockdbOrder);

    ResponseData OperatorOrder(HttpServletRequest request, IWMSRequest wmsRequest, Locale locale, List<WrmStockdbOrder> inboundAsns);

    /**
     * Acts on one header id and returns nothing, so failure is signalled only by a thrown
     * exception.
     */
    void ExecuteWrmStock(IWMSRequest iRequest, Locale locale, Long headerId) throws Exception;

    /**
     * The result is a fastjson JSONObject rather than the String used by the outbound order
     * assignmentTask.
     */
    JSONObject assignmentTask(IWMSRequest iRequest, List<WrmStockdbOrder> stockdbOrders, Locale locale)throws Exception ;

    /**
     * Takes the same inputs as assignmentTask and also returns a JSONObject.
     */
    JSONObject assignmentCancelTask(IWMSRequest iRequest, List<WrmStockdbOrder> stockdbOrders, Locale locale)throws Exception ;

    List<HashMap<String, Object>> GetOrderInventory(IWMSRequest wmsRequest, Long warehouseId, Long orderId,Long ownerId, int pageIndex, int pageSize);

    /**
     * Paged: pageIndex and pageSize limit the rows, with the passed WrmStockdbOrder as filter.
     */
    List<WrmStockdbOrder> queryPickUpSummary(IWMSRequest wmsRequest, WrmStockdbOrder stockdbOrder, int pageIndex, int pageSize);
}
