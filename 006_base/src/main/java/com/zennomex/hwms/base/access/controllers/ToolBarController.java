/*
 * Turns the resource items available to a role within a function into toolbar DTOs:
 * IRoleResourceItemService supplies MenuItems for roleId and functionId, and ToolBarService
 * converts them.
 */
package com.zennomex.hwms.base.access.controllers;

import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hap.function.service.IRoleResourceItemService;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.dto.ToolBar;
import com.zennomex.hwms.base.access.service.ToolBarService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ToolBarController extends WMSBaseController {

	@Autowired
	private ToolBarService toolBarService;
	@Autowired
	private IRoleResourceItemService roleResourceItemService;

	/**
	 * Both ids are optional, so either may reach the service as null. Any exception from the query
	 * or the conversion propagates, since the method declares throws Exception.
	 */
	@RequestMapping(value = "/toolbar/query")
	@ResponseBody
	public ResponseData ToolbarQuery(HttpServletRequest request,
			@RequestParam(required = false) Long roleId,
			@RequestParam(required = false) Long functionId) throws Exception {
		createRequestContext(request);
		List<MenuItem> menuItems = roleResourceItemService.queryResourceItems(
				createRequestContext(request), roleId, functionId);
		List<ToolBar> toolBars = toolBarService.generateDto(menuItems);
		return new ResponseData(toolBars);
	}

}
