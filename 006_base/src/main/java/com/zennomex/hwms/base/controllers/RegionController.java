/*
 * Exposes query, batch update and batch delete for Region records, each passing a request context
 * built from the HTTP request to IRegionService.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.Region;
import com.zennomex.hwms.base.service.IRegionService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RegionController extends BaseController {

	@Autowired
	private IRegionService service;

	/**
	 * Returns one page of regions matching the fields bound from the request into dto; page and
	 * pageSize default to 1 and 10.
	 */
	@RequestMapping(value = "/sys/base/region/query")
	@ResponseBody
	public ResponseData query(Region dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.select(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/base/region/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Region> dto) {
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}

	@RequestMapping(value = "/sys/base/region/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<Region> dto) {
		// batchDelete takes no request context, so the context is registered through RequestHelper
		// before the call.
		RequestHelper.setCurrentRequest(createRequestContext(request));
		service.batchDelete(dto);
		return new ResponseData();
	}
}
