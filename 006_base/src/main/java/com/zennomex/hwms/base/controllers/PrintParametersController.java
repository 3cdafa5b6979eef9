/*
 * Exposes paged lookups, batch save and batch delete for print parameter records. Both lookups
 * force the dto's id from the "id" request parameter and its employee code from the current
 * request context. They differ only in the service method they call.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.PrintParameters;
import com.zennomex.hwms.base.service.IPrintParametersService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * info:CID用户关系表/打印机参数表Controller
 **/

@Controller
public class PrintParametersController extends BaseController {

    /**
     * Every endpoint in this class delegates its work to this service.
     */
    @Autowired
    private IPrintParametersService service;

    /**
     * 按id及当前员工编号分页查询
     *
     * @param dto
     * @param page
     * @param pageSize
     * @param request
     * @return
     */
    @RequestMapping(value = "/sys/print/parameters/queryAllCid")
    @ResponseBody
    public ResponseData query(PrintParameters dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {

        IRequest requestContext = createRequestContext(request);
        // Integer.parseInt throws NumberFormatException when "id" is missing or not numeric, so
        // the lookup fails before the service runs.
        Integer id = Integer.parseInt(request.getParameter("id"));
        String employeeCode = requestContext.getEmployeeCode();
        // The employee code from the context overwrites any value bound from the request, which
        // limits the lookup to the caller's own records.
        dto.setEmployeeCode(employeeCode);
        dto.setId(new Long(id));
        // Page defaults to 1 and pageSize to 10; the result comes from queryAllCidDate.
        return new ResponseData(service.queryAllCidDate(requestContext, dto, page, pageSize));
    }

    /**
     * 按id及当前员工编号分页查询CID
     * @param dto
     * @param page
     * @param pageSize
     * @param request
     * @return
     */
    @RequestMapping(value = "/sys/print/parameters/queryAll/cid")
    @ResponseBody
    public ResponseData queryAllCid(PrintParameters dto,
                                    @RequestParam(defaultValue = "1") int page,
                                    @RequestParam(defaultValue = "10") int pageSize,
                                    HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        Integer id = Integer.parseInt(request.getParameter("id"));
        String employeeCode = requestContext.getEmployeeCode();
        dto.setEmployeeCode(employeeCode);
        dto.setId(new Long(id));
        // The dto is prepared as in query, but the result comes from queryAllCid.
        return new ResponseData(service.queryAllCid(requestContext, dto, page, pageSize));
    }


    /**
     * 批量保存
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/sys/print/parameters/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<PrintParameters> dto) {
        IRequest requestCtx = createRequestContext(request);
        // The posted list goes to the service as a whole with the request context and is not
        // validated here.
        return new ResponseData(service.batchUpdate(requestCtx, dto));

    }


    /**
     * 批量删除
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/sys/print/parameters/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<PrintParameters> dto) {
        // batchDelete takes no context argument, so the context is registered with RequestHelper
        // first; the empty response reports no count of deleted rows.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        service.batchDelete(dto);
        return new ResponseData();
    }
}
