/*
 * Web endpoints for the near-term expiry and expiry warning reports. Two paged queries delegate to
 * the service, and three export endpoints send the selected columns to the mapper and then to an
 * Excel writer. Each export writes a JSON status with mType Q under the Redis key
 * hap:excelExport:{key}-Monitor before its query runs. The GET export reads its filter and column
 * titles from two session attributes stored earlier under the same key. The two POST exports take
 * both from the request body instead.
 */
package com.zennomex.hwms.ureport.nearTermWarn.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.nearTermWarn.dto.NextTermWarn;
import com.zennomex.hwms.ureport.nearTermWarn.mapper.NextTermWarnMapper;
import com.zennomex.hwms.ureport.nearTermWarn.service.INextTermWarnService;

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

/**
 * <p>
 *     @description 临期预警
 * </br>
 */
@Controller
public class NextTermWarnController extends WMSBaseController {

    @Autowired
    private INextTermWarnService service;

    /**
     * Used directly by the export endpoints to fetch rows that contain only the requested columns.
     */
    @Autowired
    private NextTermWarnMapper mapper;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private ICommonService commonService;

    /**
     * Only the monitor keys are written through this template; the export data itself stays in the
     * session or the request.
     */
    @Autowired
    private RedisTemplate <String, String> redisTemplate;

    /**
     * Field codes are joined into the column list sent to the mapper, so only plain identifiers
     * are accepted: letters, digits and underscores, not starting with a digit. expire_date
     * passes, while a.b, 1x or a code with spaces is rejected.
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * Returns the code unchanged, or throws IllegalArgumentException for null or a non-matching
     * code. That exception ends the export before any Redis write.
     */
    private static String columnName(String fieldCode) {
        if (fieldCode == null || !COLUMN_NAME_PATTERN.matcher(fieldCode).matches()) {
            throw new IllegalArgumentException("Invalid field code: " + fieldCode);
        }
        return fieldCode;
    }

    /**
     * <p>
     *     @description 临期预警查询
     * </br>
     */
    @RequestMapping("/wrm/stock/nextTermWarn/query")
    @ResponseBody
    public ResponseData query(NextTermWarn nextTermWarn, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // The request context is created before the service call. Without parameters, page
        // defaults to 1 and pageSize to 10.
        createRequestContext(request);
        return new ResponseData(service.query(nextTermWarn, page, pageSize));
    }


    /**
     * <p>
     *     @description 到期预警查询
     * </br>
     */
    @RequestMapping("/wrm/stock/nextInspectionWarn/query")
    @ResponseBody
    public ResponseData nextInspectionWarn(NextTermWarn nextTermWarn, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request){
        createRequestContext(request);
        return new ResponseData(service.nextInspectionWarn(nextTermWarn, page, pageSize));
    }
    /**
     * 导出Excel
     *
     * @param request,
     * @param response
     * @throws IOException
     */
    @RequestMapping(value = "/wrm/stock/nextTermWarn/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // 创建服务请求上下文对象
        createWMSRequestContext(request);
        // getSession(false) does not create a session, so a caller without one gets 400 instead of
        // an export.
        HttpSession exportSession = request.getSession(false);

        String key = request.getParameter("key");

        // Example: key abc gives hap:excelExport:abc, hap:excelExport:abc-Desc and
        // hap:excelExport:abc-Monitor. The first two name session attributes, and only the monitor
        // key is written to Redis.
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
        // Q is stored in Redis before the rows are queried. The same JSONObject is later switched
        // to E and handed to the writer.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // Each attribute is cleared after it is read, so a key serves only one download. A
        // repeated request finds null and is answered with 400.
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);

        // 获取到需要导出的参数
        NextTermWarn dto = JSONObject.parseObject(objectStr,NextTermWarn.class);
        // The stored JSON is parsed back into the dto, so the query uses the filter saved under
        // the key.
        List<?> comlist = mapper.queryExcelData(dto);
        // commons-lang split drops empty tokens, so after trimming, both Name@Date and Name@@Date
        // give the titles Name and Date.
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
        // E is set only on the local JSONObject. It reaches the export call together with the
        // monitor key and the template; nothing in this method writes it to Redis.
        jsonResult.put("mType", "E");
        // 设置导出文件名称
        String fileName = commonService.showMsg(request.getLocale(),"export.title.nexttermwarn")+ GenerateExcelUtil.generateDateString();

        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }

    /**
     * 导出Excel
     *
     * @param request
     * @param dto
     * @throws IOException
     */
    @RequestMapping("/wrm/stock/nextTermWarn/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody NextTermWarn dto)
            throws IOException {
        // 创建服务请求上下文对象
        createWMSRequestContext(request);
        request.getSession(false);

        String columnHeader = "";//看数据库的查询字段读取所有链表中选中的
        String columnDesc = "";
        // Builds the select list and the header titles from checked entries only, and isChecked
        // must be exactly the string "true". Example: checked expire_date (Expiry) and sku (SKU)
        // give "ooo.expire_date,ooo.sku," and "Expiry@SKU@". A null list throws
        // NullPointerException.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // 查询字段需加 ooo. 前缀
                columnHeader += "ooo." + columnName(dcd.getFieldCode()) + ",";
                columnDesc += dcd.getFieldName() + "@";
            }
        }
        // An empty selection is rejected before the trailing comma is cut, because substring on an
        // empty string would throw.
        if (columnHeader.isEmpty()) {
            throw new IllegalArgumentException("No field selected for export");
        }
        //将需要导出的字段设置到dto中
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The client's __status value serves as the export key, so concurrent exports need
        // distinct values to keep separate monitor entries.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = mapper.queryExcelData(dto);

        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(),"export.title.nexttermwarn");
        // novelExportToExcel receives the untrimmed header list, not neededColumn, along with the
        // rows. Jackson turns its result into the JSON string returned as the body.
        return objectMapper
                .writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }
    /**
     * <p>
     *     @description 到期预警导出
     * </br>
     */
    @RequestMapping("wrm/stock/nextInspectionWarn/download")
    @ResponseBody
    public String nextInspectionDownload(HttpServletRequest request, @RequestBody NextTermWarn dto) throws IOException {
        // 创建服务请求上下文对象
        createWMSRequestContext(request);
        request.getSession(false);

        String columnHeader = "";//看数据库的查询字段读取所有链表中选中的
        String columnDesc = "";
        // Builds the columns and runs the checks the same way as Download; only the mapper query
        // and the title key differ.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // 查询字段需加 ooo. 前缀
                columnHeader += "ooo." + columnName(dcd.getFieldCode()) + ",";
                columnDesc += dcd.getFieldName() + "@";
            }
        }
        if (columnHeader.isEmpty()) {
            throw new IllegalArgumentException("No field selected for export");
        }
        //将需要导出的字段设置到dto中
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        // Rows come from the expiry inspection query instead of queryExcelData.
        List<?> comlist = mapper.nextInspectionDownload(dto);

        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(),"export.title.nextinspectionwarn");
        return objectMapper
                .writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }
}
