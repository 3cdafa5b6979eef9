/*
 * Serves the department master-data endpoints: paged query, batch save, a pre-delete check, a
 * guarded delete and two Excel export routes. Query, save and delete hand off to
 * IDepartmentService after building a request context from the servlet request. Both delete
 * endpoints first count documents that reference the submitted department codes through
 * DocumentsTakeUpMapper, and they stop if any exist. The two export routes share a Redis progress
 * entry keyed hap:excelExport:<key>-Monitor, which is set to mType Q before data is loaded and
 * moved to E in the JSON handed to the exporter. The GET route also needs export parameters
 * already stored in the HTTP session under the same key.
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
import com.zennomex.hwms.base.dto.Department;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.mapper.DepartmentMapper;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.service.IDepartmentService;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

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
public class DepartmentController extends WMSBaseController {

	@Autowired
	private IDepartmentService service;
	
	@Autowired
	DocumentsTakeUpMapper documentsTakeUpMapper;
	
    @Autowired  
    private DepartmentMapper departmentMapper;
    
	@Autowired
	private ObjectMapper objectMapper;

	@Autowired
	private ICommonService commonService;
	
	/**
	 * Holds export progress entries: both export routes write the monitor JSON here and pass the
	 * template on to the Excel writer.
	 */
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	
	@RequestMapping(value = "/sys/base/department/query")
	@ResponseBody
	public ResponseData query(Department dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		// Page defaults to 1 and page size to 10 when the client omits them, and the filter DTO is
		// bound from request parameters.
		IRequest requestContext = createRequestContext(request);
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}
	
	@RequestMapping(value = "/sys/base/department/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Department> dto) {
		IRequest requestCtx = createRequestContext(request);
		// The whole list goes to batchUpdate in one call, and its result is wrapped in a
		// ResponseData without any validation here.
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}
	
	@RequestMapping(value = "/sys/base/department/remove/validate")
	@ResponseBody
	public ResponseData removeValidate(HttpServletRequest request, @RequestBody List<Department> dto) {
		ResponseData responseData=new ResponseData();
		// Success starts true and stays true even when deletion is refused, so callers must read
		// code "0" and the message to detect a refusal.
		responseData.setSuccess(true);
		//追加对被使用验证
		DocumentsTakeUp documentsTakeUp=new DocumentsTakeUp();
		// Codes are copied in list order into an array sized to the list, e.g. departments A01 and
		// B02 give [A01, B02], which the mapper checks in one count.
		String[] dtoArr= new String[dto.size()];
		for(int i=0;i<dto.size();i++){
			dtoArr[i]=dto.get(i).getDepartmentCode();
		}
		documentsTakeUp.setTakeUpCodes(dtoArr);
		Integer counts=documentsTakeUpMapper.queryUsingDepartmentCode(documentsTakeUp);
		// A single referencing document blocks the whole batch; no department in the list is
		// removed or reported individually.
		if(counts>0){
			responseData.setCode("0");
			responseData.setMessage("部门被单据占用不能删除");
			return responseData;
		}
		return responseData;
	}
	
	@RequestMapping(value = "/sys/base/department/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody  List<Department> dto) {
		// Registers the request context as the current request before the service call, since
		// batchDelete takes no context argument.
		RequestHelper.setCurrentRequest(createRequestContext(request));
		ResponseData responseData=new ResponseData();
		responseData.setSuccess(true);
		//追加对被删除验证
		DocumentsTakeUp documentsTakeUp=new DocumentsTakeUp();
		// Repeats the occupancy check of the validate endpoint, so calling this route directly
		// still cannot remove a department in use.
		String[] dtoArr= new String[dto.size()];
		for(int i=0;i<dto.size();i++){
			dtoArr[i]=dto.get(i).getDepartmentCode();
		}
		documentsTakeUp.setTakeUpCodes(dtoArr);
		Integer counts=documentsTakeUpMapper.queryUsingDepartmentCode(documentsTakeUp);
		if(counts>0){
			responseData.setCode("0");
			responseData.setMessage("部门被单据占用不能删除");
			return responseData;
		}
		
		
		
		System.out.println("+++执行删除部门操作");
		//执行删除操作
		service.batchDelete(dto);
		return responseData;
	}
	

    @RequestMapping(value = "/sys/base/department/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request,HttpServletResponse response)throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		// getSession(false) does not create a session, so without an existing one there are no
		// stored export parameters and the request ends with 400.
		HttpSession exportSession= request.getSession(false);
        //获取请求参数
        String key = request.getParameter("key");
        // All three keys derive from the client key. For key abc they are hap:excelExport:abc,
        // hap:excelExport:abc-Desc and hap:excelExport:abc-Monitor: the first two name session
        // attributes and the third a Redis entry.
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}",key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc",key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor",key);
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // Stores mType Q under the monitor key before any data is loaded.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        //从session中获取导出数据
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each attribute is cleared right after it is read, so a repeated download with the same
        // key finds nothing and gets 400.
        exportSession.setAttribute(redisObjectKey, null);
        //从session中获取导出字段
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        Department dto = JSONObject.parseObject(objectStr,Department.class);
        List<?> comlist = service.getAllDate(requestCtx ,dto);
        // Trims the '@' at both ends and then splits on '@', e.g. "@Code@Name@" gives [Code,
        // Name], which become the column titles.
        String [] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc,'@'), '@');
        // Switches the shared JSON to mType E once the rows are loaded; the writer receives this
        // object together with the monitor key and the template.
        jsonResult.put("mType", "E");
        // The name is the localized department export title followed by a generated date string,
        // and it is passed twice to the writer with the "2007" format argument.
        String fileName = commonService.showMsg(request.getLocale(),"export.title.department")+GenerateExcelUtil.generateDateString();
		ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007",jsonResult,redisMonitorKey,redisTemplate);
   }
	
	@RequestMapping(value = "/sys/base/department/download")
	@ResponseBody
	public String Download(HttpServletRequest request,@RequestBody Department dto)throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // Only checked fields whose code matches \w+ contribute. With codes code and name checked
        // and names Code and Name, columnHeader becomes "ooo.code,ooo.name," and columnDesc
        // becomes "Code@Name@".
        for(DocumentDownload dcd:dto.getDocumentDownloadList()){
        	if("true".equals(dcd.getIsChecked()) && dcd.getFieldCode() != null && dcd.getFieldCode().matches("\\w+")){
                columnHeader = columnHeader+"ooo."+dcd.getFieldCode()+",";
                columnDesc = columnDesc+dcd.getFieldName()+"@";
        	}
        }
        // With no usable field, the client gets a JSON ResponseData with success false instead of
        // an export.
        if (columnHeader.isEmpty()) {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            return objectMapper.writeValueAsString(responseData);
        }
        // Drops the trailing comma for the query column list, e.g. "ooo.code,ooo.name"; the
        // unstripped columnHeader is still what goes to the exporter below.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));
        
        // The __status value of the body is reused as the export key that names the Redis monitor
        // entry.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor",key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());     
        List<?> comlist = service.getAllDate(requestCtx ,dto);
		jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(),"export.title.department");
		// The exporter's result is serialized to a JSON string with Jackson and returned as the
		// response body.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader,columnDesc, comlist,title,jsonResult,redisMonitorKey,redisTemplate));
	}
	
}
