/*
 * Serves two endpoints that return audit records for personalized handheld field definitions
 * (FieldsPersonal). Each handler builds a request context from the servlet request, passes a
 * filter object and paging values to the injected audit service, and wraps whatever the service
 * returns in a ResponseData. The query endpoint binds its filter from request parameters, while
 * the detail endpoint builds the filter itself from the id in the URL path.
 */
package com.zennomex.hwms.app.personal.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;
import com.zennomex.hwms.app.personal.service.IFieldsPersonalAuditService;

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
 * 手持个性化界面定义
 * 
 */
@Controller
public class FieldsPersonalAuditController extends BaseController {

	/**
	 * All lookups go through this service; the controller keeps no other state.
	 */
	@Autowired
	private IFieldsPersonalAuditService service;

	@RequestMapping(value = "/hwms/app/fields/personal/audit/query")
	@ResponseBody
	public ResponseData queryAuditFieldsPersonal(HttpServletRequest request, @ModelAttribute FieldsPersonal dto,
			@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize) {
		IRequest iRequest = createRequestContext(request);
		// When page or pageSize is omitted they default to 1 and 10, so a bare request asks for
		// the first ten matching audit rows.
		return new ResponseData(this.service.selectAuditRecord(iRequest, dto, page, pageSize));
	}

	// 手持个性化界面定义 - 查询审计明细
	@PostMapping(value = "/hwms/app/fields/personal/audit/{uid}/detail")
	@ResponseBody
	public ResponseData queryAuditFieldsPersonalDetail(HttpServletRequest request,
			@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,
			@PathVariable long uid) {
		IRequest iRequest = createRequestContext(request);
		// A fresh DTO carrying only the path id forms the detail filter; the path variable is a
		// primitive long, autoboxed into the Long setter.
		FieldsPersonal dto = new FieldsPersonal();
		dto.setFieldPersonalId(uid);
		return new ResponseData(this.service.selectAuditRecordDetail(iRequest, dto, page, pageSize));
	}
}
