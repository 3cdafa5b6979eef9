/*
 * Exposes HTTP endpoints for FuncsPersonal header records: a paged query, a validated batch update
 * and a guarded batch delete. Each handler builds an IRequest context from the servlet request
 * before calling the services. Delete consults three child services and refuses while any of them
 * still holds a row for a header's funcPersonalId.
 */
package com.zennomex.hwms.app.personal.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.exception.AppException;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;
import com.zennomex.hwms.app.personal.dto.FuncsPersonal;
import com.zennomex.hwms.app.personal.service.IFieldsPersonalService;
import com.zennomex.hwms.app.personal.service.IFieldsValidPersService;
import com.zennomex.hwms.app.personal.service.IFieldsValuePersService;
import com.zennomex.hwms.app.personal.service.IFuncsPersonalService;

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
public class FuncsPersonalController extends BaseController {

    /**
     * Service for the header records; the other three services are used only by delete to look for
     * child rows.
     */
    @Autowired
    private IFuncsPersonalService service;

    @Autowired
    private IFieldsPersonalService fieldsPersonalService;

    @Autowired
    private IFieldsValuePersService fieldsValuePersService;

    @Autowired
    private IFieldsValidPersService fieldsValidPersService;


    /**
     * 获取功能权限定制后的信息
     *
     * @param dto
     * @param page
     * @param pageSize
     * @param request
     * @return
     */

    @RequestMapping(value = "/hwms/app/funcs/personal/query")
    @ResponseBody
    public ResponseData query(FuncsPersonal dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // Without page or pageSize parameters the query returns the first page of 10 rows.
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryFuncPersonal(requestContext, dto, page, pageSize));
    }


    /**
     * 修改功能权限定制信息
     *
     * @param dto
     * @param result
     * @param request
     * @return
     */
    @RequestMapping(value = "/hwms/app/funcs/personal/submit")
    @ResponseBody
    public ResponseData update(@RequestBody List<FuncsPersonal> dto, BindingResult result, HttpServletRequest request) {
        // Validation errors are collected into result rather than thrown, so the handler can
        // report them itself.
        getValidator().validate(dto, result);
        if (result.hasErrors()) {
            // On any error nothing is updated; the response is built with false and carries the
            // combined error message.
            ResponseData responseData = new ResponseData(false);
            responseData.setMessage(getErrorMessage(result, request));
            return responseData;
        }
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /**
     * 删除功能权限定制信息
     *
     * @param request
     * @param dto
     * @return
     */

    @RequestMapping(value = "/hwms/app/funcs/personal/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<FuncsPersonal> dto) throws AppException {
        IRequest requestContext = createRequestContext(request);
        // Each probe is created once and reused, and each pass overwrites only funcPersonalId, so
        // that is the only filter set.
        FieldsPersonal fieldsPersonal = new FieldsPersonal();
        FieldsValuePers fieldsValuePer = new FieldsValuePers();
        FieldsValidPers fieldsValidPers = new FieldsValidPers();
        // Every header is checked before anything is deleted, so one header with child rows fails
        // the whole request; an empty list skips the loop and goes straight to batchDelete.
        for (FuncsPersonal funcsPersonal : dto) {
            //如果还存在该表头相对应的行信息则抛出异常
            fieldsPersonal.setFuncPersonalId(funcsPersonal.getFuncPersonalId());
            // Page 1 with size 1 is enough, because only whether a child row exists matters.
            if (!fieldsPersonalService.select(requestContext, fieldsPersonal, 1, 1).isEmpty()) {
                // The same message key is used for all three child types.
                throw new AppException("error.hwms_head_has_lines", null);
            }
            fieldsValuePer.setFuncPersonalId(funcsPersonal.getFuncPersonalId());
            if (!fieldsValuePersService.select(requestContext, fieldsValuePer, 1, 1).isEmpty()) {
                throw new AppException("error.hwms_head_has_lines", null);
            }
            fieldsValidPers.setFuncPersonalId(funcsPersonal.getFuncPersonalId());
            if (!fieldsValidPersService.select(requestContext, fieldsValidPers, 1, 1).isEmpty()) {
                throw new AppException("error.hwms_head_has_lines", null);
            }
        }
        // Reached only after every header passed all three child checks.
        service.batchDelete(dto);
        return new ResponseData();
    }
}
