/*
 * Serves MenusRole audit history over HTTP: a list query filtered by request fields, and a detail
 * query for one menu id taken from the path. Each handler builds the request context, passes it
 * with the page numbers to the audit service and wraps the result in a ResponseData for the JSON
 * body.
 */
package com.zennomex.hwms.app.respon.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.respon.dto.MenusRole;
import com.zennomex.hwms.app.respon.service.IMenusRoleAuditService;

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
public class MenusRoleAuditController extends BaseController {
    @Autowired
    private IMenusRoleAuditService service;

    /**
     * This mapping has no method restriction, while the detail endpoint takes POST only. Request
     * parameters bind onto dto as filters, and paging defaults to page 1 of size 10.
     */
    @RequestMapping("/hwms/menus/audit/query")
    @ResponseBody
    public ResponseData queryAuditMenusRole(HttpServletRequest request, @ModelAttribute MenusRole dto,
                                            @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize)
    {
        IRequest iRequest = this.createRequestContext(request);
        return new ResponseData(this.service.selectAuditRecord(iRequest, dto, page, pageSize));
    }

    @PostMapping("/hwms/menus/audit/{uid}/detail")
    @ResponseBody
    public ResponseData queryAuditMenusRoleDetail(HttpServletRequest request, @RequestParam(defaultValue = "1") int page,
                                              @RequestParam(defaultValue = "10") int pageSize,
                                              @PathVariable long uid)
    {
        IRequest iRequest = this.createRequestContext(request);
        // A fresh MenusRole carries only the menu id from the path, so that id alone keys the
        // detail lookup.
        MenusRole dto = new MenusRole();
        dto.setMenuId(uid);
        return new ResponseData(this.service.selectAuditRecordDetail(iRequest, dto, page, pageSize));
    }
}
