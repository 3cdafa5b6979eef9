/*
 * Exposes paged query, batch save and batch delete for employee-owner records, and each one
 * delegates to IEmployeeOwnersService.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeOwners;
import com.zennomex.hwms.base.service.IEmployeeOwnersService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class EmployeeOwnersController extends WMSBaseController {

	@Autowired
	private IEmployeeOwnersService service;
	
	@RequestMapping(value = "/sys/employee/owners/query")
	@ResponseBody
	public ResponseData query(EmployeeOwners dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		// Page defaults to 1 and page size to 10; the WMS request context is built from the
		// servlet request and passed with the filter DTO.
		return new ResponseData(service.query(requestContext, dto, page, pageSize));
	}
	
	@RequestMapping(value = "/sys/employee/owners/submit")
	@ResponseBody
	public ResponseData update(@RequestBody List<EmployeeOwners> dto,BindingResult result, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		// The service receives the request locale alongside the list and builds the ResponseData
		// itself, which is returned unchanged.
		return service.batchUpdate(requestContext, request.getLocale(), dto);
	}
	
	@RequestMapping(value = "/sys/employee/owners/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody  List<EmployeeOwners> dto) {
		// Deletes the posted rows without building a request context and answers with a default
		// ResponseData once batchDelete returns.
		service.batchDelete(dto);
		return new ResponseData();
	}

}
