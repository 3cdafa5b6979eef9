/*
 * Declares the business operations on general outbound orders, in the same shape as the e-commerce
 * variant: cancellation by order id, audit and reverse audit, create or update, receiver updates,
 * execution, rejection, exception handling and inventory lookup. Two operations go beyond that
 * set. OutboundCloseRowHandle takes a whole OutboundOrder together with the HttpServletRequest and
 * returns a String. assignmentTask and assignmentCancell take the header list together with a
 * separate list of OutboundOrderDetail lines. batchExecute takes a list of OutboundOrder headers,
 * not detail lines, and no IWMSRequest.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IOutboundOrderBusiness {
      // 取消出库订单
    public void Cancellation(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, Long orderId,
                             String cancelReason) throws Exception;
    /**
     * 关闭出库订单行
     * @param httpServletRequest
     * @param iRequest
     * @param outboundOrderDetail
     * @return
     * @throws Exception
     */
    public String OutboundCloseRowHandle(HttpServletRequest httpServletRequest, IWMSRequest iRequest, OutboundOrder outboundOrderDetail) throws Exception ;

    // 审核出库单据
     public void Audit(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, List<OutboundOrder> ords) throws Exception;
    // 反审核
    public void UnAudit(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, List<OutboundOrder> ords) throws Exception ;
    // 创建及更新出库单据
    void CreateOrUpdate(HttpServletRequest httpServletRequest, IWMSRequest iRequest, Locale locale, OutboundOrder ords) throws Exception;
    //更新出库收货人等信息
    public void UpdateReceiverInfo(IWMSRequest iRequest, OutboundOrder ord);
    // 执行出库订单
    void Execute(IWMSRequest iRequest, Locale locale, List<OutboundOrderDetail> details) throws Exception ;
     // 执行出库订单
    void batchExecute(Locale locale, List<OutboundOrder> details) throws Exception ;
    // 拒绝出库订单
    void Reject(IWMSRequest iRequest, Locale locale, List<OutboundOrderDetail> details) throws Exception ;
    // 异常处理
    void ExceptionHandle(IWMSRequest iRequest, Locale locale, List<OutboundOrderDetail> details);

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
    public String assignmentTask(List<OutboundOrder> ords, List<OutboundOrderDetail> orderDetailList, IWMSRequest iRequest)throws Exception ;

    /**
     * Takes the header list, the detail list and the request in the same order as assignmentTask
     * and also returns a String. Any declared exception propagates to the caller.
     */
    public String assignmentCancell(List<OutboundOrder> ords, List<OutboundOrderDetail> orderDetailList, IWMSRequest iRequest)throws Exception ;


}
