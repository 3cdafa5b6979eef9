/*
 * Serves the query, batch submit, remove and download endpoints for InboundTasksjRulePlatform
 * records. Unlike the policy and rule controllers, submit validates the whole list and hands it to
 * one batch update without sorting rows itself. Download builds its column list from the checked
 * fields without a main or secondary suffix, and loads the rows through the service rather than a
 * mapper. It then records a monitor entry in Redis and serializes the result of
 * Utils.novelExportToExcel.
 */
package com.zennomex.hwms.rule.inbound.tasksj.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.mapper.GoodsCategroyMapper;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRulePlatform;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjRulePlatformService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class InboundTasksjRulePlatformController extends WMSBaseController {

	@Autowired
	private IInboundTasksjRulePlatformService service;
	@Autowired
	ObjectMapper objectMapper;
	@Autowired
	private GoodsCategroyMapper goodsCategroyMapper;
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	@Autowired
	private ICommonService commonService;

	@RequestMapping(value = "/sys/rule/platform/query")
	@ResponseBody
	public ResponseData query(InboundTasksjRulePlatform dto,
			@RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		
		// The listing uses the service's queryAll with page 1 and 10 rows as defaults.
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}

	/**
	 * 更新规则平台数据
	 * 
	 * @param dto
	 * @param result
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/sys/rule/platform/submit")
	@ResponseBody
	public ResponseData update(@RequestBody List<InboundTasksjRulePlatform> dto, BindingResult result,
			HttpServletRequest request) {
		
		// The submitted list is validated as a whole. Any binding error returns a failure carrying
		// the formatted error message, and nothing is written.
		getValidator().validate(dto, result);
		if (result.hasErrors()) {
			ResponseData responseData = new ResponseData(false);
			responseData.setMessage(getErrorMessage(result, request));
			return responseData;
		}
		IRequest requestCtx = createRequestContext(request);

		// The response wraps whatever the batch update returns, and insert or update decisions are
		// left to the service.
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}

	/**
	 * 删除
	 * 
	 * @param request
	 * @param dto
	 * @return
	 */
	@RequestMapping(value = "/sys/rule/platform/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<InboundTasksjRulePlatform> dto) {
		
		// Removes the listed records in one batch and replies with a default ResponseData once the
		// call returns.
		service.batchDelete(dto);
		return new ResponseData();
	}

	@RequestMapping(value = "/sys/rule/platform/download")
	@ResponseBody
	public String Download(HttpServletRequest request, @RequestBody InboundTasksjRulePlatform dto) throws IOException {
		
		IWMSRequest requestCtx = createWMSRequestContext(request);
		String columnHeader = "";
		String columnDesc = "";
		// Every checked field adds "ooo." plus its code and a comma, with its name and "@" as the
		// label. For example, checked fields X and Y give "ooo.X,ooo.Y," and "X name@Y name@".
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if ("true".equals(dcd.getIsChecked())) {
				columnHeader += "ooo." + dcd.getFieldCode() + ",";
				columnDesc += dcd.getFieldName() + "@";
			}
		}
		
		// Without any checked field, a serialized failure response returns before Redis or the
		// service is used.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		// The trailing comma is removed for the query's needed columns. The export utility still
		// receives the unstripped header string.
		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
		
		// 导出亦需要键
		String key = dto.get__status();
		// The monitor key takes the form hap:excelExport:<__status>-Monitor.
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		JSONObject jsonResult = new JSONObject();
		
		// 往Redis存入消息Q
		jsonResult.put("mType", "Q");
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		// The rows come from the service with the WMS request context, after the "Q" value has
		// been stored.
		List<?> comlist = service.getAllDate(requestCtx, dto);
		// Only the local JSON switches to "E". It is passed with the key and template to the
		// export utility, and the stored Redis value is not rewritten here.
		jsonResult.put("mType", "E");
		
		// The sheet title is looked up from the message key "export.title.rulePlatform" for the
		// request's locale.
		String title = commonService.showMsg(request.getLocale(),"export.title.rulePlatform");
		
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,
				title, jsonResult, redisMonitorKey, redisTemplate));
	}

}
