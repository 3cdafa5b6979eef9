/*
 * Serves the HTTP endpoints for Syncreceiverlog records: paged select, batch submit and batch
 * removal, all delegating to ISyncreceiverlogService. Unlike the Billlock and Oplog controllers,
 * it extends BaseController, and query and submit build only the plain IRequest context.
 */
package com.zennomex.hwms.track.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.track.dto.Syncreceiverlog;
import com.zennomex.hwms.track.service.ISyncreceiverlogService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SyncreceiverlogController extends BaseController{

	@Autowired
	private ISyncreceiverlogService service;
	
	/**
	 * Filter fields come from request parameters. Paging falls back to page 1 with 10 rows and is
	 * passed to the inherited select.
	 */
	@RequestMapping(value = "/sys/syncreceiverlog/query")
	@ResponseBody
	public ResponseData query(Syncreceiverlog dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.select(requestContext, dto, page, pageSize));
	}
	
	@RequestMapping(value = "/sys/syncreceiverlog/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Syncreceiverlog> dto) {
		IRequest requestCtx = createRequestContext(request);
		// The posted JSON list is handed whole to the inherited batchUpdate, and its return value
		// becomes the response payload.
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}
	
	@RequestMapping(value = "/sys/syncreceiverlog/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<Syncreceiverlog> dto) {
		// Removal needs no request context. The response is an empty ResponseData once batchDelete
		// returns.
		service.batchDelete(dto);
		return new ResponseData();
	}
	
}
