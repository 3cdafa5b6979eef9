/*
 * Serves the stock age report: a paged JSON query and two Excel export paths. Download validates
 * the selected columns, writes the needed-column list into the Agereport DTO, fetches rows through
 * getAllDate and returns the JSON-serialized result of Utils.novelExportToExcel. downloadexcel
 * reads a JSON DTO and '@'-joined column labels from HTTP session attributes keyed by the
 * request's key, clears them, fetches rows the same way and streams an Excel file to the response.
 * Both export paths write status Q to Redis under a "-Monitor" key before fetching, then pass
 * status E and that key to the exporter.
 */
package com.zennomex.hwms.ureport.Agereport.controllers;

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
import com.zennomex.hwms.ureport.Agereport.dto.Agereport;
import com.zennomex.hwms.ureport.Agereport.service.IAgereportService;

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
public class AgereportController extends WMSBaseController {

    @Autowired
    private IAgereportService service;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    /**
     * Holds the export status JSON, stored as a plain string under each monitor key.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;


    /**
     * Binds filter fields from request parameters into dto. page defaults to 1 and pageSize to 10
     * when they are absent.
     */
    @RequestMapping(value = "/wrm/stock/age/query")
    @ResponseBody
    public ResponseData query(Agereport dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    /**
     * 导出excel数据<br>
     *
     * @param request  传入：request
     * @param response 传出：response(Excel文档)
     * @throws IOException 抛出异常
     */
    @RequestMapping(value = "/wrm/stock/age/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // Requires an existing session that already holds both export attributes for this key;
        // without them a 400 is sent.
        HttpSession exportSession = request.getSession(false);

        //根据key，得到dto对象
        String key = request.getParameter("key");
        // All three keys come from the same key parameter; for key "abc" they are
        // "hap:excelExport:abc", "hap:excelExport:abc-Desc" and "hap:excelExport:abc-Monitor".
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);

        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        // type : Q 查询数据中   E ：导出数据中 S:成功  F：失败
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The Q status is stored only after the session check passes and before the row fetch, so
        // the monitor key exists while data loads.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each attribute is cleared right after it is read, so one stored export request can be
        // used only once; a repeated call with the same key gets a 400.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);

        Agereport dto = JSONObject.parseObject(objectStr, Agereport.class);

        List<?> comlist = service.getAllDate(requestCtx, dto);

        // The labels are '@'-separated. StringUtils.split merges adjacent separators and drops
        // empty tokens, so "Qty@Location@" yields the two names Qty and Location.
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        // This update is not written to Redis here. The changed object goes to the exporter
        // together with the monitor key.
        jsonResult.put("mType", "E");
        // The file name is the localized report title followed by a generated date string, and it
        // is also used as the sheet title.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.agereport") + GenerateExcelUtil.generateDateString();

        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response,
                "2007", jsonResult, redisMonitorKey, redisTemplate);

    }


    /**
     * 生成excel<br>
     */
    @RequestMapping("wrm/stock/age/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Agereport dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // Only entries whose isChecked is exactly the string "true" are used. For checked fields
        // qty/Qty and loc/Location, the loop builds "ooo.qty,ooo.loc," and "Qty@Location@".
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // Field codes are embedded into the column list text, so only identifier-shaped
                // codes are accepted; any other code aborts the request.
                if (!isColumnName(dcd.getFieldCode())) {
                    throw new IllegalArgumentException("Invalid field code: " + dcd.getFieldCode());
                }
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // Drops the trailing comma. If no column is checked, an IllegalArgumentException is thrown.
        if (columnHeader.isEmpty()) {
            throw new IllegalArgumentException("No export column selected");
        }
        // The DTO receives "ooo.qty,ooo.loc", while the local columnHeader still ends with a comma
        // when it is passed on below.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // 从dto中取得页面的key
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        // type : Q 查询数据中   E ：导出数据中 S:成功  F：失败
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.agereport");
        // The exporter's return value is serialized with Jackson and sent back as the response
        // body.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }

    /**
     * Accepts a non-empty name that does not start with a digit and contains only letters, digits
     * or underscores. For example, "stock_qty" passes, while "1qty" and "a.b" fail.
     * isLetterOrDigit also admits non-ASCII letters and digits.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.isEmpty() || Character.isDigit(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

}
