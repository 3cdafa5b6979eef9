/*
 * Serves two endpoints that return audit records for personalized field value rules
 * (FieldsValuePers). Each handler turns the servlet request into a request context, sends a filter
 * DTO and paging values to the injected audit service, and returns the service result inside a
 * ResponseData. The query endpoint binds its filter fields from request parameters, while the
 * detail endpoint builds its filter from the uid in the URL.
 */
package com.zennomex.hwms.app.personal.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;
import com.zennomex.hwms.app.personal.service.IFieldsValuePersAuditService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * 手持功能字段取值-个性化
 * 
 */
@Controller
public class FieldsValuePersAuditController extends BaseController {

	/**
	 * The injected audit service runs every lookup; nothing else is stored on the controller.
	 */
	@Autowired
	private IFieldsValuePersAuditService service;

	@RequestMapping(value = "/hwms/app/fields/value/pers/audit/query")
	@ResponseBody
	public ResponseData queryAuditFieldsValuePers(HttpServletRequest request, @ModelAttribute FieldsValuePers dto,
			@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize) {
		IRequest iRequest = createRequestContext(request);
		// Omitted paging parameters fall back to page 1 with 10 rows, so a request without them
		// gets the first ten audit entries.
		return new ResponseData(this.service.selectAuditRecord(iRequest, dto, page, pageSize));
	}

	// 手持功能字段取值-个性化 - 查询审计明细
	@PostMapping(value = "/hwms/app/fields/value/pers/audit/{uid}/detail")
	@ResponseBody
	public ResponseData queryAuditFieldsValuePersDetail(HttpServletRequest request,
			@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,
			@PathVariable long uid) {
		IRequest iRequest = createRequestContext(request);
		// The detail filter is a new DTO whose only set property is the id from the path; page and
		// pageSize still apply to the detail result.
		FieldsValuePers dto = new FieldsValuePers();
		dto.setFieldValuePersId(uid);
		return new ResponseData(this.service.selectAuditRecordDetail(iRequest, dto, page, pageSize));
	}
}
