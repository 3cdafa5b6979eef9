/*
 * Exposes HTTP endpoints for collect-source-bill records: a paged query, a batch save, a batch
 * delete and a paged comparison query. Each handler makes one call on ICollectSourceBillService
 * and wraps what it returns in a ResponseData. The page and pageSize request parameters default to
 * 1 and 10.
 */
package com.zennomex.hwms.outbound.collectsourcebill.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.outbound.collectsourcebill.dto.CollectSourceBill;
import com.zennomex.hwms.outbound.collectsourcebill.service.ICollectSourceBillService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CollectSourceBillController extends BaseController {
    @Autowired
    private ICollectSourceBillService service;

    @RequestMapping(value = "/csb/collect/source/bill/query")
    @ResponseBody
    public ResponseData query(CollectSourceBill dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // Query fields are bound from request parameters into dto, since the parameter has no
        // @RequestBody, and the service's result becomes the response payload.
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/csb/collect/source/bill/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<CollectSourceBill> dto) {
        IRequest requestCtx = createRequestContext(request);
        // The whole posted JSON array goes to a single batchUpdate call, and its return value
        // becomes the response payload.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    @RequestMapping(value = "/csb/collect/source/bill/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<CollectSourceBill> dto) {
        // Nothing from the delete is returned, only a default ResponseData; an exception thrown by
        // batchDelete leaves the handler instead of becoming a failed response.
        service.batchDelete(dto);
        return new ResponseData();
    }

    @RequestMapping(value = "/csb/collect/source/bill/queryCollectSourceBillByPage")
    @ResponseBody
    public ResponseData queryCollectSourceBillByPage(CollectSourceBill dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // Routes to the comparison query in CollectSourceBillServiceImpl, which pages the mapper
        // query and tags each row with IsDiff and DiffType; only dto, page and pageSize are
        // passed, not the request context built above.
        return new ResponseData(service.queryCollectSourceBillByPage(dto,page,pageSize));
    }

}
