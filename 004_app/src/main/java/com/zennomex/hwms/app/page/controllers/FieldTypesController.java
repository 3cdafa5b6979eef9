/*
 * Spring MVC endpoints for querying, saving and deleting FieldTypes records. Each one builds a
 * request context from the servlet request, delegates to IFieldTypesService, and writes a
 * ResponseData as the response body.
 */
package com.zennomex.hwms.app.page.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.page.dto.FieldTypes;
import com.zennomex.hwms.app.page.service.IFieldTypesService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller

public class FieldTypesController extends BaseController{
    @Autowired
	private IFieldTypesService service;
	
		
	@RequestMapping(value = "/hwms/app/field/types/query")
	@ResponseBody
	public ResponseData query(FieldTypes dto,
			@RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize,HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.selectAllValues(requestContext,dto, page, pageSize));
	}

	@RequestMapping(value = "/hwms/app/field/types/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<FieldTypes> dto) {
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx,dto));
	}


	@RequestMapping(value = "/hwms/app/field/types/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<FieldTypes> dto) {
		// batchDelete takes no request context, so the context is placed on RequestHelper first.
		// The empty ResponseData that follows carries no deleted rows.
		RequestHelper.setCurrentRequest(createRequestContext(request));
		service.batchDelete(dto);
		return new ResponseData();
	}
}
