/*
 * Exposes one HTTP endpoint that asks the allocation service for an inbound location from the
 * bound AllocateParam and writes the returned Location straight into the response body.
 */
package com.zennomex.hwms.rule.inbound.tasksj.controllers;

import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.rule.inbound.tasksj.dto.AllocateParam;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjAllocateService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class InboundTasksjAllocateController extends WMSBaseController {

    @Autowired
    private IInboundTasksjAllocateService tasksjAllocateService;

    @RequestMapping(value = "/rule/inbound/location/allocate")
    @ResponseBody
    public Location allocateInboundLocation(HttpServletRequest request,
                                            AllocateParam allocateParam) throws Exception {
        // The WMS request context is built first and its return value is dropped, so the service
        // call gets only the raw request and the bound parameters.
        createWMSRequestContext(request);
        return tasksjAllocateService.allocateInboundLocation(request, allocateParam);
    }

}
