/*
 * Exposes HTTP endpoints for serial number records. Each endpoint binds Serialnumber DTOs from
 * parameters or JSON bodies, creates a request context through the base controller and delegates
 * to ISerialnumberService. There are two groups of routes, base routes under
 * /sys/base/serialnumber and "ofno" routes beneath it, and the ofno group adds an Excel export
 * built from the caller's checked columns. The delete endpoints register the context with
 * RequestHelper instead of passing it to the service.
 */
package com.zennomex.hwms.base.controllers.serial;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.serial.Serialnumber;
import com.zennomex.hwms.base.service.serial.ISerialnumberService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SerialnumberController extends WMSBaseController {

    @Autowired
    private ISerialnumberService iSerialnumberService;
    @Autowired
    ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;

    @RequestMapping(value = "/sys/base/serialnumber/query")
    @ResponseBody
    public ResponseData queryBase(Serialnumber dto,
                                  @RequestParam(defaultValue = "1") int page,
                                  @RequestParam(defaultValue = "10") int pageSize,
                                  HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Paging defaults to page 1 with 10 rows, and both values are forwarded with the filter
        // DTO.
        return new ResponseData(iSerialnumberService.queryAll(requestContext, dto,page,pageSize));
    }
    @RequestMapping(value = "/sys/base/serialnumber/existsserial")
    @ResponseBody
    public ResponseData ConditionSerialCodeBase(Serialnumber dto,
                                HttpServletRequest request) {
        createWMSRequestContext(request);
        // The created context is discarded; conditionSerial receives only the DTO.
        return new ResponseData(iSerialnumberService.conditionSerial(dto));
    }

    @RequestMapping(value = "/sys/base/serialnumber/submit")
    @ResponseBody
    public ResponseData updateBase(HttpServletRequest request, @RequestBody List<Serialnumber> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(iSerialnumberService.batchUpdate(requestCtx, dto));
    }

    @RequestMapping(value = "/sys/base/serialnumber/remove")
    @ResponseBody
    public ResponseData deleteBase(HttpServletRequest request, @RequestBody List<Serialnumber> dto) {
        // batchDelete takes no context argument, so the context is set as RequestHelper's current
        // request before the call. The response is always an empty ResponseData.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        iSerialnumberService.batchDelete(dto);
        return new ResponseData();
    }

    @RequestMapping(value = "/sys/base/serialnumber/ofno/download")
    @ResponseBody
    public String DownloadBase(HttpServletRequest request, @RequestBody Serialnumber dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        String columnHeader = "";
        String columnDesc = "";
        // Same column filter as the serial order export: only entries with isChecked "true" and an
        // identifier-shaped field code add "ooo.<code>," to the header and "<name>@" to the
        // descriptions.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())
                    && dcd.getFieldCode() != null && dcd.getFieldCode().matches("[A-Za-z_][A-Za-z0-9_]*")) {
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // No usable column yields a serialized failure response instead of an export.
        if (columnHeader.isEmpty()) {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            return objectMapper.writeValueAsString(responseData);
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));

        // Unlike the serial order export, rows come from the service with the request context and
        // no Redis progress entry is written. The sheet title is a fixed string.
        List<?> comlist = iSerialnumberService.getAllDate(requestCtx,dto);
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, "序列号档案"));
    }

    @RequestMapping(value = "/sys/base/serialnumber/ofno/query")
    @ResponseBody
    public ResponseData queryOfno(Serialnumber dto,
                                  @RequestParam (defaultValue = "1") int page,
                                  @RequestParam (defaultValue = "10") int pageSize,
                                  HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        // Uses the plain IRequest context, with paging defaults of page 1 and 10 rows.
        List<Serialnumber> baseSerialnumberList=iSerialnumberService.query(requestContext,  dto,page,pageSize);
        return new ResponseData(baseSerialnumberList);
    }

    @RequestMapping(value = "/sys/base/serialnumber/ofno/submit")
    @ResponseBody
    public ResponseData updateOfno(HttpServletRequest request, @RequestBody List<Serialnumber> dto) {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(false);
        // A non-empty list sends only its first element to the service, whose ResponseData is
        // returned as is. An empty list returns a failure carrying the localized "error.ordernone"
        // message.
        if(dto.size()>0&&null!=dto){
            return iSerialnumberService.batchUpdate(requestCtx,request.getLocale(),dto.get(0));
        }else {
            responseData.setMessage(commonService.showMsg(request,"error.ordernone"));
            return responseData;
        }
    }

    @RequestMapping(value = "/sys/base/serialnumber/ofno/remove")
    @ResponseBody
    public ResponseData deleteOfno(HttpServletRequest request, @RequestBody List<Serialnumber> dto) {
        // Registers the context with RequestHelper first, as deleteBase does, because batchDelete
        // takes no context.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        iSerialnumberService.batchDelete(dto);
        return new ResponseData();
    }
}
