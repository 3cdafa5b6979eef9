/*
 * Serves two endpoints that return audit records for handheld field validation definitions
 * (FieldsValidPers). Each handler builds a request context, hands a filter DTO and paging values
 * to the injected audit service, and wraps the service result in a ResponseData. The query
 * endpoint takes its filter from bound request parameters, while the detail endpoint keys the
 * lookup only on the uid path segment.
 */
package com.zennomex.hwms.app.personal.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;
import com.zennomex.hwms.app.personal.service.IFieldsValidPersAuditService;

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
 * 手持功能字段验证定义
 * 
 */
@Controller
public class FieldsValidPersAuditController extends BaseController {

	/**
	 * The injected audit service performs both queries; the controller itself holds no other
	 * state.
	 */
	@Autowired
	private IFieldsValidPersAuditService service;

	@RequestMapping(value = "/hwms/app/fields/valid/pers/audit/query")
	@ResponseBody
	public ResponseData queryAuditAppFieldsValidPersA(HttpServletRequest request, @ModelAttribute FieldsValidPers dto,
			@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize) {
		IRequest iRequest = createRequestContext(request);
		// With no page or pageSize supplied, Spring binds 1 and 10, so the service is asked for
		// the first page of ten rows.
		return new ResponseData(this.service.selectAuditRecord(iRequest, dto, page, pageSize));
	}

	// 手持功能字段验证定义 - 查询审计明细
	@PostMapping(value = "/hwms/app/fields/valid/pers/audit/{uid}/detail")
	@ResponseBody
	public ResponseData queryAuditAppFieldsValidPersADetail(HttpServletRequest request,
			@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,
			@PathVariable long uid) {
		IRequest iRequest = createRequestContext(request);
		// Other request parameters are not copied into this DTO, so the detail query filters on
		// the id from the path alone.
		FieldsValidPers dto = new FieldsValidPers();
		dto.setFieldValidPersId(uid);
		return new ResponseData(this.service.selectAuditRecordDetail(iRequest, dto, page, pageSize));
	}
}
