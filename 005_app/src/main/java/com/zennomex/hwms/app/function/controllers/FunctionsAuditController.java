/*
 * Serves the audit history of Functions records as JSON through two endpoints: a filtered, paged
 * list and a paged detail for one record. Each handler builds a request context from the servlet
 * request and passes it to the injected audit service together with the DTO and the paging values.
 * The service result is wrapped in ResponseData.
 */
package com.zennomex.hwms.app.function.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.function.dto.Functions;
import com.zennomex.hwms.app.function.service.IFunctionsAuditService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class FunctionsAuditController extends BaseController {

    @Autowired
    private IFunctionsAuditService service;

    @RequestMapping(value = "/hwms/functions/audit/query")
    @ResponseBody
    public ResponseData queryAuditFunctions(HttpServletRequest request, @ModelAttribute Functions dto, @RequestParam(defaultValue = "1") int page,
                                       @RequestParam(defaultValue = "10") int pageSize) {
        IRequest iRequest = createRequestContext(request);
        return new ResponseData(service.selectAuditRecord(iRequest, dto, page, pageSize));
    }

    @PostMapping(value = "/hwms/functions/audit/{uid}/detail")
    @ResponseBody
    public ResponseData queryAuditFunctionsDetail(HttpServletRequest request,
                                             @RequestParam(defaultValue = "1") int page,
                                             @RequestParam(defaultValue = "10") int pageSize,
                                             @PathVariable long uid) {
        IRequest iRequest = createRequestContext(request);
        // A fresh DTO carries only the path id, so the detail lookup is keyed on functionId alone.
        // The primitive uid is autoboxed to Long for the setter; for example,
        // /hwms/functions/audit/42/detail sets functionId to 42.
        Functions dto = new Functions();
        dto.setFunctionId(uid);
        return new ResponseData(service.selectAuditRecordDetail(iRequest,dto,page,pageSize));
    }

}
