/*
 * Serves the store endpoints: a paged query, a batch save, a delete pre-check, a guarded batch
 * delete and a spreadsheet export of chosen columns. Both delete paths collect the ids of the
 * posted stores into one array and ask documentsTakeUpMapper how many documents use them. A
 * positive count stops the request with code "0" and a message, while success stays true. delete
 * runs this check itself before batchDelete, so it stays guarded even when the client skips the
 * validate call. Download turns the checked fields into a column list, checks each field code, and
 * passes the list to service.getAllDate before building the workbook.
 */
package com.zennomex.hwms.base.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.Store;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.StoreMapper;
import com.zennomex.hwms.base.service.IStoreService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class StoreController extends WMSBaseController {

    @Autowired
    private IStoreService service;
    @Autowired
    DocumentsTakeUpMapper  documentsTakeUpMapper ;
    @Autowired
    StoreMapper storeMapper;
    /**
     * Turns Download's result into the JSON string that the method returns.
     */
    @Autowired
    ObjectMapper objectMapper;


    @RequestMapping(value = "/sys/base/store/query")
    @ResponseBody
    public ResponseData query(Store dto, @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // page defaults to 1 and pageSize to 10 when the request omits them, and the query runs
        // under a context built from this request.
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/sys/base/store/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Store> dto) {
        IRequest requestCtx = createRequestContext(request);
        // The whole posted list goes to batchUpdate in one call, together with this request's
        // context.
        return new ResponseData(service.batchUpdate(requestCtx,dto));
    }
    @RequestMapping(value = "/sys/base/store/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Store> dto) {
    	ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
    	
        //使用单据查询是否有需要删除的
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // The array has one slot per posted store, in list order: stores with ids 3 and 7 give {3,
        // 7}. An empty body gives a zero-length array, and a store without an id leaves null in
        // its slot.
        Long dtoArr[] = new Long[dto.size()];
        for(int i=0;i<dto.size();i++){
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // counts > 0 unboxes the Integer, so the mapper has to return a non-null count.
        Integer counts =  documentsTakeUpMapper.queryUsingStoreId(documentsTakeUp);
    	if(counts>0){
    		// A rejection still has success true, so a caller has to read the code "0" and the
    		// message to tell it apart from a pass.
    		responseData.setCode("0");
        	responseData.setMessage("店铺编号被单据占用不能删除");
        	return responseData;
    	}
    	return responseData;
    }
    @RequestMapping(value = "/sys/base/store/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Store> dto) {
        // batchDelete takes no context argument, so the context is placed on RequestHelper before
        // anything else runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        //使用单据查询是否有需要删除的
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long dtoArr[] = new Long[dto.size()];
        for(int i=0;i<dto.size();i++){
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // This repeats the validate check, so deletion depends on the count at the moment of the
        // delete and not on an earlier call.
        Integer counts = documentsTakeUpMapper.queryUsingStoreId(documentsTakeUp);
    	if(counts>0){
    		responseData.setCode("0");
        	responseData.setMessage("店铺编号被单据占用不能删除");
        	return responseData;
    	}else{
            System.out.println("+++执行删除店铺操作");
    		// Stores are deleted only when no document uses any of the posted ids.
    		service.batchDelete(dto);
    		return responseData;
    	}
    }
    
    
    
    @RequestMapping(value = "/sys/base/store/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Store dto) throws IOException {
    	IWMSRequest requestCtx = createWMSRequestContext(request);
    	// columnHeader collects "ooo.<code>," entries and columnDesc collects "<name>@" entries.
    	// Checked codes store_code and store_name, labelled Code and Name, give
    	// "ooo.store_code,ooo.store_name," and "Code@Name@".
    	String columnHeader = "";
    	String columnDesc = "";
    	for(DocumentDownload dcd : dto.getDocumentDownloadList()){
    		// Only the exact string "true" selects a field. Null, empty, "false" and any other
    		// text skip it.
    		if(dcd.getIsChecked()!= null && !"".equals(dcd.getIsChecked())){
    		if(dcd.getIsChecked().equals("true")){
    			// Each code is spliced into the column list, so it is checked first. One bad code
    			// throws IllegalArgumentException and aborts the whole export.
    			if(!isColumnName(dcd.getFieldCode())){
    				throw new IllegalArgumentException("Invalid field code: " + dcd.getFieldCode());
    			}
    			columnHeader += "ooo."+dcd.getFieldCode()+",";
    			columnDesc += dcd.getFieldName()+"@";
    		}}
    	}
    	// At least one field must be checked. With none, a failed response is returned.
    	if (columnHeader.isEmpty()) {
    		return objectMapper.writeValueAsString(new ResponseData(false));
    	}
    	// Drops the trailing comma, so "ooo.a,ooo.b," becomes "ooo.a,ooo.b". The empty case has
    	// already returned, so the substring never gets a negative length.
    	dto.setNeededColumn(columnHeader.substring(0,columnHeader.length()-1));
    	List<?>  comlist = service.getAllDate(requestCtx, dto);
		// Unlike neededColumn, columnHeader and columnDesc go to the export with their trailing
		// separators still in place. The sheet title is fixed.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request,columnHeader,columnDesc,comlist,"店铺管理"));
	}

    /**
     * Returns true only for a non-empty name whose first character is not a digit and whose every
     * character is a letter, a digit or '_'. "a1_b" passes, while "1a" and "a.b" fail.
     * Character.isLetterOrDigit also accepts non-ASCII letters.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_') || (i == 0 && Character.isDigit(c))) {
                return false;
            }
        }
        return true;
    }
    
    
    
}
