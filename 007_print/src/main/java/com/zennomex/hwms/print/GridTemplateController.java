/*
 * Exposes HTTP endpoints for grid column templates. Each JSON or form request goes to
 * IGridTemplateService, except the unpaged query, which goes straight to GridTemplateMapper. Every
 * handler except remove first builds a request context from the servlet request, and each answer
 * goes back inside a ResponseData.
 */
package com.zennomex.hwms.print;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.print.dto.GridTemplate;
import com.zennomex.hwms.print.mapper.GridTemplateMapper;
import com.zennomex.hwms.print.service.IGridTemplateService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GridTemplateController extends WMSBaseController {

    @Autowired
    private IGridTemplateService service;

    @Autowired
    private GridTemplateMapper gridTemplateMapper;

    /**
     * Paged listing: form fields bind into dto as filters, and page and pageSize fall back to 1
     * and 10 when the request leaves them out.
     */
    @RequestMapping(value = {"/sys/grid/template/query1"})
    @ResponseBody
    public ResponseData query(GridTemplate dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = {"/sys/grid/template/submit"})
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<GridTemplate> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /**
     * Builds no request context and replies with an empty ResponseData once batchDelete returns.
     */
    @RequestMapping(value = {"/sys/grid/template/remove"})
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<GridTemplate> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }


    @RequestMapping("/sys/grid/template/query")
    @ResponseBody
    public ResponseData query(HttpServletRequest httpServletRequest){
        createWMSRequestContext(httpServletRequest);
        ResponseData responseData = new ResponseData();
        // The anonymous subclass sets no fields, so queryAll receives a probe with every property
        // null. The list goes into rows with no paging.
        List<GridTemplate> gridTemplateList = gridTemplateMapper.queryAll(new GridTemplate(){});
        responseData.setRows(gridTemplateList);
        return responseData;
    }

    @RequestMapping(value = {"/sys/grid/template/saveLayout"})
    @ResponseBody
    public ResponseData saveLayout(HttpServletRequest request, @RequestBody List<GridTemplate> dto) {
        IRequest requestCtx = createRequestContext(request);
        // Returns the service's own ResponseData as is, while submit and query1 wrap a service
        // result in a new one.
        return service.saveLayout(requestCtx, dto);
    }
}
