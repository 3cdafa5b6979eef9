/*
 * Serves the HTTP endpoints for Oplog records: paged query, batch submit and batch removal, each
 * delegating to IOplogService. The query builds the WMS request context, while submit builds the
 * plain IRequest context, so the two handlers pass different context types to the service.
 */
package com.zennomex.hwms.track.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.service.IOplogService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class OplogController extends WMSBaseController{

	@Autowired
	private IOplogService service;
	
	/**
	 * Filter fields are bound from request parameters. Page and pageSize default to 1 and 10 and
	 * are handed to queryAll, which does the paging.
	 */
	@RequestMapping(value = "/sys/oplog/query")
	@ResponseBody
	public ResponseData query(Oplog dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		ResponseData result=new ResponseData(service.queryAll(requestContext,dto,page,pageSize));
		return result;
	}
	
	@RequestMapping(value = "/sys/oplog/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Oplog> dto) {
		// batchUpdate is an inherited service method that takes the plain IRequest rather than the
		// WMS context used by query.
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx,dto));
	}
	
	@RequestMapping(value = "/sys/oplog/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<Oplog> dto) {
		// Removal builds no request context and answers with an empty ResponseData once
		// batchDelete returns.
		service.batchDelete(dto);
		return new ResponseData();
	}
	
}
