/*
 * Serves the HTTP endpoints for Billlock records: paged listing, locking, bulk removal and a
 * lock-status check, each handled by the injected IBilllockService. The lock and queryLock
 * handlers return the service's ResponseData unchanged. The query handler wraps the service's
 * result in a ResponseData, and remove returns an empty one.
 */
package com.zennomex.hwms.track.controllers;

import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.track.dto.Billlock;
import com.zennomex.hwms.track.service.IBilllockService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BilllockController extends WMSBaseController {
    @Autowired
    private IBilllockService service;

    /**
     * The dto is bound from request parameters rather than a JSON body. With no page or pageSize
     * given, the service receives page 1 with 10 rows.
     */
    @RequestMapping(value = "/sys/billlock/query")
    @ResponseBody
    public ResponseData query(Billlock dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        return new ResponseData(service.query(requestCtx, page, pageSize, dto));
    }


    @RequestMapping(value = "/sys/billlock/lock")
    @ResponseBody
    public ResponseData lock(HttpServletRequest request,@RequestBody Billlock dto) {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // The raw request is passed along as well because the service reads the client IP and
        // session id from it. The locale is taken from the same request.
        return service.lock(request,requestCtx,request.getLocale(), dto);
    }

    @RequestMapping(value = "/sys/billlock/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Billlock> dto) {
        // No request context is built here. The posted list goes straight to the inherited
        // batchDelete, and an empty ResponseData is returned once it finishes.
        service.batchDelete(dto);
        return new ResponseData();
    }

    @RequestMapping(value = "/sys/billlock/queryLock")
    @ResponseBody
    public ResponseData queryLock(HttpServletRequest request,@RequestBody Billlock dto) {
        return service.queryLock(request,dto);
    }
}
