/*
 * Serves the workshop use report through three endpoints. Two of them return one page of results
 * wrapped in ResponseData: one for the general filter and one for the by-workshop-code lookup,
 * each binding the dto from request parameters. The download endpoint builds the export column
 * list from checked entries and records phase "Q" under a Redis monitor key. It then fetches every
 * matching row and returns the result of Utils.novelExportToExcel as a JSON string.
 */
package com.zennomex.hwms.ureport.workshopUse.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.workshopUse.dto.WorkshopUse;
import com.zennomex.hwms.ureport.workshopUse.service.WorkshopUseService;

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
public class WorkshopUseController extends WMSBaseController {

    /**
     * Field codes must be whole identifiers: a letter or underscore first, then letters, digits or
     * underscores. Codes such as "1col" or "col;x" fail this test and are skipped.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    @Autowired
    private WorkshopUseService service;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;

    @RequestMapping(value = "/wrm/WorkshopUse/query")
    @ResponseBody
    public ResponseData queryAll(WorkshopUse dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.query(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/wrm/WorkshopUse/queryByWorkshopCode")
    @ResponseBody
    public ResponseData queryByWorkshopCode(WorkshopUse dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Delegates to the service's by-workshop-code query, using the same paging defaults of
        // page 1 and size 10 as queryAll.
        return new ResponseData(service.queryByWorkshopCode(requestContext, dto, page, pageSize));
    }


    @RequestMapping(value = "/wrm/WorkshopUse/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody WorkshopUse dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // A field whose isChecked is "True" or "yes" is skipped, because only the exact string
        // "true" counts. Each kept code adds "ooo.<code>," to the header, and its name plus "@" to
        // the descriptions.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if (dcd.getIsChecked() != null && !dcd.getIsChecked().isEmpty() && dcd.getIsChecked().equals("true")
                    && isColumnName(dcd.getFieldCode())) {
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // With no column passing the filter, the export is rejected with IllegalArgumentException.
        // The exporter still receives the untrimmed header.
        if (columnHeader.isEmpty()) {
            throw new IllegalArgumentException("No export column selected");
        }
        // Removing the final comma needs at least one kept column, which the check above
        // guarantees. With one column, "ooo.qty," becomes "ooo.qty".
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The monitor entry holds {"mType":"Q"} while getAllDate runs. Setting "E" afterwards
        // changes only the local object passed to the exporter.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        // The title comes from the message key export.title.workshopDeliveryDetail, resolved in
        // the request's locale.
        String title = commonService.showMsg(request.getLocale(), "export.title.workshopDeliveryDetail");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }

    /**
     * Returns false for null, and matches() requires the whole string to fit the pattern.
     */
    private static boolean isColumnName(String fieldCode) {
        return fieldCode != null && COLUMN_NAME.matcher(fieldCode).matches();
    }

}
