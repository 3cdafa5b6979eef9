/*
 * Serves a paged query over login records. The handler binds request parameters into a LoginInfo
 * filter and builds a WMS request context from the servlet request. It passes both, with the
 * paging values, to the login-info service and wraps the returned list in a ResponseData.
 */
package com.zennomex.hwms.Login.controllers;

import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.Login.dto.LoginInfo;
import com.zennomex.hwms.Login.service.ILoginInfoService;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginInfoController extends WMSBaseController {
   @Autowired
    ILoginInfoService loginInfoService;
        @RequestMapping(value = "/wrm/loginInfo/query")
    @ResponseBody
    public ResponseData query(LoginInfo dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {

        IWMSRequest requestContext = createWMSRequestContext(request);
        List<LoginInfo> ls = loginInfoService.queryAll(requestContext,dto, page, pageSize);

        return new ResponseData(ls);
    }
}
