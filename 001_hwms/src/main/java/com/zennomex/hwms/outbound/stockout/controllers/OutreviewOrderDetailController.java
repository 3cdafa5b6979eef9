/*
 * Serves paged query, batch save and batch delete for outbound review detail lines, each
 * forwarding the bound DTO or list to IOutreviewOrderDetailService and wrapping the result in
 * ResponseData. It extends BaseController, so its handlers use the plain IRequest context rather
 * than the WMS one.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrderDetail;
import com.zennomex.hwms.outbound.stockout.service.IOutreviewOrderDetailService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class OutreviewOrderDetailController extends BaseController {

	@Autowired
	private IOutreviewOrderDetailService service;
	
	@RequestMapping(value = "/ord/outreview/order/detail/query")
	@ResponseBody
	public ResponseData query(OutreviewOrderDetail dto,
			@RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize,
			HttpServletRequest request) {
		// page and pageSize default to 1 and 10; the service receives them with the filter DTO and
		// the context, and its result becomes the response rows.
		IRequest iRequest = createRequestContext(request);
		return new ResponseData(service.query(dto, page, pageSize, iRequest));
	}
	
	@RequestMapping(value = "/ord/outreview/order/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<OutreviewOrderDetail> dto) {
		// Whatever batchUpdate returns for the posted list is wrapped as the response.
		IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }
	
	@RequestMapping(value = "/ord/outreview/order/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OutreviewOrderDetail> dto) {
        // Deletion runs with no request context; the client gets a default ResponseData once
        // batchDelete returns.
        service.batchDelete(dto);
        return new ResponseData();
    }


}
