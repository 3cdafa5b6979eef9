/*
 * Serves HTTP endpoints for employee records: paged query, batch save, a pre-delete check, guarded
 * batch delete and two spreadsheet export paths. Query, save and delete hand off to
 * IHREmployeeService with a request context built by the base controller. Removal is blocked when
 * DocumentsTakeUpMapper counts any document that uses one of the submitted employee codes; the
 * validate endpoint runs the same check without deleting. Both exports write an mType of Q to a
 * Redis monitor key derived from a client-supplied key before querying, then pass a JSON object
 * switched to E, with that key and the Redis template, to the export helper.
 */
package com.zennomex.hwms.base.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.HREmployee;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.HREmployeeMapper;
import com.zennomex.hwms.base.service.IHREmployeeService;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class HREmployeeController extends WMSBaseController {

    @Autowired
    private IHREmployeeService service;

    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;
    @Autowired
    ObjectMapper objectMapper;

    @Autowired
    private HREmployeeMapper hrEmployeeMapper;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * Spring binds request parameters onto dto, which is passed to queryAll; page and pageSize
     * default to 1 and 10 when absent.
     */
    @RequestMapping(value = "/hremployee/query")
    @ResponseBody
    public ResponseData query(HREmployee dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/hremployee/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<HREmployee> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }
    /**
     * Reports whether the listed employees may be removed, without removing them. Success stays
     * true in every outcome; a blocked removal is signalled only by code "0" and a message, so
     * callers must check the code, not the success flag.
     */
    @RequestMapping(value = "/hremployee/remove/validate")
    @ResponseBody
    public ResponseData removeValidate(HttpServletRequest request, @RequestBody List<HREmployee> dto) {
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp=new  DocumentsTakeUp();
        // Employee codes are collected in list order; an empty list gives an empty array to the
        // count query.
        String[] dtoArr=new String[dto.size()];
        for (int i=0;i<dto.size();i++)
        {
            dtoArr[i]=dto.get(i).getEmployeeCode();
        }
        documentsTakeUp.setTakeUpCodes(dtoArr);
        Integer counts= documentsTakeUpMapper. queryUsingEmployeeCode( documentsTakeUp);
        // One referencing document for any of the codes blocks the whole batch.
        if(counts>0)
        {
            responseData.setCode("0");
            responseData.setMessage("员工编号被单据占用不能删除");
            return responseData;
        }
        return responseData;
    }

    /**
     * Repeats the removeValidate check itself, so deletion stays guarded even when the client
     * skips the validate call.
     */
    @RequestMapping(value = "/hremployee/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<HREmployee> dto) {
        // batchDelete receives only the list, so the request context is registered with
        // RequestHelper before it runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp=new  DocumentsTakeUp();
        String[] dtoArr=new String[dto.size()];
        for (int i=0;i<dto.size();i++)
        {
            dtoArr[i]=dto.get(i).getEmployeeCode();
        }
        documentsTakeUp.setTakeUpCodes(dtoArr);
        Integer counts= documentsTakeUpMapper. queryUsingEmployeeCode( documentsTakeUp);
        if(counts>0)
        {
            responseData.setCode("0");
            responseData.setMessage("员工编号被单据占用不能删除");
            return responseData;
        }
        // Reached only when the count for all submitted codes is zero.
        service.batchDelete(dto);
        return responseData;
    }

    /**
     * Streams an Excel file built from a filter and a column list that an earlier request stored
     * in the HTTP session under keys derived from the key parameter; for key abc it reads
     * attributes hap:excelExport:abc and hap:excelExport:abc-Desc.
     */
    @RequestMapping(value = "/hremployee/query/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // getSession(false) creates no session, so a caller without one gets a 400 below instead
        // of an empty new session.
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // Monitor state Q is written before the query runs; the export helper later receives the
        // same object set to E together with the monitor key and template.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each session attribute is cleared right after it is read, so a key serves one download;
        // a repeat request with the same key fails the check above with 400.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        HREmployee dto = JSONObject.parseObject(objectStr, HREmployee.class);
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // For a description "@Code@Name@", the outer '@' characters are trimmed and the rest split
        // into ["Code", "Name"]; commons-lang split also drops empty tokens between doubled
        // separators.
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        jsonResult.put("mType", "E");
        // The localized export.title.employee message plus GenerateExcelUtil's date string is
        // passed as both of the first two exportExcel arguments.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.employee") +GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }

    /**
     * Builds the export column list from the client's DocumentDownloadList and returns the JSON of
     * Utils.novelExportToExcel, or a serialized ResponseData with success false when no column
     * qualifies.
     */
    @RequestMapping(value = "/hremployee/query/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody HREmployee dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);

        String columnHeader = "";
        String columnDesc = "";

        // A field is kept only if isChecked is the string "true" and its code is a plain
        // identifier, so codes with dots, spaces or punctuation never enter the column expression.
        // Checked codes employeeCode and name give "ooo.employeeCode,ooo.name," and each field
        // name followed by '@' in columnDesc.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())
                    && dcd.getFieldCode() != null && dcd.getFieldCode().matches("[A-Za-z_][A-Za-z0-9_]*")) {
                columnHeader += "ooo." + dcd.getFieldCode() + ",";
                columnDesc += dcd.getFieldName() + "@";
            }
        }
        if (columnHeader.isEmpty()) {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            return objectMapper.writeValueAsString(responseData);
        }
        // The trailing comma is cut only for neededColumn on the dto; novelExportToExcel still
        // receives columnHeader with it.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The __status field carries the client's export key here and names the Redis monitor
        // entry.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.employee");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader,
                columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }
}
