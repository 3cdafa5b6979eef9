/*
 * Serves batch-stock rows of material order details over three HTTP endpoints: a paged query, a
 * batch insert-or-update and a batch delete. Each endpoint hands straight to the injected service
 * and wraps what comes back in a ResponseData. Query and submit first turn the servlet request
 * into a request context for the service, while delete passes only the posted list.
 */
package com.zennomex.hwms.outbound.materialorder.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetailBatchstock;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailBatchstockService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class MaterialOrderDetailBatchstockController extends WMSBaseController{
	
	@Autowired
    private IMaterialOrderDetailBatchstockService service;
    
    @Autowired
    private ICommonService commonService;

	
	/**
	 * 查询
	 * @param dto
	 * @param page
	 * @param pageSize
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/ord/material/order/detail/batchstock/query")
    @ResponseBody
    public ResponseData query(MaterialOrderDetailBatchstock dto,
            @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // Builds the request context from the incoming servlet request, because select needs it
        // alongside the filter dto.
        IRequest requestContext = createRequestContext(request);
        // With no page or pageSize parameters the call becomes select(ctx, dto, 1, 10), the first
        // page of ten rows.
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }
	
	 
    /**
     *  增加与更新
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/ord/material/order/detail/batchstock/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<MaterialOrderDetailBatchstock> dto) {
        // Same context building as in query; batchUpdate gets the context together with the posted
        // JSON list.
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx,dto));
    }


    /**
     *  删除
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/ord/material/order/detail/batchstock/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<MaterialOrderDetailBatchstock> dto) {
        // Deletion runs without a request context, and the reply is a bare ResponseData rather
        // than the deleted rows.
        service.batchDelete(dto);
        return new ResponseData();
    }

}
