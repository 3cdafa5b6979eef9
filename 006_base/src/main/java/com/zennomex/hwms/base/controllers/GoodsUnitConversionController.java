/*
 * Spring MVC endpoints for goods unit conversion records: paged query, list save, delete, Excel
 * import and Excel export, all backed by IGoodsUnitConversionService. The save walks the posted
 * list in order and stops at the first failure. Records with an id are updated, and new records
 * receive a unitId and unitCode counted up from the stored maximum, with one retry when an insert
 * collides. The import annotates each parsed row through checkDataImport and returns all rows, and
 * the export mirrors the other base controllers.
 */
package com.zennomex.hwms.base.controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.attachment.exception.StoragePathNotExsitException;
import com.zennomex.hap.attachment.exception.UniqueFileMutiException;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsUnitConversion;
import com.zennomex.hwms.base.service.IGoodsUnitConversionService;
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
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GoodsUnitConversionController extends WMSBaseController {
	@Autowired
	ObjectMapper objectMapper;
	@Autowired
	private IGoodsUnitConversionService service;
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	@Autowired
	private ICommonService commonService;

	/**
	 * page and pageSize default to 1 and 10, and the filter DTO is bound from request parameters.
	 */
	@RequestMapping(value = "/sys/goods/unit/conversion/query")
	@ResponseBody
	public ResponseData query(GoodsUnitConversion dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,
							  HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.queryList(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/sys/goods/unit/conversion/submit")
	@ResponseBody
	public ResponseData update(@RequestBody List<GoodsUnitConversion> dto, BindingResult result, HttpServletRequest request) {
		// The counter starts from the stored maximum unitId, or 1000 when there is none, so the
		// first new record then gets 1001. It is local to this request, so a stored maximum of
		// 1005 with two new rows gives 1006 and 1007.
		Long unitIdMax = service.getUnitIdMax();
		if (unitIdMax == null) {
			unitIdMax = 1000L;
		}
		
		IRequest requestCtx = createRequestContext(request);
		for (GoodsUnitConversion e : dto) {
			//判断物料换算数据是否存在
			boolean isCheck = service.checkData(e);
			//如果数据存在，则返回
			if (!isCheck) {
				    ResponseData responseData=new ResponseData(false);
				    responseData.setMessage("保存失败，货主代码“" + e.getOwnerName() + "”的数据已存在");
				return responseData;
			}
			
			// Both fields are set to null before either save path, so values sent by the client
			// for them are not forwarded.
			e.setImportValidateMessage(null);
			e.setEnabledFlag(null);
			//pc端更新改货主换算信息内的换算关系
			if (e.getId() != null && e.getId() != 0) {
				service.updateByPrimaryKey(requestCtx, e);
			} else {
				unitIdMax = unitIdMax + 1;
				e.setUnitId(unitIdMax);
				e.setUnitCode(String.valueOf(unitIdMax));
				e.setObjectVersionNumber(Long.valueOf("1"));
				// Bean validation runs only on the insert path, after the generated id, code and
				// version 1 are set.
				getValidator().validate(e,result);
		       	if(result.hasErrors()){
		       		ResponseData responseData=new ResponseData(false);
		       		responseData.setMessage(getErrorMessage(result, request));
			       	return responseData;
			    }
				/**
				 * 如果单位ID重复，Id+1重新保存，否则返回失败信息
				 */
				try {
				    // If the insert fails and the stored maximum still equals the local counter,
				    // it retries once with that maximum plus one. The unitCode and the counter
				    // follow the new id, and a second failure propagates. Any other failure returns its message.
				    service.insert(requestCtx, e);
				}catch (Exception e1){
					 // For example, a counter of 1006 that collides while the stored maximum reads
					 // 1006 is retried as 1007. If the maximum reads 1010, or still 1005, the
					 // error message is returned instead.
					 Long indexMax = service.getUnitIdMax();
					 if(unitIdMax.equals(indexMax)) {
						 unitIdMax = indexMax + 1;
						 e.setUnitId(unitIdMax);
						 e.setUnitCode(String.valueOf(unitIdMax));
						 service.insert(requestCtx, e);
					 }else{
						 e1.printStackTrace();
						 ResponseData responseData = new ResponseData(false);
						 responseData.setMessage("保存失败：" + e1.getMessage());
						 return responseData;
					 }
			    }
			}
		}
		// Success means every element was checked and saved. An empty list returns success after
		// only the maximum-id lookup.
		return new ResponseData();
	}

	@RequestMapping(value = "/sys/goods/unit/conversion/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<GoodsUnitConversion> dto) {
		service.batchDelete(dto);
		return new ResponseData();
	}

	@RequestMapping(value = "/sys/goods/unit/conversion/import", method = { RequestMethod.POST }, produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String imports(HttpServletRequest request, final Locale locale, final String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
		Map<String, Object> response = new HashMap<String, Object>();
		UploadExcelUtil measureKey = new UploadExcelUtil();
		List<GoodsUnitConversion> goodsArrayList = new ArrayList<GoodsUnitConversion>();
		AttachmentUtil cfu = new AttachmentUtil();
		String excelToJavaPath = cfu.excelUpload(request);
		int success = 0;
		try {
		System.out.println("excel解析对象路径::" + excelToJavaPath);
		List<Object> listobject = measureKey.excelToJaveBean(excelToJavaPath);
		for (int i = 0; i < listobject.size(); i++) {
			JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
			GoodsUnitConversion goodsUnit = (GoodsUnitConversion) JSONObject.toBean(jsonobject, GoodsUnitConversion.class);
			GoodsUnitConversion formatGoods = service.checkDataImport(goodsUnit);
			if (formatGoods.getImportValidateMessage().equals("成功")) {
				success++;
			}
			goodsArrayList.add(formatGoods);
		}
		} finally {
			cfu.deleteFile(excelToJavaPath);
		}
		IRequest requestContext = createRequestContext(request);
		// The failed count is the row total minus successes, and the success flag is true
		// regardless of the counts.
		response.put("message", "导入成功" + success + "条,失败" + (goodsArrayList.size() - success) + "条");
		response.put("success", true);
		response.put("date", goodsArrayList);
		return objectMapper.writeValueAsString(response);
	}

	@RequestMapping(value = "/sys/goods/unit/conversion/download")
	@ResponseBody
	public String Download(HttpServletRequest request, @RequestBody GoodsUnitConversion dto) throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		String columnHeader = "";
		String columnDesc = "";
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
				columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
				columnDesc = columnDesc + dcd.getFieldName() + "@";
			}
		}
		// Drops the trailing comma. When no checked column passes isColumnName, a failed response
		// is returned.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		dto.setNeededColumn((columnHeader.substring(0, columnHeader.length() - 1)));
		String key = dto.get__status();
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
		jsonResult.put("mType", "Q");
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		List<?> comlist = service.queryListAll(requestCtx, dto);
		jsonResult.put("mType", "E");
		String title = commonService.showMsg(request.getLocale(), "单位换算");
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
	}

	/**
	 * Whole-string match of ASCII letters, digits and underscores with no leading digit, and null
	 * is rejected, so only such codes reach the header text.
	 */
	private static boolean isColumnName(String fieldCode) {
		return fieldCode != null && fieldCode.matches("[A-Za-z_][A-Za-z0-9_]*");
	}
}
