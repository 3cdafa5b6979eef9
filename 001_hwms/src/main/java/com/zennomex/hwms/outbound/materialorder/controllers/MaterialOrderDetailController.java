/*
 * Serves material order detail rows over four HTTP endpoints: a paged query, an unpaged query, a
 * batch insert-or-update and a batch delete. All four delegate to the injected detail service and
 * wrap the result in a ResponseData. The paged query and submit pass a request context built from
 * the servlet request, while queryAll and delete give the service only the dto or the list.
 */
package com.zennomex.hwms.outbound.materialorder.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class MaterialOrderDetailController extends BaseController {

    @Autowired
    private IMaterialOrderDetailService service;

    /**
     * 查询
     * 
     * @param dto
     * @param page
     * @param pageSize
     * @param request
     * @return
     */
    @RequestMapping(value = "/ord/material/order/detail/query")
    @ResponseBody
    public ResponseData query(MaterialOrderDetail dto,
            @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // Missing page parameters default to page 1 with 10 rows, so the call is select(ctx, dto,
        // 1, 10).
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * query all infomation no page 
     * 
     * @param dto
     * @param request
     * @return
     */
    @RequestMapping(value = "/ord/material/order/detail/queryAll")
    @ResponseBody
    public ResponseData queryAll(MaterialOrderDetail dto, HttpServletRequest request) {
        createRequestContext(request);
        // The service call gets only the filter dto and no page limits, so nothing at this level
        // caps how many rows come back in one response.
        return new ResponseData(service.queryAll(dto));
    }

    /**
     * 增加与更新
     * 
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/ord/material/order/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<MaterialOrderDetail> dto) {
        IRequest requestCtx = createRequestContext(request);
        // The posted JSON array binds to a list of details, which batchUpdate receives together
        // with the context.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /**
     * 删除
     * 
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/ord/material/order/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<MaterialOrderDetail> dto) {
        // Rows are deleted without a request context, and the reply is an empty ResponseData.
        service.batchDelete(dto);
        return new ResponseData();
    }
}
