/*
 * Serves the express master-data screen: the index view, paged query, plain and validated batch
 * saves, a create-or-update route, a pre-delete check, a guarded delete and an Excel export. Data
 * operations go through IExpressService with a request context built from the servlet request.
 * Both delete routes count documents that reference the submitted express codes through
 * DocumentsTakeUpMapper and refuse the batch if any exist. The export builds its column list from
 * the fields the client checked and hands the rows to a shared export helper.
 */
package com.zennomex.hwms.base.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.Express;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.ExpressMapper;
import com.zennomex.hwms.base.service.IExpressService;
import com.zennomex.hwms.base.service.IWmsRoleService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ExpressController extends WMSBaseController {
	
	@Autowired
	private IExpressService service;
	
	@Autowired
	private IWmsRoleService roleService;
	
	@Autowired
	DocumentsTakeUpMapper documentsTakeUpMapper;
	
	@Autowired
	private ObjectMapper objectMapper;	
	
	@Autowired  
    private ExpressMapper expressMapper;
	
    /**
     * 承运商档案首页
     * @param model
     * @return 视图名
     */
    @RequestMapping(value = "/sys/base/express/index")
    public String Index (Model model) {
    	// Returns the view name sys_base_express and exposes Entry=Express/Index to it through the
    	// model.
    	model.addAttribute("Entry","Express/Index");
    	return "sys_base_express";
    }
	
	@RequestMapping(value = "/sys/base/express/query")
	@ResponseBody
	public ResponseData query(Express dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request,
                              HttpServletResponse response) throws IOException {
		IRequest requestContext = createRequestContext(request);
		// Page defaults to 1 and page size to 10; the filter DTO is bound from request parameters.
		return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
	}
	
	@RequestMapping(value = "/sys/base/express/update")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Express> dto) {
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}
	//追加验证 是否被占用禁止删除
	@RequestMapping(value = "/sys/base/express/remove/validate")
	@ResponseBody
	public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Express> dto) {
		// Success stays true even when removal is refused; the refusal is signalled only by code
		// "0" and the message.
		ResponseData responseData=new ResponseData();
		responseData.setSuccess(true);
		//追加对被使用验证
		DocumentsTakeUp documentsTakeUp=new DocumentsTakeUp();
		// Express codes go into an array in list order, so the mapper checks the whole batch in a
		// single count.
		String[] dtoArr= new String[dto.size()];
		for(int i=0;i<dto.size();i++){
			dtoArr[i]=dto.get(i).getExpressCode();
		}
		documentsTakeUp.setTakeUpCodes(dtoArr);
		Integer counts=documentsTakeUpMapper.queryUsingExpressCode(documentsTakeUp);
		// A single referencing document blocks every row in the request.
		if(counts>0){
			responseData.setCode("0");
			responseData.setMessage("承运商档案编号被单据占用不能删除");
			return responseData;
		}
		return responseData;
	}
	
	@RequestMapping(value = "/sys/base/express/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody  List<Express> dto) {
		// Registers the request context as the current request, since batchDelete takes no context
		// argument.
		RequestHelper.setCurrentRequest(createRequestContext(request));
		ResponseData responseData=new ResponseData();
		responseData.setSuccess(true);
		//追加对被删除验证
		DocumentsTakeUp documentsTakeUp=new DocumentsTakeUp();
		// Same occupancy check as the validate route, so calling this route directly still cannot
		// remove an express record in use.
		String[] dtoArr= new String[dto.size()];
		for(int i=0;i<dto.size();i++){
			dtoArr[i]=dto.get(i).getExpressCode();
		}
		documentsTakeUp.setTakeUpCodes(dtoArr);
		Integer counts=documentsTakeUpMapper.queryUsingExpressCode(documentsTakeUp);
		if(counts>0){
			responseData.setCode("0");
			responseData.setMessage("承运商档案编号被单据占用不能删除");
			return responseData;
		}
		
		
		
		System.out.println("+++执行删除承运商档案操作");
		//执行删除操作
		service.batchDelete(dto);
		return responseData;
	}
	
	@RequestMapping(value = "/sys/base/express/create")
	@ResponseBody
	public ResponseData createOrUpdate(HttpServletRequest request, @RequestBody List<Express> dto) {
		IRequest requestCtx = createRequestContext(request);
		List<Express> creates = new LinkedList<Express>();
		List<Express> updates = new LinkedList<Express>();
		// Rows with id 0 are treated as new and the rest as existing, e.g. ids [0, 7, 0] give two
		// inserts and one batch update.
		for (Express row : dto) {
		    if(row.getId() == 0){
		        creates.add(row);
		    }else{
		        updates.add(row);
		    }
		}
		if (creates.size() > 0) {
		    // Inserts run one row at a time before the single batch update, and the response is an
		    // empty ResponseData whatever the service calls return.
		    for (Express row : creates) {
		        service.insert(requestCtx, row);
		    }
		}
		if (updates.size() > 0) {
		    service.batchUpdate(requestCtx, updates);
		}
		return new ResponseData();
	}
	
	@RequestMapping(value = "/sys/base/express/submit")
	@ResponseBody
	public ResponseData submit(@RequestBody List<Express> expresses ,BindingResult result, HttpServletRequest request) {
		// Validation results land in the BindingResult, and any error stops the save and returns
		// success false with a message built from those errors.
		getValidator().validate(expresses, result);
		if (result.hasErrors()) {
			ResponseData responseData = new ResponseData(false);
			responseData.setMessage(getErrorMessage(result, request));
			return responseData;
		}
		IRequest requestContext = createRequestContext(request);
		// Only a list that passed validation reaches batchUpdate.
		return new ResponseData(service.batchUpdate(requestContext, expresses));
	}
	
	@RequestMapping(value = "/sys/base/express/download")
	@ResponseBody
	public String Download(HttpServletRequest request,@RequestBody Express dto)throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
        String columnHeader = "";
        String columnDesc = "";
        for(DocumentDownload dcd:dto.getDocumentDownloadList()){
        	// Field codes must start with a letter or underscore and contain only letters, digits
        	// and underscores, so expressCode passes while 1code or a.b is skipped. Each accepted
        	// code adds ooo.<code>, to the header and its name plus @ to the description.
        	if("true".equals(dcd.getIsChecked()) && dcd.getFieldCode() != null
        			&& dcd.getFieldCode().matches("[A-Za-z_][A-Za-z0-9_]*")){
                columnHeader = columnHeader+"ooo."+dcd.getFieldCode()+",";
                columnDesc = columnDesc+dcd.getFieldName()+"@";
        	}
        }
        if (columnHeader.isEmpty()) {
            // If no checked field is usable, a serialized ResponseData with success false is
            // returned.
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // The trailing comma is removed only for the query column list; the exporter gets the
        // original header.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));
        List<?> comlist = service.getAllDate(requestCtx ,dto);
		// No progress monitor is written here, unlike the department export; the title is a fixed
		// string and the helper's result is returned as JSON.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader,columnDesc, comlist,"承运商档案"));
	}
	
}
