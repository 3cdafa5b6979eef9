/*
 * Exposes paged query, batch submit and batch delete of container templates over HTTP. Each
 * handler builds a request context from the servlet request and hands the work to
 * IBaseContainerTempService. Query and submit pass that context as an argument, while delete
 * stores it as the current request through RequestHelper before the batch delete.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.BaseContainerTemp;
import com.zennomex.hwms.base.service.IBaseContainerTempService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BaseContainerTempController extends BaseController {
	@Autowired
	private IBaseContainerTempService service;

	@RequestMapping(value = "/sys/base/container/temp/query")
	@ResponseBody
	public ResponseData query(BaseContainerTemp dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		// Returns one page of templates; page defaults to 1 and pageSize to 10.
		return new ResponseData(service.select(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/base/container/temp/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<BaseContainerTemp> dto) {
		IRequest requestCtx = createRequestContext(request);
		// The list returned by batchUpdate is wrapped as the response rows.
		return new ResponseData(service.batchUpdate(requestCtx, dto));

	}

	@RequestMapping(value = "/sys/base/container/temp/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<BaseContainerTemp> dto) {
		RequestHelper.setCurrentRequest(createRequestContext(request));
		service.batchDelete(dto);
		// An empty ResponseData is returned once batchDelete finishes without throwing.
		return new ResponseData();
	}

}
