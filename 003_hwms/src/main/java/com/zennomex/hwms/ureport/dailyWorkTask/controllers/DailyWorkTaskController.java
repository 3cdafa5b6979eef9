/*
 * Handles the daily work task report: a paged query and two Excel export flows. Download keeps the
 * fields the user checked, builds a column list and header text, queries the rows and exports them
 * through Utils.novelExportToExcel. downloadexcel reads a JSON filter and header text left in the
 * session under a key, uses them once and clears them. Both flows write an mType of Q to a Redis
 * monitor key before querying, then set the same JSON object to E and pass it, with that key, to
 * the exporter.
 */
package com.zennomex.hwms.ureport.dailyWorkTask.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.dailyWorkTask.dto.DailyWorkTask;
import com.zennomex.hwms.ureport.dailyWorkTask.mapper.DailyWorkTaskMapper;
import com.zennomex.hwms.ureport.dailyWorkTask.service.IDailyWorkTaskService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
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
public class DailyWorkTaskController extends WMSBaseController {

    @Autowired
    private IDailyWorkTaskService service;
    @Autowired
    private DailyWorkTaskMapper mapper;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    /**
     * Stores export progress markers under keys of the form hap:excelExport:{key}-Monitor.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/wrm/stock/dailyWorkTask/query")
    @ResponseBody
    public ResponseData query(DailyWorkTask dailyWorkTask, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        createRequestContext(request);
        // A null or empty workDate falls back to the current date; otherwise it is parsed with the
        // pattern yyyy-MM-dd.
        dailyWorkTask.setDate(dailyWorkTask.getWorkDate() != null && !dailyWorkTask.getWorkDate().equals("") ? Utils.StringToDate(dailyWorkTask.getWorkDate(), "yyyy-MM-dd") : new Date());
        return new ResponseData(service.query(dailyWorkTask, page, pageSize));
    }

    /**
     * 导出excel
     */
    @RequestMapping(value = "/wrm/stock/dailyWorkTask/download/exportexcel",
            method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        this.createWMSRequestContext(request);
        // A session must already exist and hold both attributes read below, or the request is
        // rejected before anything is exported.
        HttpSession exportSession = request.getSession(false);
        // All three keys come from the same request key: for key k they are hap:excelExport:k,
        // hap:excelExport:k-Desc and hap:excelExport:k-Monitor.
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
        // The monitor entry gets mType Q before the query runs; the same object is set to E later
        // and handed to the exporter.
        this.redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Attributes are cleared once read, so each key serves a single download; a repeat request
        // with the same key is rejected above.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        // The session holds the filter as a JSON string, which is parsed back into a DailyWorkTask
        // for the export query.
        DailyWorkTask dto = JSONObject.parseObject(objectStr, DailyWorkTask.class);
        List<?> comlist = mapper.queryExcelData(dto);
        // StringUtils.split treats runs of @ as one separator and drops empty tokens, so
        // "Date@@Task" still gives two column names.
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
        jsonResult.put("mType", "E");
        // The file name is the localized report title followed by a generated date string.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.dialyworktask") + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        // Writes a 2007-format workbook to the response; the exporter also gets the JSON object,
        // the monitor key and the Redis template.
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, this.redisTemplate);
    }

    /**
     * 设置需要导出的字段
     */
    @RequestMapping(value = "/wrm/stock/dailyWorkTask/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody DailyWorkTask dto) throws IOException {
        createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // The download list must not be null. Each checked field with a valid code adds
        // "ooo.<code>," to the column list and "<name>@" to the header text; codes qty and sku
        // named Qty and SKU give "ooo.qty,ooo.sku," and "Qty@SKU@".
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            // isChecked is compared as the string "true", so any other value, including null,
            // leaves the field out.
            if (dcd.getIsChecked() != null && dcd.getIsChecked().equals("true") && isColumnName(dcd.getFieldCode())) {
                columnHeader += "ooo." + dcd.getFieldCode() + ",";
                columnDesc += dcd.getFieldName() + "@";
            }
        }
        // Drops the trailing comma. At least one field must qualify, or a failed response is
        // returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        dto.setDate(dto.getWorkDate() != null && !dto.getWorkDate().equals("") ? Utils.StringToDate(dto.getWorkDate(), "yyyy-MM-dd") : new Date());
        // The client sends the export key in the __status field, and it names the monitor entry.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        this.redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // The query runs only after neededColumn and date are set above, since the DTO carries
        // both into it.
        List<?> comlist = mapper.queryExcelData(dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.dialyworktask");
        // Whatever novelExportToExcel returns is serialized to JSON as the response body.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, this.redisTemplate));
    }

    /**
     * Accepts only identifier-like codes: a letter or underscore first, then letters, digits or
     * underscores. goods_name and _id pass; 1qty, a.b, null and empty fail. Character.isLetter
     * also accepts non-Latin letters.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        char first = name.charAt(0);
        if (!Character.isLetter(first) && first != '_') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }
}
