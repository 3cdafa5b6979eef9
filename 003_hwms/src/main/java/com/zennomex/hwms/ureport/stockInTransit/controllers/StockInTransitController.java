/*
 * Serves the stock-in-transit report through a paged JSON query and two Excel export paths.
 * queryAll builds the WMS request context and returns one page from the service. downloadexcel is
 * the GET step of an export that has already been prepared: it reads a JSON filter and a
 * '@'-separated list of column titles from the HTTP session, under names derived from the key
 * parameter, and clears them. It then loads every matching row and writes a workbook to the
 * response. Download takes the filter and the column choices in the request body, checks the field
 * codes and returns the result of Utils.novelExportToExcel as JSON. Both export paths write
 * progress JSON to Redis under a monitor key.
 */
package com.zennomex.hwms.ureport.stockInTransit.controllers;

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
import com.zennomex.hwms.ureport.stockInTransit.dto.StockInTransit;
import com.zennomex.hwms.ureport.stockInTransit.service.IStockInTransitService;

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
 * The controller class for StockInTransitService.
 *
 */
@Controller
public class StockInTransitController extends WMSBaseController {

    /**
     * A field code must start with a letter or an underscore, followed by letters, digits or
     * underscores. "item_code" passes; "a.b", "1x" and "a b" fail. Only codes that pass are joined
     * into column expressions such as "ooo.item_code".
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("^[A-Za-z_][A-Za-z0-9_]*$");

    @Autowired
    private IStockInTransitService service;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private RedisTemplate<String,String> redisTemplate;

    /**
     * The filter DTO is bound from the request parameters. Paging defaults to page 1 with 10 rows
     * per page.
     */
    @RequestMapping(value = "/wrm/StockInTransit/queryAll")
    @ResponseBody
    public ResponseData queryAll(StockInTransit dto,@RequestParam(defaultValue = "1") int page,
                                 @RequestParam(defaultValue = "10") int pageSize,
                                 HttpServletRequest request) {

        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.queryAll(requestContext,dto,page,pageSize));


    }

    @RequestMapping(value = {"/wrm/StockInTransit/download/exportexcel"}, method = {RequestMethod.GET})
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
      IWMSRequest requestCtx=  this.createWMSRequestContext(request);
        // Passing false means no session is created, so an existing session with both attributes
        // is required; without them the request is rejected.
        HttpSession exportSession=request.getSession(false);
        String key = request.getParameter("key");
        // The key "abc" yields the session attribute names "hap:excelExport:abc" and
        // "hap:excelExport:abc-Desc" and the Redis key "hap:excelExport:abc-Monitor". A missing
        // key is formatted as the text "null".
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
        // The monitor entry is written only after validation succeeds. mType "Q" is stored before
        // the rows are loaded.
        this.redisTemplate.opsForValue().set(redisMonitorKey,jsonResult.toString());
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each attribute is cleared right after it is read, so a key serves one export only. A
        // repeat request with the same key finds no stored value and is rejected above.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        StockInTransit dto = JSONObject.parseObject(objectStr, StockInTransit.class);
        List<?> comlist = service.getAllDate(requestCtx,dto);
        // For example, "@Item@Qty@" loses its outer '@' and splits into ["Item", "Qty"].
        // StringUtils.split also drops empty pieces between adjacent separators.
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
        jsonResult.put("mType", "E");
        // The file name is the localized report title followed by a generated date string.
        String fileName =commonService.showMsg( request.getLocale(), "export.title.stockintransit")+GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult,redisMonitorKey,redisTemplate);
    }
    @RequestMapping(value = {"/wrm/StockInTransit/download"})
    @ResponseBody
    public String Download(HttpServletRequest request,  @RequestBody StockInTransit dto) throws IOException {
        IWMSRequest requestCtx=  this.createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader="";
        String columnDesc="";
        // Only entries whose isChecked is exactly the text "true" count. Checked pairs
        // itemCode/"Item" and qty/"Qty" build the header "ooo.itemCode,ooo.qty," and the titles
        // "Item@Qty@". A null list throws NullPointerException.
        for (DocumentDownload dcd: dto.getDocumentDownloadList())
        {
            if ("true".equals(dcd.getIsChecked()))
            {
                String fieldCode = dcd.getFieldCode();
                // Checked entries are validated here; any invalid code aborts the whole request
                // with IllegalArgumentException.
                if (fieldCode == null || !COLUMN_NAME_PATTERN.matcher(fieldCode).matches()) {
                    throw new IllegalArgumentException("Invalid field code: " + fieldCode);
                }
                columnHeader+="ooo."+fieldCode+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // The trailing comma is cut for neededColumn, e.g. "ooo.a,ooo.b". At least one checked
        // field is required; with none a failed response is returned.
        // The untrimmed header is still passed to the export below.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length()-1));
        // The export key arrives in the DTO's __status field. It names the Redis monitor entry, in
        // the form "hap:excelExport:<key>-Monitor".
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        this.redisTemplate.opsForValue().set(redisMonitorKey,jsonResult.toString());
        // Loads every row for the filter, with neededColumn already set above.
        List<?> comlist = service.getAllDate(requestCtx,dto);
        jsonResult.put("mType", "E");
        String title=commonService.showMsg( request.getLocale(), "export.title.stockintransit");
        // The result of novelExportToExcel is serialized to a JSON string and returned as the
        // response body.
        return  this.objectMapper.writeValueAsString(Utils.novelExportToExcel(request,columnHeader, columnDesc,comlist,title,jsonResult,redisMonitorKey,redisTemplate));
    }

}
