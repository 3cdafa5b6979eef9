/*
 * Exposes Spring MVC endpoints for batch rule records. They cover a paged query, a batch save, a
 * batch delete, a column-selected Excel export with a Redis progress marker, and a single-record
 * add or update that reports its outcome in a plain map. Most handlers first build a request
 * context from the servlet request, which the service calls then use. The export builds a
 * comma-separated column list and an @-separated label list from the checked fields, writes a
 * monitor entry to Redis, loads the rows and hands everything to the shared exporter.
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
import com.zennomex.hwms.base.dto.BatchRule;
import com.zennomex.hwms.base.mapper.BatchRuleMapper;
import com.zennomex.hwms.base.service.IBatchRuleService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *
 * 生单规则表
 */
@Controller
public class BatchRuleController extends WMSBaseController {

	@Autowired
    private IBatchRuleService service;
	
	@Autowired
	ObjectMapper objectMapper;
	
	@Autowired
	BatchRuleMapper batchRuleMapper;
	
	@Autowired
    private RedisTemplate<String, String> redisTemplate;
	@Autowired
	private ICommonService commonService;
   
	@RequestMapping("/sys/base/batch/rule/query")
    @ResponseBody
    public ResponseData query(BatchRule dto, @RequestParam(defaultValue = DEFAULT_PAGE) int page,
                              @RequestParam(defaultValue = DEFAULT_PAGE_SIZE) int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }
	
	@RequestMapping("/sys/base/batch/rule/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<BatchRule> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx,dto));
    }
	
	@RequestMapping("/sys/base/batch/rule/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<BatchRule> dto) {

        // The context is published through RequestHelper before batchDelete runs, because
        // batchDelete takes only the list and no context argument.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        service.batchDelete(dto);

        return new ResponseData();
    }
	
	@RequestMapping(value = "/sys/base/batch/rule/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody BatchRule dto ) throws IOException {
 		IWMSRequest requestCtx = createWMSRequestContext(request);
        String columnHeader = "";
        String columnDesc = "";
       
 
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {

            // A field is exported only when its checked flag is the exact string "true" and its
            // code passes isColumnName. For example, codes "ruleCode" and "rule-code" give
            // "ooo.ruleCode," and one label followed by "@".
            if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {

                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }

        }
 
        // The trailing comma is cut only for the neededColumn filter; the header passed to the
        // exporter keeps it. With no qualifying field the header is empty and an unsuccessful
        // result is returned.
        if (columnHeader.isEmpty()) {
            JSONObject emptyResult = new JSONObject();
            emptyResult.put("success", false);
            return emptyResult.toString();
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The dto's status value is reused as the export key, so the monitor key takes the form
        // "hap:excelExport:<status>-Monitor".
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        
        // The "Q" marker is stored before the data query runs. The "E" value is set afterwards
        // only on the local object, which goes to the exporter together with the key and template.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.batch");
        return objectMapper
        		.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult,
                            redisMonitorKey, redisTemplate));
            
 
    }

	/**
	 * Returns true only for a non-empty name whose first character can start a Java identifier and
	 * whose other characters can continue one. For example, "ruleName" and "_id" pass, while
	 * "1id", "a.b" and "a b" fail.
	 */
	private static boolean isColumnName(String name) {
		if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			if (!Character.isJavaIdentifierPart(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	@RequestMapping("/sys/base/batch/rule/submitBatchRule")
    @ResponseBody
	public Map<String,Object> addOrder(HttpServletRequest request, @RequestBody BatchRule dto) throws Exception{
		IWMSRequest requestContext = createWMSRequestContext(request);
		Map<String,Object> map = new HashMap<String, Object>();
			// The dto's status picks the branch. Any value other than "update" or "add", including
			// null, returns an empty map.
			if("update".equals(dto.get__status())){
				try{
					service.updateBatchRule(dto);
					map.put("success", true);
				}catch(Exception e){
					// A failed update is caught and not rethrown. The map then carries both
					// "error" and "success" as false, with the exception message under "result".
					map.put("error", false);
					map.put("success", false);
					map.put("result", e.getMessage());
					e.printStackTrace();
				}
		}else if("add".equals(dto.get__status())){
			// Only the add branch stamps the creator and creation date, taken from the WMS context
			// and the current time.
			dto.setCreatedBy(requestContext.getUserId());
			dto.setCreationDate(new Date());
			String batchRuleResult = service.add(dto);
			// Success is set only when the service result is the same object as the empty literal.
			// Otherwise the text goes under "result" and no "success" key is written.
			if(batchRuleResult == ""){
				map.put("success", true);
			}else{
				map.put("result", batchRuleResult);
			}
		}
		return map;
	}
}
