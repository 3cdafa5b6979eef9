/*
 * Exposes query, batch save and batch delete for rule order flow rows under /sys/rule/order/flow.
 * Each is a thin pass-through to IRuleOrderFlowService that wraps the outcome in a ResponseData.
 * It has no export path.
 */
package com.zennomex.hwms.rule.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.rule.dto.RuleOrderFlow;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RuleOrderFlowController extends BaseController {

    @Autowired
    private IRuleOrderFlowService service;


    /**
     * RuleOrderFlow fields from request parameters form the filter. page and pageSize default to 1
     * and 10.
     */
    @RequestMapping(value = "/sys/rule/order/flow/query")
    @ResponseBody
    public ResponseData query(RuleOrderFlow dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * The request context goes to batchUpdate together with the posted list.
     */
    @RequestMapping(value = "/sys/rule/order/flow/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<RuleOrderFlow> dto) {
        IRequest requestCtx = this.createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /**
     * Called without a request context. The reply is an empty ResponseData whenever batchDelete
     * returns normally.
     */
    @RequestMapping(value = "/sys/rule/order/flow/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<RuleOrderFlow> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }
}
