/*
 * Offers paged query and batch save of employee-warehouse records, building a WMS request context
 * from each servlet request and passing it to IEmployeeWarehouseService.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;
import com.zennomex.hwms.base.service.IEmployeeWarehouseService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class EmployeeWarehouseController extends WMSBaseController {

	@Autowired
	private IEmployeeWarehouseService service;
	
	@RequestMapping(value = "/hr/employee/warehouse/query")
	@ResponseBody
	public ResponseData query(EmployeeWarehouse dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		// Page defaults to 1 and page size to 10 when absent, and the filter DTO is bound from
		// request parameters.
		return new ResponseData(service.query(requestContext, dto, page, pageSize));
	}
	
	@RequestMapping(value = "/hr/employee/warehouse/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<EmployeeWarehouse> dto) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		// The service receives the request locale with the list and produces the ResponseData that
		// is returned unchanged.
		return service.batchUpdate(requestContext, request.getLocale(), dto);
	}

}
