/*
 * Serves three kanban endpoints that share one pattern: both path segments are copied into a new
 * GetLocationUsageData, which goes to a different service method per URL. The result is wrapped in
 * a ResponseData. No state is kept between requests, since the only field is the injected service.
 */
package com.zennomex.hwms.kanban.controllers;

import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.kanban.dto.GetLocationUsageData;
import com.zennomex.hwms.kanban.service.IGetLocationUsageDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GetLocationUsageDataController extends BaseController {

    @Autowired
    private IGetLocationUsageDataService service;

    @RequestMapping(value = "/hwms/kanban/location/usage/data/{organizationCode}/{entityInvCode}")
    @ResponseBody
    public ResponseData find(@PathVariable String organizationCode,
                             @PathVariable String entityInvCode) {
        GetLocationUsageData dto = new GetLocationUsageData();
        dto.setOrganizationCode(organizationCode);
        dto.setEntityInvCode(entityInvCode);
        return new ResponseData(service.getLocationUsageData(dto));
    }

    /**
     * Takes the same two path codes as the usage endpoint; only the service method differs. If the
     * DTO ever needs more input, all three handlers must be changed together.
     */
    @RequestMapping(value = "/hwms/kanban/location/lcolumn/data/{organizationCode}/{entityInvCode}")
    @ResponseBody
    public ResponseData getlcolmun(@PathVariable String organizationCode,
                             @PathVariable String entityInvCode) {
        GetLocationUsageData dto = new GetLocationUsageData();
        dto.setOrganizationCode(organizationCode);
        dto.setEntityInvCode(entityInvCode);
        return new ResponseData(service.getLocationLcolumn(dto));
    }


    /**
     * Delegates to getLocationLrow with the same two codes. Its path differs from the previous
     * endpoint only in the lrow segment.
     */
    @RequestMapping(value = "/hwms/kanban/location/lrow/data/{organizationCode}/{entityInvCode}")
    @ResponseBody
    public ResponseData getlrow(@PathVariable String organizationCode,
                                   @PathVariable String entityInvCode) {
        GetLocationUsageData dto = new GetLocationUsageData();
        dto.setOrganizationCode(organizationCode);
        dto.setEntityInvCode(entityInvCode);
        return new ResponseData(service.getLocationLrow(dto));
    }

}
