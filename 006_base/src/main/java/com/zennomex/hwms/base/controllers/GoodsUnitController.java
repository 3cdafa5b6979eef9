/*
 * Spring MVC endpoints for goods units: paged query, base-unit lookup, a checked save, an
 * unchecked save, delete, Excel import and Excel export. A base unit is found by querying the
 * service with isBaseUnit "Y" plus the unit type, and queryUnit, update and imports all use that
 * probe. update uses it to require a base unit before a non-base unit is added and to refuse a
 * second base unit. imports uses it to fill each successful row's conversion target. The import
 * only parses and annotates rows and returns them to the caller, while export follows the same
 * Redis-monitored path as the other base controllers.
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
import com.zennomex.hwms.base.dto.GoodsUnit;
import com.zennomex.hwms.base.mapper.GoodsUnitMapper;
import com.zennomex.hwms.base.service.IGoodsUnitService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.UploadExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.math.BigDecimal;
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
public class GoodsUnitController extends WMSBaseController {
	@Autowired
	ObjectMapper objectMapper;

	@Autowired
	private IGoodsUnitService service;
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	@Autowired
	private GoodsUnitMapper goodsUnitMapper;
	@Autowired
	private ICommonService commonService;

	@RequestMapping(value = "/sys/base/unit/query")
	@ResponseBody
	public ResponseData query(GoodsUnit dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,
							  HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.select(requestContext, dto, page, pageSize));
	}
	/**
	 * Only the first list element is read, and it is changed in place to isBaseUnit "Y" before the
	 * lookup. More than one match gives a failure with a message. No match gives success with no
	 * data. Exactly one match gives success, with the unit name in message and the id in total.
	 */
	@RequestMapping(value = "/sys/base/unit/queryUnit")
	@ResponseBody
	public ResponseData queryUnit(@RequestBody List<GoodsUnit> dto,  HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		ResponseData responseData=new ResponseData(false);
		dto.get(0).setIsBaseUnit("Y");
		List<GoodsUnit> list=service.queryByGoodsUnit(dto.get(0));
		if(list.size()>1) {
			responseData.setMessage("信息有误，请检查");
			responseData.setSuccess(false);
		} else if (list.size()==0) {
			responseData.setSuccess(true);
		}else {
			String unitName=list.get(0).getUnitName();
			Long id=list.get(0).getId();
			responseData.setMessage(unitName);
			responseData.setTotal(id);
			responseData.setSuccess(true);
		}

		return responseData;
	}
	/**
	 * The whole list is validated first. The base-unit and duplicate-code rules below inspect only
	 * dto.get(0), while batchUpdate saves every element.
	 */
	@RequestMapping(value = "/sys/base/unit/submit")
	@ResponseBody
	public ResponseData update(@RequestBody List<GoodsUnit> dto, BindingResult result, HttpServletRequest request) {
		ResponseData responseData=new ResponseData(false);
		getValidator().validate(dto,result);
		if(result.hasErrors()){
			responseData.setMessage(getErrorMessage(result, request));
			return responseData;
		}
		/**
		 * 当保存数据为新增，并且不是基本单位判断此单位分类是否存在基本单位，不存在报异常
		 */
		GoodsUnit temp = new GoodsUnit();
		// The probe asks for the base unit of the first element's unit type.
		temp.setUnitType(dto.get(0).getUnitType());
		temp.setIsBaseUnit("Y");
		System.out.println(dto.get(0).getConversionRate());
		// A missing conversion rate on the first element is stored as 0 before any rule runs.
		if (dto.get(0).getConversionRate()==null){
			dto.get(0).setConversionRate(new BigDecimal("0"));
		}
		// This rule applies only when a non-base ("N") unit is being added: its unit type must
		// already have a base unit, otherwise the method returns a failure without saving.
		if ("add".equals(dto.get(0).get__status())&&"N".equals(dto.get(0).getIsBaseUnit() )) {
			List<GoodsUnit> guUnit = service.queryByGoodsUnit(temp);
			if (guUnit.size()<=0){
				responseData.setMessage("该单位分类不存在基本单位，请先维护基本单位");
				return responseData;
			}
		}
		/**
		 * 判断单位代码重复
		 */
		if (service.queryByUnit(dto.get(0).getUnit())!=null&&"add".equals(dto.get(0).get__status())){

			// The status was already required to be "add", so the message is built and returned
			// before anything is saved.
			responseData.setMessage("单位代码："+"已经存在,"+"不能"+(dto.get(0).get__status().equals("add")?"新增":"编辑"));
			return responseData;
		}
		/**
		 * 判断此单位分辅类是否存在基本单位且新增时只能有一个基本单位
		 */
		GoodsUnit tempList = new GoodsUnit();
		tempList.setUnitType(dto.get(0).getUnitType());
		// When a base unit ("Y") is being added, any existing base unit in the same unit type
		// rejects it. Together with the rule above, additions through this endpoint allow one base
		// unit per type.
		if ("Y".equals(dto.get(0).getIsBaseUnit())&&"add".equals(dto.get(0).get__status())){
			tempList.setIsBaseUnit(dto.get(0).getIsBaseUnit());
			List<GoodsUnit> guUnit =service.queryByGoodsUnit(tempList);
			if(guUnit.size()>0)
			{
				responseData.setMessage("单位分类有且只能有一个基本单位");
				return responseData;
			}
		}
		// All checks passed, so the full list is saved and the service result becomes the response
		// data.
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx,dto));
	}

	@RequestMapping(value = "/sys/base/unit/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<GoodsUnit> dto) {
		// The list goes to batchDelete with no validation and no request context.
		service.batchDelete(dto);
		return new ResponseData();
	}
	@RequestMapping(value = "/sys/base/unit/import",method = {RequestMethod.POST}, produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String imports( HttpServletRequest request, final Locale locale,final String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
		Map<String, Object> response = new HashMap<String, Object>();
		UploadExcelUtil measureKey = new UploadExcelUtil();
		List<GoodsUnit>  goodsArrayList=new ArrayList<GoodsUnit>();
		AttachmentUtil cfu = new AttachmentUtil();
		String excelToJavaPath = cfu.excelUpload(request);
		System.out.println("excel解析对象路径::" + excelToJavaPath);
		int success=0;
		try {
		List<Object> listobject = measureKey.excelToJaveBean(excelToJavaPath);
		for (int i = 0; i < listobject.size(); i++) {
			  JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
			  GoodsUnit goodsUnit = (GoodsUnit) JSONObject.toBean(jsonobject, GoodsUnit.class);
              GoodsUnit formatGoods =service.formBaseUnit(goodsUnit);
			  BigDecimal conversionRate=formatGoods.getConversionRate();
			  BigDecimal db= commonService.numberConversion(conversionRate);
			  formatGoods.setConversionRate(  db);
			  GoodsUnit  gu =new GoodsUnit();
              // A row counts as a success when its validation message is null or is the same
              // object as the literal "". Only successful rows get the base-unit lookup.
              if (formatGoods.getImportValidateMessage()==""|| formatGoods.getImportValidateMessage()==null){
             	 success++;

				  gu.setUnitType(formatGoods.getUnitType());
				  gu.setIsBaseUnit("Y");

				  List<GoodsUnit> guUnit =service.queryByGoodsUnit(gu);
				  // When the row's unit type has a base unit, that base unit's unitName goes into
				  // conversionToUnitCode and its id into conversionToUnitId. When it has none,
				  // both stay as formBaseUnit left them.
				  if (guUnit.size()>0){
					  Long id= guUnit.get(0).getId();
					  String unitName= guUnit.get(0).getUnitName();
					  formatGoods.setConversionToUnitCode(unitName);
					  formatGoods.setConversionToUnitId(id);
				  }

			  }
			// Failed rows are added to the list as well, so the client receives every row together
			// with its validation message.
			goodsArrayList.add(formatGoods);
			System.out.println(formatGoods);
		}
		} finally {
			cfu.deleteFile(excelToJavaPath);
		}
		IRequest requestContext = createRequestContext(request);
		// The count line uses the list size minus successes, so 5 rows with 3 successes reports 3
		// imported and 2 failed. The success flag is true whatever the counts, and the rows are
		// under the key "date".
		response.put("message", "导入成功" + success +"条,失败"+(goodsArrayList.size() - success)+"条");
		response.put("success", true);
		response.put("date", goodsArrayList);
		return objectMapper.writeValueAsString(response);
	}
	@RequestMapping(value = "/sys/base/unit/download")
	@ResponseBody
	public String Download(HttpServletRequest request,@RequestBody GoodsUnit dto) throws IOException{
		IWMSRequest requestCtx = createWMSRequestContext(request);
		String columnHeader = "";
		String columnDesc = "";
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
				columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
				columnDesc = columnDesc + dcd.getFieldName() + "@";
			}
		}

		// Drops the trailing comma. When no column is accepted, a failed response is returned.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		dto.setNeededColumn((columnHeader.substring(0, columnHeader.length() - 1)));

		String key = dto.get__status();
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
		jsonResult.put("mType", "Q");
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		List<?> comlist = service.getAllDate(requestCtx,dto);
		jsonResult.put("mType", "E");
		String title = commonService.showMsg(request.getLocale(),"export.unit");

		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
	}
	@RequestMapping(value = "/sys/base/unit/save")
	@ResponseBody
	public ResponseData save(@RequestBody List<GoodsUnit> dto, BindingResult result, HttpServletRequest request) {
		ResponseData responseData=new ResponseData(false);
		getValidator().validate(dto,result);
		if(result.hasErrors()){
			responseData.setMessage(getErrorMessage(result, request));
			return responseData;
		}
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx,dto));
	}

	/**
	 * Same rule as in the other controllers: a non-null, whole-string identifier of ASCII letters,
	 * digits and underscores, not starting with a digit.
	 */
	private static boolean isColumnName(String fieldCode) {
		return fieldCode != null && fieldCode.matches("[A-Za-z_][A-Za-z0-9_]*");
	}
	}
