/*
 * Serves the warehouse maintenance screens over Spring MVC: a paged query limited to the caller's
 * warehouse IDs, batch submit, delete, Excel import and two export paths. Delete and its
 * validation endpoint both count document occupancy of the given IDs through
 * DocumentsTakeUpMapper, and refuse when any exists. Both exports write a Redis progress entry
 * under "hap:excelExport:{key}-Monitor", set to mType "Q" before the data query, then hand a JSON
 * object now holding mType "E" to the export utility. downloadexcel needs a filter and a column
 * description already stored in the session under keys derived from the "key" parameter; Download
 * builds its columns from the request body instead.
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
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.service.IWarehouseService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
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
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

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
public class WarehouseController extends WMSBaseController {
	
	/**
	 * Only identifier-shaped field codes may enter the export column list; for example "wh_code"
	 * matches, while "wh code" or "1code" does not, and such entries are skipped.
	 */
	private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
	
	/**
	 * The null check comes first because the matcher cannot take null; matches() requires the
	 * whole string to fit the pattern, not just a prefix.
	 */
	private static boolean isColumnName(String fieldCode) {
		return fieldCode != null && COLUMN_NAME.matcher(fieldCode).matches();
	}
	
	@Autowired
	private IWarehouseService service;
	
	@Autowired
	DocumentsTakeUpMapper documentsTakeUpMapper;
	
	@Autowired
	ObjectMapper objectMapper;
	
	@Autowired
	private ICommonService commonService;
	
	@Autowired
	private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/sys/base/warehouse/query")
    @ResponseBody
    public ResponseData query(Warehouse dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
    	IWMSRequest requestContext = this.createWMSRequestContext(request);
    	// Overwrites any client-sent warehouseIds with the IDs from the request context, so
    	// results stay within the caller's warehouses.
    	dto.setWarehouseIds(requestContext.getAllWarehouseId());	
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }
    
    /**
     * 更新
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/sys/base/warehouse/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Warehouse> dto) {
    	IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx,dto));
    }
    
    /**
     * 删除参数校验
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/sys/base/warehouse/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Warehouse> dto) {
        // The reply always has success=true; a blocked delete is signalled only by code "0" plus
        // the message, so callers must check the code.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
       
       //查询需要删除的仓库编号是否被单据占用
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // Collects the IDs in list order; an empty list yields an empty array and a zero-length
        // query filter.
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts = documentsTakeUpMapper.queryUsingWarehouseId(documentsTakeUp);
        // Any positive count blocks the whole batch, even if only one of the listed warehouses is
        // in use.
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("仓库编号被单据占用不能删除");
            return responseData;
        } else {
            return responseData;
        }
    }
    
    /**
     * 删除
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/sys/base/warehouse/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Warehouse> dto) {
        // Registers this request context as the current one before the service delete runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        
        //查询需要删除的仓库编号是否被单据占用
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts = documentsTakeUpMapper.queryUsingWarehouseId(documentsTakeUp);
        // Repeats the occupancy check from the validate endpoint, so a delete sent without
        // validating first is still refused.
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("仓库编号被单据占用不能删除");
            return responseData;
        } else {
        	System.out.println("+++执行删除仓库操作");
        	service.batchDelete(dto);
        	return responseData;
        }
    }
    
    /**
     * 导入
     *
     *
     * @param request
     * @param locale
     * @param contextPath
     * @return
     * @throws StoragePathNotExsitException
     * @throws UniqueFileMutiException
     * @throws JsonProcessingException
     */
    @RequestMapping(value = "/sys/base/warehouse/import",method = RequestMethod.POST,produces = "text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
        Map<String, Object> response = new HashMap<String, Object>();
		
		UploadExcelUtil uploadExcelUtil = new UploadExcelUtil();
		List<Warehouse> warehouseList = new ArrayList<Warehouse>();
		
		AttachmentUtil attachmentUtil = new AttachmentUtil();
		// Stores the uploaded workbook and returns its path, which is used for parsing and later
		// removed.
		String excelToJavaPath = attachmentUtil.excelUpload(request);
		System.out.println("excel解析对象路径::" + excelToJavaPath); // 上传文件路径
		
		int success = 0;
		try {
		List<Object> listobject = uploadExcelUtil.excelToJaveBean(excelToJavaPath);
		
		for (int i = 0; i < listobject.size(); i++) {
			// Each parsed row goes through JSON into a Warehouse bean, then formWarehouse returns
			// the version carrying any validation message.
			JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
			Warehouse warehouse = (Warehouse) JSONObject.toBean(jsonobject, Warehouse.class);
			Warehouse formatwarehouse = service.formWarehouse(warehouse);
			if(formatwarehouse.getImportValidateMessage() == "" || formatwarehouse.getImportValidateMessage() == null)
			{
				success++;
			}
			// Every row, failed or not, is kept so the client can show per-row validation
			// messages.
			warehouseList.add(formatwarehouse);
			System.out.println(warehouseList);
		}
		} finally {
			// Runs even when parsing throws, so the uploaded file does not remain on disk.
			attachmentUtil.deleteFile(excelToJavaPath);
		}
        createRequestContext(request);
        // The failure count is total rows minus successes; for example 10 rows with 7 successes
        // gives "导入成功7条,失败3条".
        response.put("message", "导入成功" + success + "条,失败" + (warehouseList.size()-success) + "条");
        response.put("success",true);
        // The row list goes out under the key "date", which the client must read under that name.
        response.put("date", warehouseList) ;
        return objectMapper.writeValueAsString(response);
    }
    
    /**
	 * 主界面导出动作
	 *
	 * @param request
	 * @param response
	 * @throws IOException
	 */
    @RequestMapping(value = "/sys/base/warehouse/download/exportexcel", method = RequestMethod.GET)
	public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		// getSession(false) does not create a session, so a request with no session is turned away
		// with 400 below.
		HttpSession exportSession = request.getSession(false);
		String key = request.getParameter("key");

		// With key "abc" the three keys are "hap:excelExport:abc", "hap:excelExport:abc-Desc" and
		// "hap:excelExport:abc-Monitor".
		String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
		String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
		if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
				|| exportSession.getAttribute(redisColumnDescKey) == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
		jsonResult.put("mType", "Q");
		// Marks the export as queued in Redis before the query, so the monitor entry exists while
		// data loads.
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		String objectStr = exportSession.getAttribute(redisObjectKey).toString();
		// Each session attribute is cleared after reading, so a repeated request with the same key
		// gets 400.
		exportSession.setAttribute(redisObjectKey, null);
		String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
		exportSession.setAttribute(redisColumnDescKey, null);

		Warehouse dto = com.alibaba.fastjson.JSONObject.parseObject(objectStr, Warehouse.class);
		List<?> comlist = service.getAllDate(requestCtx, dto);

		// The '@'-joined description is split into header names; commons-lang split treats
		// adjacent separators as one, so "Code@Name@" gives ["Code","Name"].
		String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
		// mType changes to "E" before the export; the utility receives this object with the
		// monitor key and template.
		jsonResult.put("mType", "E");
		// The file name is the localized warehouse export title followed by a generated date
		// string.
		String fileName = commonService.showMsg(request.getLocale(), "export.title.warehouse")
				+ GenerateExcelUtil.generateDateString();
		ExportExcelWrapper util = new ExportExcelWrapper();
		util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007",
				jsonResult, redisMonitorKey, redisTemplate);
	}
    
 // 下载
 	@RequestMapping("/sys/base/warehouse/download")
 	@ResponseBody
 	public String Download(HttpServletRequest request, HttpServletResponse response, @RequestBody Warehouse dto)
 			throws IOException {
 		IWMSRequest requestCtx = createWMSRequestContext(request);
 		request.getSession(false);
 		// Scopes the export query to the caller's warehouses, overriding client input.
 		dto.setWarehouseIds(requestCtx.getAllWarehouseId());
 		String columnHeader = "";
 		String columnDesc = "";
 		// For checked fields "code" and "name" labelled "Code" and "Name", this builds
 		// "ooo.code,ooo.name," and "Code@Name@".
 		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
 			if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
 				columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
 				columnDesc = columnDesc + dcd.getFieldName() + "@";
 			}
 		}
 		// With no usable column selected, a failed ResponseData is returned and no Redis entry is
 		// written.
 		if (columnHeader.isEmpty()) {
 			return objectMapper.writeValueAsString(new ResponseData(false));
 		}
 		// Drops the trailing comma for the query column list ("ooo.code,ooo.name"); the unstripped
 		// header is still what novelExportToExcel receives.
 		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));

 		// The __status value from the body doubles as the progress key, so the client polls the
 		// matching "-Monitor" entry.
 		String key = dto.get__status();
 		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
 		com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
 		jsonResult.put("mType", "Q");
 		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
 		List<?> comlist = service.getAllDate(requestCtx, dto);
 		jsonResult.put("mType", "E");
 		String title = commonService.showMsg(request.getLocale(), "export.title.warehouse");
 		// The export utility's result is returned as a JSON string instead of a file stream.
 		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title,
 				jsonResult, redisMonitorKey, redisTemplate));
 	}
}
