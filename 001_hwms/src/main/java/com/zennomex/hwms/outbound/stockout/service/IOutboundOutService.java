/*
 * Declares a paged listing of outbound-out headers and a bulk operation that reports its result as
 * ResponseData.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IOutboundOutService extends IBaseService<OutboundOut>, ProxySelf<IOutboundOutService> {

    List<OutboundOut> queryAll(IWMSRequest iRequest, OutboundOut outboundOut, int page, int pageSize);

    /**
     * Declares no checked exception; the outcome comes back in the returned ResponseData.
     */
    ResponseData OperatorOrder(HttpServletRequest request, IWMSRequest wmsRequest, Locale locale, List<OutboundOut> inboundAsns);
}
