/*
 * HTTP endpoints for SoIssue headers that return JSON. Each handler hands its work to
 * ISoIssueService and wraps the outcome in a ResponseData. Query binds its filter from request
 * parameters and pages the result. Submit and remove read a JSON body instead. Query and submit
 * first build an IRequest from the servlet request; remove does not.
 */
package com.zennomex.hwms.outbound.solssue.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.outbound.solssue.dto.SoIssue;
import com.zennomex.hwms.outbound.solssue.service.ISoIssueService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SoIssueController extends BaseController {

    @Autowired
    private ISoIssueService service;

    /**
     * Spring binds the SoIssue filter fields from the query parameters. Without page or pageSize
     * parameters the first page of 10 rows is returned.
     */
    @RequestMapping(value = "/ord/so/issue/query")
    @ResponseBody
    public ResponseData query(SoIssue dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // The selected page is returned as the ResponseData payload, so the client gets the rows
        // themselves.
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * The JSON body is one SoIssue, not a list. Any exception from createIssueByBillCode goes up
     * to Spring, so the empty success response is only built when the call returns normally.
     */
    @RequestMapping(value = "/ord/so/issue/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody SoIssue dto) throws Exception {
        IRequest requestCtx = createRequestContext(request);
        service.createIssueByBillCode(requestCtx, dto);
        return new ResponseData();
    }

    /**
     * The body is a list of SoIssue headers. An empty list still gets a success response.
     */
    @RequestMapping(value = "/ord/so/issue/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<SoIssue> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }

}
