/*
 * Spring MVC endpoints for stow-standard records: a paged query, a per-record batch update, a
 * batch delete and an Excel export, each delegating to IGoodsStowstandardService. The export
 * builds a column list from the checked entries of the posted DTO and records a Redis monitor
 * entry keyed by the DTO's __status. It then loads every matching row and hands the rows, the
 * column text, the monitor key and a JSON status object to Utils.novelExportToExcel, returning
 * that result as a JSON string.
 */
package com.zennomex.hwms.base.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsStowstandard;
import com.zennomex.hwms.base.service.IGoodsStowstandardService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GoodsStowstandardController extends WMSBaseController {
	@Autowired
	private IGoodsStowstandardService service;
	@Autowired
	private ObjectMapper objectMapper;
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	@Autowired
	private ICommonService commonService;

	/**
	 * Spring binds the filter DTO from request parameters, and page and pageSize default to 1 and
	 * 10 when absent.
	 */
	@RequestMapping(value = "/sys/base/goods/stowstandard/query")
	@ResponseBody
	public ResponseData query(GoodsStowstandard dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,
								HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}
	/**
	 * Each element goes to service.batchUpdate separately, with the request locale. Success is set
	 * before the loop, so an exception from any call propagates instead of producing a failed
	 * response. An empty list returns success without calling the service.
	 */
	@RequestMapping(value = "/sys/base/goods/stowstandard/submit")
	@ResponseBody
	public ResponseData BatchUpdate(HttpServletRequest request, @RequestBody List<GoodsStowstandard> dto) {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		ResponseData responseData=new ResponseData();
		responseData.setSuccess(true);
			for (GoodsStowstandard goodsStowstandard : dto) {
				service.batchUpdate(requestCtx,request.getLocale(),goodsStowstandard);
			}
		return responseData;
	}
	@RequestMapping(value = "/sys/base/goods/stowstandard/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request,@RequestBody List<GoodsStowstandard> dto) {
		// The request context is handed to RequestHelper before batchDelete runs, because
		// batchDelete receives only the list and no context argument.
		RequestHelper.setCurrentRequest(createRequestContext(request));
		service.batchDelete(dto);
		return new ResponseData();
	}
	@RequestMapping(value = "/sys/base/goods/stowstandard/download")
	@ResponseBody
	public String Download(HttpServletRequest request,@RequestBody GoodsStowstandard dto) throws IOException{
		IWMSRequest requestCtx = createWMSRequestContext(request);
		String columnHeader = "";
		String columnDesc = "";
		// Only entries whose isChecked is exactly "true" and whose field code passes isColumnName
		// are used. For example, a checked "unitName" named "Unit" appends "ooo.unitName," to the
		// header and "Unit@" to the descriptions.
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
				columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
				columnDesc = columnDesc + dcd.getFieldName() + "@";
			}
		}

		// Drops the trailing comma. When no column passes the filter, a failed response is
		// returned instead.
		if (columnHeader.isEmpty()) {
			ResponseData noColumn = new ResponseData(false);
			noColumn.setMessage("No exportable column selected.");
			return objectMapper.writeValueAsString(noColumn);
		}
		dto.setNeededColumn((columnHeader.substring(0, columnHeader.length() - 1)));

		// The DTO's __status value is reused as the export key, so a key "abc" gives the Redis key
		// "hap:excelExport:abc-Monitor".
		String key = dto.get__status();
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		JSONObject jsonResult = new JSONObject();
		jsonResult.put("mType", "Q");
		// The monitor entry holds {"mType":"Q"} while the full query below runs.
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

		List<?> comlist = service.getAllDate(requestCtx,dto);

		// Only the local object changes to "E" here. The Redis entry keeps "Q" unless
		// novelExportToExcel writes it, since that method receives both the object and the key.
		jsonResult.put("mType", "E");
		String title = commonService.showMsg(request.getLocale(),"export.title.stowstandard");

		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
	}

	/**
	 * Accepts only ASCII letters, digits and underscores, with no leading digit, and matches()
	 * must cover the whole string. "goods_code" passes, while "1abc", "a.b" and null are rejected.
	 */
	private static boolean isColumnName(String fieldCode) {
		return fieldCode != null && fieldCode.matches("[A-Za-z_][A-Za-z0-9_]*");
	}
}
