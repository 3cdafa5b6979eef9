/*
 * HTTP endpoints that list, save and delete user resps rows, each answering with a ResponseData
 * body. The query and save endpoints pass a request context built from the HTTP request to the
 * service. The delete endpoint instead stores that context through RequestHelper, because
 * batchDelete takes no context argument.
 */
package com.zennomex.hwms.app.user.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.user.dto.UserResps;
import com.zennomex.hwms.app.user.service.IUserRespsService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class UserRespsController extends BaseController{
	    @Autowired
	    private IUserRespsService service;
		
		/**
		 * No HTTP method is given, so any method reaches this endpoint. The dto is filled from
		 * request parameters and used as a filter, and paging defaults to page 1 with 10 rows.
		 */
		@RequestMapping(value = "/hwms/user/resps/query")
	    @ResponseBody
	    public ResponseData query(UserResps dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request){
	    	IRequest requestContext = createRequestContext(request);
	        return new ResponseData(service.select(requestContext, dto,page,pageSize));
	    }
	    
	    @RequestMapping(value = "/hwms/user/resps/submit")
	    @ResponseBody
	    public ResponseData update(HttpServletRequest request, @RequestBody List<UserResps> dto){

	        IRequest requestCtx = createRequestContext(request);
	        return new ResponseData(service.batchUpdate(requestCtx, dto));
	    }
	    
	    @RequestMapping(value = "/hwms/user/resps/remove")
	    @ResponseBody
	    public ResponseData delete(HttpServletRequest request, @RequestBody List<UserResps> dto){

	        // The context is stored first because batchDelete is given no request argument.
	        RequestHelper.setCurrentRequest(createRequestContext(request));
	        service.batchDelete(dto);
	        return new ResponseData();
	    }
}
