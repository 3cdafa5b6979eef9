/*
 * Declares data access for general outbound order lines, mirroring the e-commerce detail service
 * with lowerCamel method names. Lookups are keyed by order or header id, and amount queries use
 * OutboundOrderDetailVo.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetailVo;

import java.util.List;

public interface IOutboundOrderDetailService extends IBaseService<OutboundOrderDetail>, ProxySelf<IOutboundOrderDetailService> {

    /**
     * Filters by the fields set on the passed detail, with no paging.
     */
    List<OutboundOrderDetail> queryDetailAll(OutboundOrderDetail outboundOrderDetail);

    List<OutboundOrderDetail> getOrderExecuteDetail(IWMSRequest iRequest, Long orderId);

    List<OutboundOrderDetail> getOrderRejectDetail(IWMSRequest iRequest, Long orderI);

    /**
     * Returns a boolean, so a caller can check for exception lines before loading them with
     * getExceptionHandleDetail.
     */
    boolean existsExceptionHandleDetail(IWMSRequest iRequest, Long orderId);

    List<OutboundOrderDetail> getExceptionHandleDetail(IWMSRequest iRequest, Long orderId);

    /**
     * Returns one Long total per header id, not a list of lines.
     */
    Long getOrderDetailOutTotal(IWMSRequest iRequest, Long headerId);

    public OutboundOrderDetail queryOutOrderAmoutBySku(OutboundOrderDetailVo outboundOrderDetail);


    /**
     * Takes the same OutboundOrderDetailVo type as queryOutOrderAmoutBySku and returns a single
     * detail.
     */
    public OutboundOrderDetail queryOutOrderAmoutByCidCode(OutboundOrderDetailVo outboundOrderDetail);
}
