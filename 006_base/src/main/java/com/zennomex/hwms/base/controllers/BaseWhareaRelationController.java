/*
 * Serves the warehouse-area relation screens over HTTP. Paged query, batch save and batch delete
 * pass straight to IBaseWhareaRelationService, while import and export add their own processing
 * around it. Import parses an uploaded Excel file into BaseWhareaRelation rows, has the service
 * check and format each row, and returns every row with a success/failure tally without saving
 * anything. Export builds a column list from the checked download fields, writes a progress marker
 * to Redis, fetches all matching rows and hands them to Utils.novelExportToExcel.
 */
package com.zennomex.hwms.base.controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.attachment.exception.StoragePathNotExsitException;
import com.zennomex.hap.attachment.exception.UniqueFileMutiException;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BaseWhareaRelation;
import com.zennomex.hwms.base.mapper.BaseWhareaRelationMapper;
import com.zennomex.hwms.base.service.IBaseWhareaRelationService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.UploadExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BaseWhareaRelationController extends WMSBaseController {
	
	@Autowired
	 private IBaseWhareaRelationService service;
	/**
	 * Serializes the import and export results, because those two endpoints return a JSON string
	 * rather than a ResponseData.
	 */
	@Autowired
	private ObjectMapper objectMapper;
	 @Autowired
	 BaseWhareaRelationMapper baseWhareaRelationMapper;
	 /**
	  * Holds the export progress marker that Download writes before it runs the full query.
	  */
	 @Autowired
	  private RedisTemplate<String, String> redisTemplate;
	 @Autowired
	    private ICommonService commonService;
	  
	  
	@RequestMapping(value = "/sys/base/wharea/relation/query")
	@ResponseBody
	public ResponseData query(BaseWhareaRelation dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IWMSRequest requestContext = createWMSRequestContext(request);
		 // An id sent as a raw request parameter replaces whatever was bound onto the DTO; a
		 // non-numeric value makes Long.parseLong throw NumberFormatException.
		 String id = request.getParameter("id");
	        if(null != id && !"".equals(id)) {
	        	dto.setId(Long.parseLong(id) );
	        }
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/base/wharea/relation/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<BaseWhareaRelation> dto) {
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}

	@RequestMapping(value = "/sys/base/wharea/relation/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<BaseWhareaRelation> dto) {
		// The service takes no request argument here, so the current request is registered with
		// RequestHelper before batchDelete runs.
		RequestHelper.setCurrentRequest(createRequestContext(request));
		service.batchDelete(dto);
		return new ResponseData();
	}
	
	@RequestMapping(value = "/sys/base/wharea/relation/import", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String imports(HttpServletRequest request, Locale locale, String contextPath)
			throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
		Map<String, Object> response = new HashMap<>();
		UploadExcelUtil util = new UploadExcelUtil();
		List<BaseWhareaRelation> baseWhareaRelationArrayList = new ArrayList<BaseWhareaRelation>();
		AttachmentUtil attachmentUtil = new AttachmentUtil();
		// Stores the uploaded Excel file and returns its path; the finally block deletes that file
		// whether parsing succeeds or throws.
		String excelToJavaPath = AttachmentUtil.excelUpload(request);
		System.out.println("excel解析对象路径::" + excelToJavaPath);
		int success = 0;
		try {
		List<Object> listobject = UploadExcelUtil.excelToJaveBean(excelToJavaPath);

		for (int i = 0; i < listobject.size(); i++) {
			JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
			BaseWhareaRelation baseWhareaRelation = (BaseWhareaRelation) JSONObject.toBean(jsonobject, BaseWhareaRelation.class);
			// The service puts a message in importValidateMessage when a row fails its checks. A
			// null or empty message counts as a success, and failing rows are still returned so
			// the client can show them.
			BaseWhareaRelation formatGoods = service.formateBaseWhareaRelation(baseWhareaRelation);
			
			if ("".equals(formatGoods.getImportValidateMessage()) || formatGoods.getImportValidateMessage() == null) {
				success++;
			}
			baseWhareaRelationArrayList.add(formatGoods);
			System.out.println(formatGoods);
		}
		} finally {
			AttachmentUtil.deleteFile(excelToJavaPath);
		}
		createRequestContext(request);
		// Failures are the list size minus the successes, e.g. 10 parsed rows with 7 valid give 7
		// succeeded and 3 failed.
		response.put("message", "导入成功" + success + "条,失败" + (baseWhareaRelationArrayList.size() - success) + "条");
		response.put("success", true);
		response.put("date", baseWhareaRelationArrayList);
		return objectMapper.writeValueAsString(response);
	}

		@RequestMapping("/sys/base/wharea/relation/download")
		@ResponseBody
		public String  Download(HttpServletRequest request, @RequestBody BaseWhareaRelation dto) throws IOException {
			IWMSRequest requestCtx = createWMSRequestContext(request);
			 String id = request.getParameter("id");
		        if(null != id && !"".equals(id)) {
		        	dto.setId(Long.parseLong(id) );
		        }
			
			 String columnHeader = "";
			 String columnDesc = "";
			// Each checked field adds "ooo."+fieldCode+"," to the header and fieldName+"@" to the
			// description, so fields a and b give "ooo.a,ooo.b," and "A@B@".
			for(DocumentDownload dcd: dto.getDocumentDownloadList()) {
				if("true".equals(dcd.getIsChecked())) {
				columnHeader = columnHeader + "ooo."+ dcd.getFieldCode() + ",";
				columnDesc = columnDesc + dcd.getFieldName() + "@";
				}
			}
			// With no checked field there is nothing to export, so a failed ResponseData is
			// returned before Redis or the database is touched.
			if (columnHeader.isEmpty()) {
				return objectMapper.writeValueAsString(new ResponseData(false));
			}
            // Only the copy stored on the DTO loses the trailing comma ("ooo.a,ooo.b"); Utils
            // still receives the untrimmed header.
            dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
			String key = dto.get__status();
			// A __status value of x1 gives the key hap:excelExport:x1-Monitor, which ties the
			// progress marker to this one export.
			String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
	        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
	        jsonResult.put("mType", "Q");
	       
			// "Q" is stored before the full query runs, so the marker already exists while the
			// rows are fetched.
			redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
			
			List<?> comlist =service.getAllDate(requestCtx, dto);
				
			// "E" is set only on the local object; it reaches Redis only through what
			// novelExportToExcel does with jsonResult and the key.
			jsonResult.put("mType", "E");
            
            
		
			 String title ="";

		        title = commonService.showMsg(request.getLocale(),"export.title.whareaRelation");
            
			Map<String, Object> map = Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate);		
		    return objectMapper.writeValueAsString(map);

		}

}
