/*
 * Exposes thin Spring MVC endpoints for batch rule detail records: a paged query, a lookup by rule
 * id, a batch save and a batch delete. Each handler builds a request context from the servlet
 * request and passes the request body or bound parameters straight to the detail service. The
 * service result, or nothing for the delete, is wrapped in a ResponseData.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.dto.BatchRuleDetail;
import com.zennomex.hwms.base.service.IBatchRuleDetailService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *
 * 生单规则明细表控制类
 */
@Controller
public class BatchRuleDetailController extends WMSBaseController {

	@Autowired
	private IBatchRuleDetailService service;
	
   
	@RequestMapping("/sys/base/batch/rule/detail/query")
    @ResponseBody
    public ResponseData query(BatchRuleDetail dto, @RequestParam(defaultValue = DEFAULT_PAGE) int page,
                              @RequestParam(defaultValue = DEFAULT_PAGE_SIZE) int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }
	@RequestMapping("/sys/base/batch/rule/detail/queryRuleDetailByRuleId")
    @ResponseBody
    public ResponseData queryRuleDetailByRuleId(BatchRuleDetail dto,HttpServletRequest request) {
        // The returned context is discarded, since queryRuleDetailByRuleId takes only the dto.
        createRequestContext(request);
        return new ResponseData(service.queryRuleDetailByRuleId(dto));
    }
	
	@RequestMapping("/sys/base/batch/rule/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<BatchRuleDetail> dto) {
        IRequest requestCtx = createRequestContext(request);
        // batchUpdate receives the context together with the whole list, and its result is wrapped
        // unchanged.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }
	
	@RequestMapping("/sys/base/batch/rule/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<BatchRuleDetail> dto) {

        // batchDelete takes no context argument, so the context is published through RequestHelper
        // first.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        service.batchDelete(dto);

        return new ResponseData();
    }
}
