/*
 * Handles query, batch save and batch delete for stockdb order detail lines through
 * IWrmStockdbOrderDetailService, wrapping each result in ResponseData. Query and save build
 * different contexts: query uses the WMS request context and calls queryAll, while save uses the
 * plain IRequest context available from the base controller chain.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetail;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class WrmStockdbOrderDetailController extends WMSBaseController {

	@Autowired
	private IWrmStockdbOrderDetailService service;
	
	@RequestMapping(value = "/wrm/stockdb/detail/query")
	@ResponseBody
	public ResponseData query(WrmStockdbOrderDetail dto,
			@RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize,
			HttpServletRequest request) {
		// queryAll receives only the WMS context and the filter DTO, and its result is returned as
		// the response rows.
		IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(service.queryAll(requestContext, dto));
        return result;
	}
	
	@RequestMapping(value = "/wrm/stockdb/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<WrmStockdbOrderDetail> dto) {
		// batchUpdate takes the plain IRequest context here, not the IWMSRequest built for query,
		// and its return value becomes the response.
		IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }
	
	@RequestMapping(value = "/wrm/stockdb/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<WrmStockdbOrderDetail> dto) {
        // No context is created for deletion; a default ResponseData is returned after batchDelete
        // completes.
        service.batchDelete(dto);
        return new ResponseData();
    }


}
