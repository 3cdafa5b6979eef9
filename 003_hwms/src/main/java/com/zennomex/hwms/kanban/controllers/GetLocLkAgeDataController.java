/*
 * Exposes one kanban endpoint. Its two path segments become organizationCode and entityInvCode of
 * a fresh GetLocLkAgeData, which is passed to the service. Whatever getLocLkAgeData returns is
 * wrapped in a ResponseData and written to the response body.
 */
package com.zennomex.hwms.kanban.controllers;

import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.kanban.dto.GetLocLkAgeData;
import com.zennomex.hwms.kanban.service.IGetLocLkAgeDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GetLocLkAgeDataController extends BaseController {

    @Autowired
    private IGetLocLkAgeDataService service;

    @RequestMapping(value = "/hwms/kanban/loc/age/data/{organizationCode}/{entityInvCode}")
    @ResponseBody
    public ResponseData find(@PathVariable String organizationCode,
                             @PathVariable String entityInvCode) {
        // Only the two codes are set, so every other field of the new object stays null, and its
        // validation annotations are not checked here.
        GetLocLkAgeData dto = new GetLocLkAgeData();
        dto.setOrganizationCode(organizationCode);
        dto.setEntityInvCode(entityInvCode);
        return new ResponseData(service.getLocLkAgeData(dto));
    }
}
