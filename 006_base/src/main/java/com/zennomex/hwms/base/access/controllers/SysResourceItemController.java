/*
 * Handles query, batch save and batch delete of resource items over HTTP, each delegating to
 * ISysResourceItemService. Save validates the whole posted list first. If any item fails, it
 * returns a failed ResponseData with the error message and does not call the service.
 */
package com.zennomex.hwms.base.access.controllers;

import com.zennomex.hap.core.exception.BaseException;
import com.zennomex.hap.function.dto.Resource;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.dto.SysResourceItem;
import com.zennomex.hwms.base.access.service.ISysResourceItemService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SysResourceItemController extends BaseController {
	@Autowired
	private ISysResourceItemService iSysResourceItemService;

	/**
	 * 查询资源项
	 * 
	 * @param request
	 * @param resource
	 * @return
	 */
	@RequestMapping(value = "/sys/resource/item/query")
	@ResponseBody
	public ResponseData queryResourceItems(HttpServletRequest request, Resource resource) {
		// Builds a request context from the HTTP request and returns the items the service selects
		// for the given resource.
		return new ResponseData(iSysResourceItemService.selectResourceItems(createRequestContext(request), resource));
	}

	/**
	 * 保存资源项
	 * 
	 * @param request
	 * @param sysResourceItemList
	 * @param result
	 * @return
	 * @throws BaseException
	 */
	@RequestMapping(value = "/sys/resource/item/submit")
	@ResponseBody
	public ResponseData submitResourceItem(HttpServletRequest request,
			@RequestBody List<SysResourceItem> sysResourceItemList, BindingResult result) throws BaseException {
		// Validation records errors in result, and getErrorMessage turns them into a message for
		// this request. BatchUpdate runs only when the list has no errors.
		getValidator().validate(sysResourceItemList, result);
		if (result.hasErrors()) {
			ResponseData responseData = new ResponseData(false);
			responseData.setMessage(getErrorMessage(result, request));
			return responseData;
		}
		return new ResponseData(iSysResourceItemService.BatchUpdate(createRequestContext(request), sysResourceItemList));
	}

	/**
	 * 删除资源项
	 * 
	 * @param request
	 *            请求
	 * @param dto
	 * @return ResponseData responseData
	 */
	@RequestMapping(value = "/sys/resource/item/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<SysResourceItem> dto) {
		// Deletion has no validation step and always answers with a default ResponseData; any
		// exception from the service propagates.
		iSysResourceItemService.batchDelete(dto);
		return new ResponseData();
	}
}
