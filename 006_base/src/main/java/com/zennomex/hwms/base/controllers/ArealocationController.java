/*
 * Serves the area-location endpoints for a paged query, a batch submit and a batch delete, each
 * delegating to IArealocationService.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.Arealocation;
import com.zennomex.hwms.base.service.IArealocationService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ArealocationController extends BaseController {
	
	@Autowired
	private IArealocationService service;

    @RequestMapping(value = "/sys/base/arealocation/query")
    @ResponseBody
    public ResponseData query(Arealocation dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext,dto,page,pageSize));
    }
    
    @RequestMapping(value = "/sys/base/arealocation/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Arealocation> dto) {
    	// No request context is built here. Success depends only on the returned count: a positive
    	// value gives success with an empty message, and zero or less gives failure with "操作失败！".
    	int pid = service.batchUpdate(dto);
    	
    	ResponseData resp = new ResponseData();
    	resp.setSuccess(pid > 0);
    	resp.setMessage(pid <= 0 ? "操作失败！" : "");
        return resp;
    }
    
    @RequestMapping(value = "/sys/base/arealocation/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Arealocation> dto) {
    	  // Registers this caller's context on RequestHelper before the service deletes.
    	  RequestHelper.setCurrentRequest(createRequestContext(request));
    	  service.batchDelete(dto);
          // Returns a default response whatever batchDelete did, as long as it did not throw.
          return new ResponseData();
    }

}
