/*
 * Serves the audit history of AppPages records as JSON through two endpoints: a filtered, paged
 * list and a paged detail for one page. Each handler creates a request context from the servlet
 * request and hands it, with the DTO and paging values, to the injected audit service. The service
 * result is returned inside ResponseData.
 */
package com.zennomex.hwms.app.page.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.page.dto.AppPages;
import com.zennomex.hwms.app.page.service.IAppPagesAuditService;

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
public class AppPagesAuditController extends BaseController {

    /**
     * Injected by type, so the Spring context has to supply an IAppPagesAuditService
     * implementation.
     */
    @Autowired
    private IAppPagesAuditService service;
    @RequestMapping(value = "/hwms/app/pages/audit/query")
    @ResponseBody
    public ResponseData queryAuditAppPages(HttpServletRequest request, @ModelAttribute AppPages dto, @RequestParam(defaultValue = "1") int page,
                                       @RequestParam(defaultValue = "10") int pageSize) {
        IRequest iRequest = createRequestContext(request);
        return new ResponseData(service.selectAuditRecord(iRequest, dto, page, pageSize));
    }

    @PostMapping(value = "/hwms/app/pages/audit/{uid}/detail")
    @ResponseBody
    public ResponseData queryAuditAppPagesDetail(HttpServletRequest request,
                                             @RequestParam(defaultValue = "1") int page,
                                             @RequestParam(defaultValue = "10") int pageSize,
                                             @PathVariable long uid) {
        IRequest iRequest = createRequestContext(request);
        // The detail DTO is built from scratch with only the page id set, so request parameters
        // other than paging play no part. For example, /hwms/app/pages/audit/7/detail queries page
        // id 7.
        AppPages dto = new AppPages();
        dto.setPageId(uid);
        return new ResponseData(service.selectAuditRecordDetail(iRequest,dto,page,pageSize));
    }

}
