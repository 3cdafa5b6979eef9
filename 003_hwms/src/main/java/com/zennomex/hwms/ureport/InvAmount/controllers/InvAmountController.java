/*
 * Serves the inventory amount report over HTTP: queryAll returns one page of InvAmount rows
 * wrapped in ResponseData, and Download builds an Excel export from the columns the client ticked.
 * The export checks each chosen field code, writes a progress marker to Redis under a key built
 * from the DTO's __status value, loads all matching rows through IInvAmountService.getAllDate, and
 * hands rows, headers and the Redis monitor to Utils.novelExportToExcel. The response is that
 * call's result serialized to JSON with Jackson.
 */
package com.zennomex.hwms.ureport.InvAmount.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.InvAmount.dto.InvAmount;
import com.zennomex.hwms.ureport.InvAmount.service.IInvAmountService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class InvAmountController extends WMSBaseController {

    /**
     * Only plain identifiers pass: goods_name matches, while a name with a space, dot or quote
     * does not, because the code is pasted into the column list that reaches the mapper through
     * neededColumn.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    @Autowired
    private IInvAmountService service;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/wrm/InvAmount/queryAll")
    @ResponseBody
    public ResponseData queryAll(InvAmount dto,
            @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize,
            HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(
                service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/wrm/InvAmount/download")
    @ResponseBody
    public String Download(HttpServletRequest request,@RequestBody InvAmount dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        String columnHeader = "";
        String columnDesc = "";
        // Only entries whose isChecked is exactly the string true are exported; a null list from
        // getDocumentDownloadList would throw NullPointerException here.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                String fieldCode = dcd.getFieldCode();
                if (fieldCode == null || !COLUMN_NAME.matcher(fieldCode).matches()) {
                    throw new IllegalArgumentException("Invalid field code: " + fieldCode);
                }
                // Each chosen field gets the ooo. prefix and a trailing comma, and its display
                // name is joined with @, so headers and descriptions keep the same order.
                columnHeader += "ooo."+fieldCode+",";
                columnDesc += dcd.getFieldName()+"@";
            }
        }
        System.out.println("columnHeader::"+columnHeader);
        System.out.println("columnDesc::"+columnDesc);
        // Strips the trailing comma, so "ooo.sku,ooo.qty," becomes "ooo.sku,ooo.qty". If no field
        // is checked, the export is rejected with IllegalArgumentException. columnHeader itself
        // keeps the comma and goes to the export as is.
        if (columnHeader.isEmpty()) {
            throw new IllegalArgumentException("No field selected for export");
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length() - 1));

        // The __status value names the Redis monitor key, so each export is tracked under its own
        // key.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType","Q");
        // Writes the Q marker before the unpaged query runs, so the monitor key exists while rows
        // load.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = this.service.getAllDate(requestCtx, dto);

        // Switches the marker to E only on the in-memory object; that object and the same key are
        // passed to the export helper below.
        jsonResult.put("mType","E");
        // The sheet title is a localized message looked up by the request's locale.
        String title = commonService.showMsg(request.getLocale(), "export.title.invamount");
        return objectMapper.writeValueAsString(
                Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }
}
