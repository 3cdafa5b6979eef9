/*
 * Web endpoints for the goods stock detail report: a paged JSON query and two Excel export paths.
 * The two-step export reads a query DTO and an @-separated list of column titles that were stored
 * earlier in the HTTP session under keys built from a client key, then streams the workbook. The
 * single-request export builds its columns from the DTO's checked download fields. Both write
 * progress JSON with mType Q to Redis under a -Monitor key, then set it to E and pass it on with
 * that key to the exporter.
 */
package com.zennomex.hwms.ureport.goodsStockDetaill.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.goodsStockDetaill.dto.GoodsStockDetaill;
import com.zennomex.hwms.ureport.goodsStockDetaill.service.IGoodsStockDetaillService;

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
public class GoodsStockDetaillController extends WMSBaseController {
    @Autowired
    private IGoodsStockDetaillService service;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;


    /**
     * query goods stock details by page
     * */
    @RequestMapping(value = "/wrm/GoodsStockDetaill/queryAll")
    @ResponseBody
    public ResponseData queryAll(GoodsStockDetaill dto, @RequestParam(defaultValue = "1") int page,
                                 @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // The WMS request context is passed to the service along with the criteria and paging
        // values; page defaults to 1 and pageSize to 10.
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    /**
     * 下载excel
     *
     * @param request
     * @param response
     * @throws IOException
     */
    @RequestMapping(value = "/wrm/GoodsStockDetaill/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // getSession(false) creates no new session, so a caller without one gets null here and a
        // 400 response below.
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        // All three keys share the client key; for example, key abc gives hap:excelExport:abc,
        // hap:excelExport:abc-Desc and hap:excelExport:abc-Monitor.
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        Object objectAttr = exportSession == null ? null : exportSession.getAttribute(redisObjectKey);
        Object columnDescAttr = exportSession == null ? null : exportSession.getAttribute(redisColumnDescKey);
        if (objectAttr == null || columnDescAttr == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        JSONObject jsonResult = new JSONObject();
        // 开始获取数据
        jsonResult.put("mType", "Q");
        // Records the query stage under the monitor key before the data query runs.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        String objectStr = objectAttr.toString();
        // Clearing each session attribute right after reading it makes the stored export
        // single-use: a repeat request with the same key finds null and gets a 400 response.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = columnDescAttr.toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        GoodsStockDetaill dto = JSONObject.parseObject(objectStr, GoodsStockDetaill.class);
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // Column titles are @-separated, e.g. "@Code@Qty@" trimmed at the ends and split gives
        // [Code, Qty].
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
        // 完成获取数据
        jsonResult.put("mType", "E");
        // The localized title followed by a generated date string is passed as both of the first
        // two exportExcel arguments.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.goodsstockdetail")  + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);

    }
    /**
     *  导出excel
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/wrm/GoodsStockDetaill/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody GoodsStockDetaill dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // Only entries whose isChecked is the string "true" count; each adds "ooo.<fieldCode>," to
        // the header and "<fieldName>@" to the descriptions, e.g. codes a and b give
        // "ooo.a,ooo.b,".
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        System.out.println("columnHeader::" + columnHeader);
        System.out.println("columnDesc::" + columnDesc);
        // If no field is checked, the response is a failed ResponseData and no query runs.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // The needed column list drops the trailing comma, so "ooo.a,ooo.b," becomes
        // "ooo.a,ooo.b"; the untrimmed header is what is passed to novelExportToExcel below.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The DTO's __status value serves as the export key, giving a monitor key of the same form
        // as in downloadexcel.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // As in downloadexcel, the E status is set only on the local JSON, which is passed along
        // with the monitor key.
        jsonResult.put("mType", "E");
        String title  = commonService.showMsg(request.getLocale(), "export.title.goodsstockdetail");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }

}
