/*
 * Exposes plain query, submit and remove endpoints for outbound shipment detail lines under
 * /ord/outbound/out/detail, each passing straight to IOutboundOutDetailService. It uses the base
 * request context, not the WMS one, and no handler catches exceptions, so service failures
 * propagate to the framework instead of becoming failure responses.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class OutboundOutDetailController extends BaseController {

    @Autowired
    private IOutboundOutDetailService service;
    @RequestMapping(value = "/ord/outbound/out/detail/query")
    @ResponseBody
    public ResponseData query(OutboundOutDetail dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // Pages details filtered by the bound DTO; page defaults to 1 and pageSize to 10.
        return new ResponseData(service.select(requestContext,dto,page,pageSize));
    }
    @RequestMapping(value = "/ord/outbound/out/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<OutboundOutDetail> dto) {
        IRequest requestCtx = createRequestContext(request);
        // The whole posted list goes to batchUpdate, and the rows it returns become the response
        // rows.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }
    @RequestMapping(value = "/ord/outbound/out/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OutboundOutDetail> dto) {
        // No request context is built; the posted list goes to batchDelete as received.
        service.batchDelete(dto);
        return new ResponseData();
    }

}
