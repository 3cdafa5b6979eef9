/*
 * Serves the warehouse-area endpoints: a paged query, a batch submit, a delete pre-check, a
 * delete, and an Excel export. The query and the export both replace the warehouse ids in the
 * incoming filter with the ones allowed in the WMS request context. The pre-check and the delete
 * run the same occupancy count through DocumentsTakeUpMapper on the selected area ids, and the
 * delete goes ahead only when that count is zero. The export builds its column lists from the
 * checked download entries, stores a progress marker in Redis, loads the rows, and passes
 * everything to Utils.novelExportToExcel.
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
import com.zennomex.hwms.base.dto.Area;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.mapper.AreaMapper;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.service.IAreaService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class AreaController extends WMSBaseController{

	
	@Autowired
	private IAreaService service;
	
	@Autowired
	DocumentsTakeUpMapper documentsTakeUpMapper;
	
	@Autowired
	private ObjectMapper objectMapper;
	
	@Autowired
    AreaMapper areaMapper;
	
	@Autowired     
    private  RedisTemplate<String,String> redisTemplate;   
	 
	@Autowired
	private ICommonService commonService;
	

	 
	
	
    @RequestMapping(value = "/sys/base/area/query")
    @ResponseBody
    public ResponseData query(Area dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
    	IWMSRequest requestContext = createWMSRequestContext(request);
    	// Any warehouse ids the client sent are overwritten, so the query covers only the
    	// warehouses in the caller's context.
    	dto.setWarehouseIds(requestContext.getAllWarehouseId());
        return new ResponseData(service.queryAll(requestContext,dto,page,pageSize));
    }
    
    @RequestMapping(value = "/sys/base/area/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request,
                                @RequestBody List<Area> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }
    
    
    @SuppressWarnings("unused")
	@RequestMapping(value = "/sys/base/area/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request ,@RequestBody List<Area> dto) {
  	  // Success starts as true and is never set to false here. An occupied area is reported only
  	  // through code "0" and the message.
  	  ResponseData  responseData = new ResponseData();
  	  responseData.setSuccess(true);
  	  
  	  //被单据占用的区域不可删除    
  	  DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
  	  // An empty list gives an empty id array, which is still passed to the count query.
  	  Long[] dtoArr = new Long[dto.size()] ;//集合转成数组
  	  
  	  for (int i = 0 ; i < (long)(dto.size()) ; i++){
  		  dtoArr[i] = dto.get(i).getId();
  	  }
  	  documentsTakeUp.setTakeUpIds(dtoArr);
  	  // A count above zero means at least one selected area is still referenced by a document.
  	  Integer counts = documentsTakeUpMapper.queryUsingAreaId(documentsTakeUp);
  	  if( counts > 0 ){//表示所选区域已被单据占用不能删除 
  		 responseData.setCode("0");
	     responseData.setMessage("区域编号被单据占用不能删除");
	     return  responseData ;
  	  }

  	  return  responseData ;
    }
    
    @RequestMapping(value = "/sys/base/area/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Area> dto) {
    	  // Registers this caller's context on RequestHelper before any service call runs.
    	  RequestHelper.setCurrentRequest(createRequestContext(request));
    	  ResponseData  responseData = new ResponseData();
    	  responseData.setSuccess(true);
    	  
    	  //被单据占用的区域不可删除    
    	  DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
    	  Long[] dtoArr = new Long[dto.size()] ;//集合转成数组
    	  
    	  for (int i = 0 ; i < dto.size() ; i++){
    		  dtoArr[i] = dto.get(i).getId();
    	  }
    	  documentsTakeUp.setTakeUpIds(dtoArr);
    	  Integer counts = documentsTakeUpMapper.queryUsingAreaId(documentsTakeUp);
    	  // The occupancy check is repeated here, so a delete is refused even if the client
    	  // skipped the validate endpoint.
    	  if( counts > 0 ){//表示所选区域已被单据占用不能删除 
    		 responseData.setCode("0");
    	     responseData.setMessage("区域编号被单据占用不能删除");
    	     return  responseData ;
    	  }
    	  System.out.println("+++执行删除区域操作");
          // Reached only when the occupancy count is zero.
          service.batchDelete(dto);
          return  responseData ;
    }
    

    /**
     * 
     * <p> Description: Excel导出</p><p></p><br>
     * @param request
     * @param dto
     * @return
     * @throws java.io.IOException
     */
    @RequestMapping(value = "/sys/base/area/download")
	@ResponseBody
	public String Download(HttpServletRequest request,@RequestBody Area dto) throws IOException{
		
		String columnHeader="";// 获取列的字段
		String columnDesc ="";//获取列的标题
		
		IWMSRequest requestContext = createWMSRequestContext(request);
		dto.setWarehouseIds(requestContext.getAllWarehouseId());
		
        // Only checked entries whose isMain matches one of the two full-width markers add columns.
        // For example, a checked main entry with code "areaCode" and name "Area" adds
        // "ooo.areaCode_M," to the header and "Area(主)@" to the descriptions. A detail entry gets
        // "_F" and "(从)" instead.
        for(DocumentDownload dcd:dto.getDocumentDownloadList()){
        	if("true".equals(dcd.getIsChecked())) {
				if("（主）".equals(dcd.getIsMain()))   //主表
				{  
					columnHeader=columnHeader+"ooo."+dcd.getFieldCode()+"_M"+",";
					columnDesc=columnDesc+dcd.getFieldName() +"(主)"+"@";
				}
				else if("（从）".equals(dcd.getIsMain()))//从表
				{
					columnHeader=columnHeader+"ooo."+dcd.getFieldCode()+"_F"+",";
					columnDesc=columnDesc+dcd.getFieldName() +"(从)"+"@";
				}  
        	}
	 }	
        
		// When no column was selected, the response is a serialized failure message instead of an
		// export.
		if(columnHeader.isEmpty()){
			ResponseData responseData = new ResponseData();
			responseData.setSuccess(false);
			responseData.setMessage("请选择需要导出的列");
			return objectMapper.writeValueAsString(responseData);
		}
		//去掉最后一个逗号
		dto.setNeededColumn(columnHeader.substring(0,columnHeader.length()-1));
		String key =dto.get__status();
		// The client's __status value names the monitor entry. A status of "abc" gives the key
		// "hap:excelExport:abc-Monitor".
		String redisMonitorKey = MessageFormat.format( "hap:excelExport:{0}-Monitor",key);
		JSONObject jsonResult=new JSONObject();
		// Monitor对象存储在redis中的key
		jsonResult.put("mType", "Q");
		// Stores mType "Q" under the monitor key before the rows are fetched.
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());	
		
		List<?> comlist = areaMapper.getAllDate(dto);

		
		
		//拼出excel文件的title名称
		jsonResult.put("mType", "E");
		String title = commonService.showMsg(request.getLocale(),"export.title.area");
		
		// Returns the export helper's result serialized to a JSON string.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title,jsonResult,redisMonitorKey,redisTemplate));
	}

}
