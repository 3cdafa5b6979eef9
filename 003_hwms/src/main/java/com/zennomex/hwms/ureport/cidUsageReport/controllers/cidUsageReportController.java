/*
 * Serves the CID usage report: a paged grid query and two Excel exports. The GET export reads a
 * DTO as JSON and an @-separated column list from the HTTP session under a client key, runs the
 * unpaged query and streams a 2007-format workbook. The posted export turns the checked columns
 * into a validated select list, runs the same unpaged query and returns the shared helper's result
 * as JSON. Before querying, both exports store a JSON value with mType Q under a Redis monitor
 * key, then hand that key and template to the export code.
 */
package com.zennomex.hwms.ureport.cidUsageReport.controllers;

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
import com.zennomex.hwms.ureport.cidUsageReport.dto.cidUsageReport;
import com.zennomex.hwms.ureport.cidUsageReport.service.IcidUsageReportService;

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
public class cidUsageReportController extends WMSBaseController 
{
	@Autowired
	private IcidUsageReportService service;
	
	@Autowired
	private ObjectMapper objectMapper;
	
	@Autowired
	private ICommonService commonService;
	
	/**
	 * Stores the per-export monitor values, keyed hap:excelExport:<key>-Monitor.
	 */
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	
	/**
	 * Letter or underscore first, then letters, digits, underscore, dollar or hash; QTY passes,
	 * while QTY DESC or a.QTY fail.
	 */
	private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_$#]*");
	
	/**
	 * Throws IllegalArgumentException for a null or non-matching field code, so a single bad
	 * checked column fails the whole Download request.
	 */
	private static String columnName(String fieldCode) {
		if (fieldCode == null || !COLUMN_NAME.matcher(fieldCode).matches()) {
			throw new IllegalArgumentException("Invalid field code: " + fieldCode);
		}
		return fieldCode;
	}
	
	/**
	 * @description 查询表格数据
	 * @param dto
	 * @param page
	 * @param pageSize
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/wrm/CidUsageReport/queryAll")
	@ResponseBody
	public ResponseData queryAll(cidUsageReport dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,HttpServletRequest request) 
	{
		IWMSRequest requestContext = createWMSRequestContext(request);
		// page defaults to 1 and pageSize to 10; the service starts PageHelper paging, so the list
		// holds at most pageSize rows.
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}
	
	
	/**
	 * @description ui-grid导出excel
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	@RequestMapping(value="/wrm/CidUsageReport/download/exportexcel",method=RequestMethod.GET)
	public void downloadexcel(HttpServletRequest request,HttpServletResponse response) throws IOException{
		IWMSRequest requestCtx = createWMSRequestContext(request);
		// Passing false means a missing session stays null instead of being created, and the check
		// below then rejects the request.
		HttpSession exportSession = request.getSession(false);
		String key = request.getParameter("key");
		// For key abc the three keys are hap:excelExport:abc, hap:excelExport:abc-Desc and
		// hap:excelExport:abc-Monitor.
		String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
		String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		
		
		// Unlike the batch-check export, a missing session or attribute is answered with 400 Bad
		// Request.
		if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
				|| exportSession.getAttribute(redisColumnDescKey) == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		JSONObject jsonResult=new JSONObject();
		jsonResult.put("mType", "Q");
		// The monitor value is written before the query, so it reads mType Q while the rows load.
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		
		
		String objectStr = exportSession.getAttribute(redisObjectKey).toString();
		// Both attributes are nulled right after reading, so a repeated GET with the same key
		// finds nothing and gets 400.
		exportSession.setAttribute(redisObjectKey, null);
		String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
		exportSession.setAttribute(redisColumnDescKey, null);
		
		// fastjson rebuilds the report DTO from the stored JSON string before it is passed to
		// getAllDate.
		cidUsageReport dto = com.alibaba.fastjson.JSONObject.parseObject(objectStr, cidUsageReport.class);
		List<?> comlist = service.getAllDate(requestCtx,dto);		
		//将@开头和结尾的字符去掉，并按照@拆分
		String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
		
		// Only the local JSON object changes to mType E; it goes to the export helper together
		// with the monitor key.
		jsonResult.put("mType", "E");

		// The workbook and sheet both take the localized title plus a generated date string as
		// their name.
		String fileName =  commonService.showMsg(request.getLocale(),"export.title.cidusagereport") + GenerateExcelUtil.generateDateString();
		ExportExcelWrapper util = new ExportExcelWrapper();		
		// The 2007 argument selects the workbook format, and the helper writes straight to the
		// servlet response.
		util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007",jsonResult,redisMonitorKey,redisTemplate);
	}
	
	
	/**
	 * @description 弹窗导出Excel
	 * @param request
	 * @param dto
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "/wrm/CidUsageReport/download")
	@ResponseBody
	public String Download(HttpServletRequest request,
			@RequestBody cidUsageReport dto) throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		request.getSession(false);
		String columnHeader = "";
		String columnDesc = "";
		// An entry counts only when isChecked equals the exact string true, and a null list throws
		// NullPointerException. With CID_NO and USED_QTY checked, columnHeader becomes
		// ooo.CID_NO,ooo.USED_QTY, and columnDesc pairs them with their field names joined by @.
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if (dcd.getIsChecked() != null && dcd.getIsChecked().equals("true")) {
				columnHeader += "ooo." +columnName(dcd.getFieldCode()) + ",";
				columnDesc += dcd.getFieldName() + "@";
			}
		}
		
		// Drops the trailing comma; at least one column must be checked, or a failed response is
		// returned.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		// The trimmed list, ooo.CID_NO,ooo.USED_QTY in that example, goes into the DTO; the export
		// helper below still gets the version with the trailing comma.
		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
		// __status doubles as the export key that names the Redis monitor entry.
		String key =dto.get__status();
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		JSONObject jsonResult=new JSONObject();
		jsonResult.put("mType", "Q");
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		
		// No paging is started, so all rows the mapper returns for this DTO reach the export.
		List<?> comlist = service.getAllDate(requestCtx,dto);
		jsonResult.put("mType", "E");
		String title =  commonService.showMsg(request.getLocale(),"export.title.cidusagereport");
		
		// The helper receives the request, the column list, the @-joined names and the monitor
		// handles, and its result is serialized with Jackson.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,
				title,jsonResult,redisMonitorKey,redisTemplate));
		
	}
	
	
}
