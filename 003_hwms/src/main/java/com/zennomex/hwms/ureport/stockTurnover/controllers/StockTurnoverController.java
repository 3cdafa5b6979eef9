/*
 * Serves the stock turnover report: a per-SKU query, a date check that turns a valid range into
 * its list of months, and an export download. The download collects the checked columns from the
 * request body and marks a Redis monitor key as queued. It then gets rows from
 * IStockTurnoverService and projects each row onto the checked columns in order. Finally it
 * returns the result of Utils.novelExportToExcel serialized as JSON.
 */
package com.zennomex.hwms.ureport.stockTurnover.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.stockTurnover.dto.StockTurnover;
import com.zennomex.hwms.ureport.stockTurnover.service.IStockTurnoverService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/stock/turnover/")
public class StockTurnoverController extends WMSBaseController {

    @Autowired
    private IStockTurnoverService service;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @Autowired
    private ObjectMapper objectMapper;
	
	@RequestMapping(value = "/query")
    @ResponseBody
    public ResponseData query(StockTurnover dto, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto));
    }
	
	@RequestMapping("/queryPeriod")
    @ResponseBody
    public ResponseData queryPeriod(@RequestBody StockTurnover dto, HttpServletRequest request) throws Exception {
        createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(true);
        // Both dates must be set and the start must not be after the end; equal dates are allowed
        // and yield a single month.
        if (dto.getStartDate() != null && !dto.getStartDate().equals("") && dto.getEndDate() != null && !dto.getEndDate().equals("")
                && dto.getStartDate().getTime() <= dto.getEndDate().getTime()) {
            return new ResponseData(service.getMonthBetween(dto.getStartDate(), dto.getEndDate()));
        } else {
            responseData.setSuccess(false);
            // An invalid range returns success=false with the localized stock.turnover.date.error
            // message instead of throwing.
            responseData.setMessage(commonService.showMsg(request, "stock.turnover.date.error"));
            return responseData;
        }
    }
	
	 @RequestMapping(value = "/exportturnover/download")
	    @ResponseBody
	    public String turnOverDownload(HttpServletRequest request, @RequestBody StockTurnover dto)
	            throws IOException,Exception {
	       IWMSRequest requestCtx = createWMSRequestContext(request);
	        request.getSession(false);

	        String columnHeader = "";
	        String columnDesc = "";
	        List<Object> comlist;
	        List<Object> objectList = new ArrayList<>();
	        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
	        // Each checked entry adds ooo.<code> to the header, its display name followed by @ to
	        // the description, and an empty slot to the template map, so all three follow the
	        // checked order; for checked codes A and B the header becomes ooo.A,ooo.B, before
	        // trimming.
	        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
	            if ("true".equals(dcd.getIsChecked())) {
	                columnHeader += "ooo." + dcd.getFieldCode() + ",";
	                columnDesc += dcd.getFieldName() + "@";
	                linkedHashMap.put(dcd.getFieldCode(),"");
	            }
	        }

	        if (!Utils.IsNotNull(columnHeader)) {
	            throw new Exception("请勾选需要导出的列！");
	        }
	        // The trailing comma is dropped only for the query column list; columnHeader keeps it
	        // when passed to the export below.
	        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));

	        String key = dto.get__status();

	        // The monitor key comes from the dto's __status value; a status of 42 gives
	        // hap:excelExport:42-Monitor.
	        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

	        JSONObject jsonResult = new JSONObject();
	        jsonResult.put("mType", "Q");
	        // Status Q is written before the data query so the key exists while rows are fetched;
	        // the later E status is only set on the local JSON object handed to the export call.
	        redisTemplate.opsForValue().set(redisMonitorKey,jsonResult.toString());

	        // Each row is copied onto a fresh clone of the template, so every exported row has
	        // exactly the checked columns in checked order and keeps an empty string for any
	        // column the row lacks.
	        comlist = this.service.getTurnOverAllData(requestCtx,dto,linkedHashMap);
	        if(comlist != null && comlist.size() > 0){
	            comlist.forEach(x -> {
	                LinkedHashMap newMap = (LinkedHashMap)x;
	                LinkedHashMap<String, Object> clonelinkedHashMap = (LinkedHashMap<String, Object>) linkedHashMap.clone();
	                for(Map.Entry<String, Object> entry : clonelinkedHashMap.entrySet()){
	                    if(newMap.containsKey(entry.getKey())){
	                        entry.setValue(newMap.get(entry.getKey()));
	                    }
	                }
	                objectList.add(clonelinkedHashMap);
	            });
	            comlist = objectList;
	        }else{
	            // With no rows the export still runs, on an empty list.
	            comlist = objectList;
	        }
	        jsonResult.put("mType", "E");
	        String title = commonService.showMsg(request.getLocale(), "export.title.turnoverreport");
	        // 导出
	        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request,
	                columnHeader, columnDesc, comlist,
	                title,jsonResult,redisMonitorKey,redisTemplate));
	    }

}
