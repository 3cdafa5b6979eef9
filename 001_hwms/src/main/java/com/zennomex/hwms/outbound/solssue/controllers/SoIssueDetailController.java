/*
 * HTTP endpoints for SoIssueDetail lines, with the same shape as the header controller. Query
 * pages rows through ISoIssueDetailService.select using the filter and paging parameters. Submit
 * passes a JSON list of detail rows, with the IRequest, to batchUpdate and sends back what that
 * call returns. Remove passes the list to batchDelete without a request context and answers with
 * an empty ResponseData.
 */
package com.zennomex.hwms.outbound.solssue.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.outbound.solssue.dto.SoIssueDetail;
import com.zennomex.hwms.outbound.solssue.service.ISoIssueDetailService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SoIssueDetailController extends BaseController {

    @Autowired
    private ISoIssueDetailService service;

    /**
     * The detail filter is bound from the query parameters. page defaults to 1 and pageSize to 10
     * when the client leaves them out.
     */
    @RequestMapping(value = "/ord/so/issue/detail/query")
    @ResponseBody
    public ResponseData query(SoIssueDetail dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/ord/so/issue/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<SoIssueDetail> dto) {
        IRequest requestCtx = createRequestContext(request);
        // Whatever batchUpdate returns becomes the response payload, so the client sees its result
        // rather than an empty body.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    @RequestMapping(value = "/ord/so/issue/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<SoIssueDetail> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }

}
