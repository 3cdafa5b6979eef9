/*
 * Exposes paged query, batch save and batch delete for hospital customer records, each delegating
 * to IHospitalCustomerService with a request context from the base controller.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.HospitalCustomer;
import com.zennomex.hwms.base.service.IHospitalCustomerService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class HospitalCustomerController extends BaseController {
    @Autowired
    private IHospitalCustomerService service;

    /**
     * Bound request parameters fill dto for select; page defaults to 1 and pageSize to 10.
     */
    @RequestMapping(value = "/sys/base/hospital/customer/query")
    @ResponseBody
    public ResponseData query(HospitalCustomer dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * The list from the body is saved in one batchUpdate call and its return value becomes the
     * response data.
     */
    @RequestMapping(value = "/sys/base/hospital/customer/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<HospitalCustomer> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /**
     * The context goes onto RequestHelper because batchDelete takes only the list; a fresh
     * ResponseData is returned after it completes, with no reference check beforehand.
     */
    @RequestMapping(value = "/sys/base/hospital/customer/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<HospitalCustomer> dto) {
        RequestHelper.setCurrentRequest(createRequestContext(request));
        service.batchDelete(dto);
        return new ResponseData();
    }
}
