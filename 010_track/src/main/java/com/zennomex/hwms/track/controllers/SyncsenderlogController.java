/*
 * Serves the HTTP endpoints for Syncsenderlog records: paged select, batch submit and batch
 * removal, all delegating to ISyncsenderlogService. Like the receiver-log controller, it extends
 * BaseController and builds the plain IRequest context for query and submit.
 */
package com.zennomex.hwms.track.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.track.dto.Syncsenderlog;
import com.zennomex.hwms.track.service.ISyncsenderlogService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SyncsenderlogController extends BaseController {

	@Autowired
	private ISyncsenderlogService service;

	/**
	 * The dto is bound from request parameters, not a body. Without page parameters the inherited
	 * select receives page 1 and size 10.
	 */
	@RequestMapping(value = "/sys/syncsenderlog/query")
	@ResponseBody
	public ResponseData query(Syncsenderlog dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.select(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/syncsenderlog/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Syncsenderlog> dto) {
		IRequest requestCtx = createRequestContext(request);
		// The whole posted list goes to the inherited batchUpdate, and its return value is wrapped
		// as the response data.
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}

	@RequestMapping(value = "/sys/syncsenderlog/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<Syncsenderlog> dto) {
		// No context is created for deletion. An empty ResponseData is returned after batchDelete
		// completes.
		service.batchDelete(dto);
		return new ResponseData();
	}
	
}
