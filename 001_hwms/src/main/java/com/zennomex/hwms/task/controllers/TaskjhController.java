/*
 * Exposes three JSON endpoints under /trm/taskjh that read, save and delete Taskjh records, each
 * handing the work to ITaskjhService. The query endpoint binds its filter from request parameters.
 * The submit and remove endpoints read a JSON list from the request body. A request context is
 * built from the HTTP request for query and submit, while remove passes only the list.
 */
package com.zennomex.hwms.task.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.task.dto.Taskjh;
import com.zennomex.hwms.task.service.ITaskjhService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* @Function 任务类型定义表 controller
*/
@Controller
public class TaskjhController extends BaseController{

     @Autowired
     private ITaskjhService service;
   
     @RequestMapping(value = "/trm/taskjh/query")
     @ResponseBody
     public ResponseData query(Taskjh dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,HttpServletRequest request) {
         // Paging defaults to page 1 with 10 rows when the parameters are absent, so a bare call
         // returns the first ten matches.
         IRequest requestContext = createRequestContext(request);
         return new ResponseData(service.select(requestContext, dto, page, pageSize));
     }
     
    @RequestMapping(value = "/trm/taskjh/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Taskjh> dto) {
        IRequest requestCtx = createRequestContext(request);
        // The service result for the whole list is wrapped, so one call saves every row sent in
        // the body.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    @RequestMapping(value = "/trm/taskjh/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Taskjh> dto) {
        // No request context is built here, and the empty ResponseData is returned only if
        // batchDelete returns without throwing.
        service.batchDelete(dto);
        return new ResponseData();
    }
    
}
