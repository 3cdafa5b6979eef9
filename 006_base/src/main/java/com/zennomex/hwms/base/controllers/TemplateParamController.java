/*
 * Serves the template parameter endpoints: a paged query, a batch save that refuses duplicate
 * parameter names on new rows, and a batch delete. It extends BaseController, so every call runs
 * under the plain IRequest context. In submit, every new row is checked before batchUpdate runs,
 * so a rejected batch writes nothing.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.TemplateParam;
import com.zennomex.hwms.base.service.ITemplateParamService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class TemplateParamController extends BaseController {

    @Autowired
    private ITemplateParamService service;

    
    @RequestMapping(value = "/tb/template/param/query")
    @ResponseBody
    public ResponseData query(TemplateParam dto, @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // page defaults to 1 and pageSize to 10 when the request leaves them out.
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/tb/template/param/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<TemplateParam> dto) throws Exception {
    	
    	//判断是否重复参数名称
        IRequest requestContext = createRequestContext(request);
    	// Every row whose __status is add is checked. Any non-empty result from queryByTemplateId
    	// rejects the whole batch with an exception, not a ResponseData.
    	for (TemplateParam item : dto) {
    		// "add".equals tolerates a null status. Rows with any other status, or none, skip the
    		// duplicate check.
    		if ("add".equals(item.get__status())) {
				List<TemplateParam> templateParamList = service.queryByTemplateId(requestContext, item);
				if (templateParamList.size() > 0)
					throw new Exception("新增 不允许重复的参数名称");
			}
		}
    	
    	
        // A second context is built for the write, and only after every new row has passed the
        // check.
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx,dto));
    }

    @RequestMapping(value = "/tb/template/param/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<TemplateParam> dto) {
    	// batchDelete takes only the list, so the context is placed on RequestHelper before it
    	// runs.
    	RequestHelper.setCurrentRequest(createRequestContext(request));
        service.batchDelete(dto);
        return new ResponseData();
    }

}
