/*
 * Declares data access for e-commerce outbound order lines on top of the generic IBaseService
 * operations, with lookups keyed by order or header id and amount queries driven by
 * OutboundOrderDetailVo.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetailVo;

import java.util.List;

public interface IOutboundEcomOrderDetailService extends IBaseService<OutboundEcomOrderDetail>, ProxySelf<IOutboundEcomOrderDetailService> {

    /**
     * The passed detail acts as the filter, and no paging arguments are taken.
     */
    List<OutboundEcomOrderDetail> queryDetailAll(OutboundEcomOrderDetail outboundOrderDetail);

    List<OutboundEcomOrderDetail> GetOrderExecuteDetail(IWMSRequest iRequest, Long orderId);
    List<OutboundEcomOrderDetail> GetOrderRejectDetail(IWMSRequest iRequest, Long orderI);
    /**
     * Returns a boolean, which lets a caller test for lines before fetching them with
     * GetExceptionHandleDetail.
     */
    boolean ExistsExceptionHandleDetail(IWMSRequest iRequest, Long orderId);
    List<OutboundEcomOrderDetail> GetExceptionHandleDetail(IWMSRequest iRequest, Long orderId);
    Long GetOrderDetailOutTotal(IWMSRequest iRequest, Long headerId);
    /**
     * Takes the same OutboundOrderDetailVo type as the CidCode variant below, but returns a single
     * detail rather than a list.
     */
    public OutboundEcomOrderDetail queryOutOrderAmoutBySku(OutboundOrderDetailVo outboundOrderDetail);
    public OutboundEcomOrderDetail queryOutOrderAmoutByCidCode(OutboundOrderDetailVo outboundOrderDetail);
}
