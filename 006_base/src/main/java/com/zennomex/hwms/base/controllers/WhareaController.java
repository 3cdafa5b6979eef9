/*
 * Backs the warehouse-area screens with the same pattern: a query limited to the caller's
 * warehouse IDs, batch submit, delete guarded by document occupancy, a confirmation call, Excel
 * import and a column-selected export. Delete and its validate endpoint share one check through
 * DocumentsTakeUpMapper.queryUsingWhareaId, and any positive count blocks the batch. Import parses
 * the uploaded workbook row by row through the service's formatting step and reports success and
 * failure counts. Export writes a Redis monitor entry keyed by the body's __status value, marks it
 * "Q" before querying and passes a JSON object holding "E" to the export utility.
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
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IWhareaService;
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
import java.util.regex.Pattern;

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
public class WhareaController  extends WMSBaseController {
    /**
     * Accepts only identifier-shaped field codes, for example "area_code", so codes with spaces or
     * punctuation never reach the needed-column string.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * Null is rejected before matching; the pattern must cover the whole code, not only its start.
     */
    private static boolean isColumnName(String fieldCode) {
        return fieldCode != null && COLUMN_NAME.matcher(fieldCode).matches();
    }

    @Autowired
    private IWhareaService service;
    
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;
    
    @Autowired
	ObjectMapper objectMapper;
    
    @Autowired
    private WhareaMapper whareaMapper;
    
    @Autowired
	private RedisTemplate<String, String> redisTemplate;

    @Autowired
	private ICommonService commonService;

    @RequestMapping(value = "/sys/base/wharea/query")
    @ResponseBody
    public ResponseData query(Wharea dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
    	IWMSRequest requestContext =	this.createWMSRequestContext(request);
    	// Replaces any client-supplied warehouse filter with the IDs from the request context.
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
    @RequestMapping(value = "/sys/base/wharea/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Wharea> dto) {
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
    @RequestMapping(value = "/sys/base/wharea/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Wharea> dto) {
        // success stays true even when deletion is blocked; only code "0" and the message mark the
        // refusal.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
       
        //查询需要删除的库区编号是否被单据占用
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // IDs are copied in list order; an empty list yields an empty array for the query.
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts = documentsTakeUpMapper.queryUsingWhareaId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("库区编号被单据占用不能删除");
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
    @RequestMapping(value = "/sys/base/wharea/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Wharea> dto) {
        // Makes this request context the current one before the service delete runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        
        //查询需要删除的库区编号是否被单据占用
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // The same occupancy query as the validate endpoint, repeated so a direct delete request
        // is still checked.
        Integer counts = documentsTakeUpMapper.queryUsingWhareaId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("库区编号被单据占用不能删除");
            return responseData;
        } else {
        	System.out.println("+++执行删除库区操作");
        	service.batchDelete(dto);
        	return responseData;
        }
    }
    
    @RequestMapping(value = "/sys/base/wharea/confirmWharea")
    @ResponseBody
    public ResponseData confirmWharea(Wharea dto, HttpServletRequest request) {
        // Passes the bound area straight to the service and wraps whatever it returns.
        return new ResponseData(service.confirmWharea(dto));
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
    @RequestMapping(value = "/sys/base/wharea/import",method = RequestMethod.POST,produces = "text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
        Map<String, Object> response = new HashMap<String, Object>();
		
		UploadExcelUtil uploadExcelUtil = new UploadExcelUtil();
		List<Wharea> whareaList = new ArrayList<Wharea>();
		
		AttachmentUtil attachmentUtil = new AttachmentUtil();
		// Saves the uploaded workbook and returns the path that is parsed and then removed.
		String excelToJavaPath = attachmentUtil.excelUpload(request);
		System.out.println("excel解析对象路径::" + excelToJavaPath); // 上传文件路径
		
		int success = 0;
		try {
		List<Object> listobject = uploadExcelUtil.excelToJaveBean(excelToJavaPath);
		
		for (int i = 0; i < listobject.size(); i++) {
			// Each row becomes a Wharea through JSON, then formateWharea returns the bean with any
			// validation message attached.
			JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
			Wharea wharea = (Wharea) JSONObject.toBean(jsonobject, Wharea.class);
			wharea = service.formateWharea(wharea);
			if(wharea.getImportValidateMessage() == "" || wharea.getImportValidateMessage() == null)
			{
				success++;
			}
			// All rows are kept, including failed ones, so the client sees each row's message.
			whareaList.add(wharea);
			System.out.println(whareaList);
		}
		
		} finally {
		// The temporary upload is removed once parsing and validation end, whether or not they succeed.
		attachmentUtil.deleteFile(excelToJavaPath);
		}
        createRequestContext(request);
        // Failures are total rows minus successes; 5 rows with 5 successes gives "导入成功5条,失败0条".
        response.put("message", "导入成功" + success + "条,失败" + (whareaList.size()-success) + "条");
        response.put("success",true);
        // The row list is sent under the key "date", which the client reads under that name.
        response.put("date", whareaList) ;
        return objectMapper.writeValueAsString(response);
    }
    
    // 下载
 	@RequestMapping("/sys/base/wharea/download")
 	@ResponseBody
 	public String Download(HttpServletRequest request, @RequestBody Wharea dto)
 			throws IOException {
 		IWMSRequest requestCtx = createWMSRequestContext(request);
 		// Limits the export query to the caller's warehouses regardless of the body.
 		dto.setWarehouseIds(requestCtx.getAllWarehouseId());
 		String columnHeader = "";
 		String columnDesc = "";
 		// Checked fields "code" and "name" labelled "Code" and "Name" give "ooo.code,ooo.name,"
 		// and "Code@Name@".
 		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
 			if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
 				columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
 				columnDesc = columnDesc + dcd.getFieldName() + "@";
 			}
 		}
 		// No usable column means a failed ResponseData is returned before Redis or the service are
 		// touched.
 		if (columnHeader.isEmpty()) {
 			return objectMapper.writeValueAsString(new ResponseData(false));
 		}
 		// The needed-column string loses its trailing comma; the header passed to the export
 		// utility keeps it.
 		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));

 		// The body's __status value names the Redis monitor entry the client polls.
 		String key = dto.get__status();
 		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
 		com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
 		jsonResult.put("mType", "Q");
 		// The queued marker is written before the data query so progress is visible while it runs.
 		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
 		List<?> comlist = service.getAllDate(requestCtx, dto);
 		jsonResult.put("mType", "E");
 		// Uses the area-specific title message, where the warehouse controller uses its own title
 		// key.
 		String title = commonService.showMsg(request.getLocale(), "export.title.wharea");
 		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title,
 				jsonResult, redisMonitorKey, redisTemplate));
 	}
}
