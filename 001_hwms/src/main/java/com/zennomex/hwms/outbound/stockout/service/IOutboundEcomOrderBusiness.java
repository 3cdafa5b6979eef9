/*
 * Declares the operations on e-commerce outbound orders: cancellation by header id, audit and
 * reverse audit, create or update, receiver updates, execution, rejection, exception handling,
 * inventory lookup, task assignment and cancellation, and building stock-lock log entries.
 * Header-level calls take OutboundEcomOrder objects, while Execute, Reject and ExceptionHandle
 * work on lists of OutboundEcomOrderDetail lines. Most calls take an IWMSRequest and a Locale.
 * Cancellation, Audit, UnAudit and CreateOrUpdate also take the HttpServletRequest. batchExecute
 * is the only call that takes neither request object.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.task.dto.TaskxjDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IOutboundEcomOrderBusiness {
      // 取消电商订单
    public void Cancellation(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, Long headerId,
     String cancelReason) throws Exception;
     // 审核电商单据
     public void Audit(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, List<OutboundEcomOrder> ords) throws Exception;
    // 反审核
    public void UnAudit(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, List<OutboundEcomOrder> ords) throws Exception ;
    // 创建及更新电商单据
    void CreateOrUpdate(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, OutboundEcomOrder ords) throws Exception;
    //更新电商收货人等信息
    public void UpdateReceiverInfo(IWMSRequest iRequest, OutboundEcomOrder ord);
    // 执行电商订单
    void Execute(IWMSRequest iRequest, Locale locale, List<OutboundEcomOrderDetail> details) throws Exception ;
     // 执行电商订单
    void batchExecute(Locale locale, List<OutboundEcomOrder> orders) throws Exception ;
    // 拒绝电商订单
    void Reject(IWMSRequest iRequest, Locale locale, List<OutboundEcomOrderDetail> details) throws Exception ;
    /**
     * Unlike Execute and Reject, declares no checked exception, so any failure reaches callers
     * only as an unchecked exception.
     */
    void ExceptionHandle(IWMSRequest iRequest, Locale locale, List<OutboundEcomOrderDetail> details);

    /**
     * 获取订单库存
     *
     * @param iRequest
     * @param orderId
     * @param page
     * @param pagesize
     * @return List<HashMap < String, Object>>
     */
    public List<HashMap<String,Object>> GetOrderInventory(IWMSRequest iRequest, Long orderId, int page, int pagesize);

    /**
     * 动态任务类型，导入出库单动态指定任务类型
     * @param ords
     * @return
     * @throws Exception
     */
    public String assignmentTask(List<OutboundEcomOrder> ords, IWMSRequest iRequest)throws Exception ;

    /**
     * Takes the same order list and request as assignmentTask and also returns a String; declared
     * exceptions propagate to the caller.
     */
    public String assignmentCancell(List<OutboundEcomOrder> ords, IWMSRequest iRequest)throws Exception ;

    /**
     * Builds one StockLockLog from an order header, one of its detail lines and a TaskxjDetail;
     * declares no checked exception.
     */
    public StockLockLog generateStockLockLogByOutboundEcomOrder(OutboundEcomOrder ord, OutboundEcomOrderDetail outboundDetail, TaskxjDetail detail);
}
