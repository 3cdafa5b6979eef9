/*
 * Serves bill code review data as a paged JSON query and through two export routes. Download
 * builds a column list and a description string from the checked entries of the DTO's download
 * list. It stores a "Q" status in Redis under a monitor key derived from the DTO's __status, loads
 * every row, and returns Utils.novelExportToExcel's result serialized as JSON. downloadexcel
 * expects the HTTP session to already hold a JSON filter and a column description under keys built
 * from the "key" parameter. It clears both, loads the rows, and hands them to ExportExcelWrapper
 * together with the Redis monitor key and template.
 */
package com.zennomex.hwms.ureport.billCodeReview.controllers;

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
import com.zennomex.hwms.ureport.billCodeReview.dto.BillCodeReview;
import com.zennomex.hwms.ureport.billCodeReview.service.IBillCodeReviewService;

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
public class BillCodeReviewController extends WMSBaseController {
	@Autowired
	private IBillCodeReviewService service;
	
	@Autowired
	private ObjectMapper objectMapper;
	
	@Autowired
	private ICommonService commonService;
	
    @Autowired
    private RedisTemplate<String,String> redisTemplate;
	
	/**
	 * page defaults to 1 and pageSize to 10; the service's result is wrapped unchanged in a
	 * ResponseData.
	 */
	@RequestMapping("/wrm/billcode/review/query")
	@ResponseBody
	public ResponseData query(BillCodeReview dto,
			   @RequestParam(defaultValue = "1") int page,
               @RequestParam(defaultValue = "10") int pageSize,
               HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto,page,pageSize));
	}
	
    @RequestMapping(value = "/wrm/billcode/review/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // getSession(false) does not create a session, so a request with no session ends in a 400
        // response below.
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        // The single key yields three Redis-style names. For example, key "k1" gives
        // "hap:excelExport:k1", "hap:excelExport:k1-Desc" and "hap:excelExport:k1-Monitor".
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        // Both session attributes are required; otherwise the response is 400 and nothing is
        // written to Redis.
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The "Q" status is written before the query runs. The later change to "E" is made only on
        // the JSON object handed to the export call.
        redisTemplate.opsForValue().set(redisMonitorKey,jsonResult.toString());
        String objectStr=exportSession.getAttribute(redisObjectKey).toString();
        // Each attribute is nulled right after it is read, so a second request with the same key
        // finds nothing and gets a 400.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc =exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        BillCodeReview dto = JSONObject.parseObject(objectStr, BillCodeReview.class);
        List<?> comlist=service.getAllDate(requestCtx,dto);
        // StringUtils.split on a char yields no empty tokens. For example, a description
        // "Code@Name" gives the column names [Code, Name].
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
        jsonResult.put("mType", "E");
        // The file name is the localized export title followed by the generated date string.
        String fileName = commonService.showMsg(request.getLocale(),"export.title.billcodereview")
                + GenerateExcelUtil
                .generateDateString();
       ExportExcelWrapper util =new ExportExcelWrapper();
       // "2007" is passed as the format argument, and the same name is used for both the file name
       // and the title argument.
       util.exportExcel(fileName, fileName,columnNames, comlist,response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }
    
    @RequestMapping("/wrm/billcode/review/download"	)
    @ResponseBody
	public String Download(HttpServletRequest request,@RequestBody BillCodeReview dto) throws IOException {
    	IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader="";
        String columnDesc="";
        // Only entries whose isChecked is exactly the string "true" are used. For example, checked
        // fields a and b with names A and B give columnHeader "ooo.a,ooo.b," and columnDesc
        // "A@B@".
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {  
        	if(dcd.getIsChecked() != null&&dcd.getIsChecked().equals("true")){
        		columnHeader = columnHeader + "ooo."+dcd.getFieldCode() + ",";
                columnDesc = columnDesc +dcd.getFieldName() + "@";
        	}
        }
        // With no checked column the request fails with IllegalArgumentException before anything
        // is written to Redis.
        if (columnHeader.isEmpty()) {
            throw new IllegalArgumentException("No export column selected");
        }
        // Drops the trailing comma, so "ooo.a,ooo.b," becomes "ooo.a,ooo.b". The untrimmed
        // columnHeader is still what novelExportToExcel receives.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));
        // The DTO's __status value serves as the export key that names the monitor entry.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor",key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey,jsonResult.toString());
        List<?> comlist=service.getAllDate(requestCtx,dto);
        // Set after the query so the JSON object passed to novelExportToExcel carries "E". Redis
        // still holds the "Q" written above.
        jsonResult.put("mType", "E");
        String title=commonService.showMsg(request.getLocale(),"export.title.billcodereview");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }
}
