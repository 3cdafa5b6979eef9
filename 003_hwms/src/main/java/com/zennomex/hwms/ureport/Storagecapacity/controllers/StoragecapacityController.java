/*
 * Serves the storage capacity report: a paged query returned as JSON, plus two Excel export paths.
 * downloadexcel reads a filter JSON and '@'-separated column titles from the HTTP session under a
 * client-supplied key, clears them, loads every matching row through the service and streams a
 * workbook. Download takes the filter and a list of checked fields in the request body, builds the
 * column list and titles itself, and returns the export result as JSON. Before loading data, both
 * export paths write a progress record to Redis under the key's Monitor entry, then hand the same
 * JSON object and key to the exporter.
 */
package com.zennomex.hwms.ureport.Storagecapacity.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.Storagecapacity.dto.Storagecapacity;
import com.zennomex.hwms.ureport.Storagecapacity.service.IStoragecapacityService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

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
public class StoragecapacityController extends WMSBaseController {

    /**
     * Accepts only a letter or underscore followed by letters, digits or underscores;
     * checkColumnName applies it to each selected field code before that code enters the column
     * list.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    @Autowired
    private IStoragecapacityService service;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/wrm/stock/storage/query")
    @ResponseBody
    public ResponseData query(Storagecapacity dto,
            @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize,
            HttpServletRequest request) {
        // Paging happens in the service; page counts from 1, and the defaults give the first 10
        // rows.
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/wrm/stock/storage/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);

        // Requires an existing session that holds both export attributes for this key; otherwise
        // the request is rejected.
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        // The session attribute names follow the same scheme as the Redis keys; a missing key
        // parameter formats as 'hap:excelExport:null'.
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
        // Stores state 'Q' under the monitor key before the data load; the same object is later
        // switched to 'E' and passed to the exporter along with the key and template.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each attribute is cleared right after it is read, so a second download with the same key
        // in this session gets 400.
        exportSession.setAttribute(redisObjectKey, null);

        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);

        Storagecapacity dto = JSONObject.parseObject(objectStr, Storagecapacity.class);
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // Titles such as '@Warehouse@Qty@' split on '@'; StringUtils.split drops empty tokens,
        // giving the header titles ['Warehouse', 'Qty'] in that order.
        String columnNames[] = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        jsonResult.put("mType", "E");
        // The file name is the localized report title followed by a generated date string.
        String fileName =
                commonService.showMsg(request.getLocale(), "export.title.storagecapacity")
                        + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult,
                redisMonitorKey, redisTemplate);
    }

    @RequestMapping(value = "wrm/stock/storage/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Storagecapacity dto)
            throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // Only entries whose isChecked is exactly 'true' count; e.g. checked fields qty and
        // locationCode named Qty and Location give columnHeader 'ooo.qty,ooo.locationCode,' and
        // columnDesc 'Qty@Location@'.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if (StringUtils.isNotEmpty(dcd.getIsChecked()) && dcd.getIsChecked().equals("true")) {
                columnHeader += "ooo." + checkColumnName(dcd.getFieldCode()) + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // Drops the trailing comma. If nothing was checked, a failed response is returned, so at
        // least one field must be selected. columnHeader itself keeps its comma.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // With the example above, the DTO gets 'ooo.qty,ooo.locationCode', while the exporter call
        // below receives the unmodified columnHeader.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));

        // The inherited __status value serves as the export key, so the monitor entry becomes
        // 'hap:excelExport:<status>-Monitor'.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // No paging here; every row matching the filter and needed columns is loaded for the file.
        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.storagecapacity");

        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult,
                redisMonitorKey, redisTemplate));
    }

    /**
     * Returns the field code unchanged when it matches COLUMN_NAME, e.g. 'qty_valid'; null or
     * anything else, such as 'qty valid', throws IllegalArgumentException, which ends the whole
     * Download request.
     */
    private static String checkColumnName(String fieldCode) {
        if (fieldCode == null || !COLUMN_NAME.matcher(fieldCode).matches()) {
            throw new IllegalArgumentException("Invalid field code: " + fieldCode);
        }
        return fieldCode;
    }
}
