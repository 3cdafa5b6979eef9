/*
 * Serves the report template endpoints under "/tb": a paged query, a parameter preview query, a
 * batch save and a batch delete. The two queries run under the WMS request context, while save and
 * delete use the plain one. queryParm catches any exception, logs it with its stack trace, and
 * returns ResponseException.msg() in place of the result, so the caller gets a body on both paths.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Template;
import com.zennomex.hwms.base.service.ITemplateService;
import com.zennomex.hwms.common.exception.ResponseException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/tb")
public class TemplateController extends WMSBaseController {

    @Autowired
    private ITemplateService service;
    
    /**
     * The logger is named after the runtime class through getClass(), not after a fixed class
     * literal.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    @RequestMapping(value = "/template/query")
    @ResponseBody
    public ResponseData query(Template dto, @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }
    
    /**
     * Accepts POST only. It returns the service result as is, not wrapped in a ResponseData, so
     * success and failure bodies can differ in shape.
     */
    @RequestMapping(value = "/template/parm/query", method = RequestMethod.POST)
    @ResponseBody
    public Object queryParm(HttpServletRequest request,@RequestBody Template dto){
    	try {
	    	IWMSRequest requestContext = createWMSRequestContext(request);
	        return service.queryParm(requestContext, dto);
		} catch (Exception e) {
	    	logger.error("报表预览接口查询失败:",e);
			e.printStackTrace();
			return ResponseException.msg();
		}
    }
    
    
    
    @RequestMapping(value = "/template/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Template> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx,dto));
    }

    @RequestMapping(value = "/template/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Template> dto) {
    	// batchDelete gets no context argument, so the context is set on RequestHelper first. The
    	// reply is a default ResponseData whatever was deleted.
    	RequestHelper.setCurrentRequest(createRequestContext(request));
        service.batchDelete(dto);
        return new ResponseData();
    }

}
