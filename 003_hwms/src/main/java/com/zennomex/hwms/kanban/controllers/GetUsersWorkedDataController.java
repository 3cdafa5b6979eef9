/*
 * Exposes one kanban endpoint whose two path segments fill organizationCode and entityInvCode of a
 * new GetUsersWorkedData. The result of the service's getUsersWorkedData is wrapped in a
 * ResponseData and serialized to the body because of @ResponseBody.
 */
package com.zennomex.hwms.kanban.controllers;

import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.kanban.dto.GetUsersWorkedData;
import com.zennomex.hwms.kanban.service.IGetUsersWorkedDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GetUsersWorkedDataController extends BaseController {

    @Autowired
    private IGetUsersWorkedDataService service;

    @RequestMapping(value = "/hwms/kanban/users/worked/data/{organizationCode}/{entityInvCode}")
    @ResponseBody
    public ResponseData find(@PathVariable String organizationCode,
                             @PathVariable String entityInvCode) {
        // The rest of the object, including the user name and both quantity fields, is still null
        // when it reaches the service.
        GetUsersWorkedData dto = new GetUsersWorkedData();
        dto.setOrganizationCode(organizationCode);
        dto.setEntityInvCode(entityInvCode);
        return new ResponseData(service.getUsersWorkedData(dto));
    }
}
