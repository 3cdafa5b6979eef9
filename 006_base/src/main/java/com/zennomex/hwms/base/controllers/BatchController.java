/*
 * Serves the stock batch screens: paged queries, occupancy checks, saving, Excel import and Excel
 * export. Both the delete-validation call and saving an edited batch whose goods changed reload
 * the stored row through BatchMapper. DocumentsTakeUpMapper then counts documents that use its SKU
 * and batch code, and any use blocks the operation with code "0". Import takes two steps: the
 * import endpoint parses the uploaded file into Batch rows that keep their dates as strings and
 * returns them unsaved, and importsubmit later parses those strings into dates and calls
 * importNewBatch. Export follows the warehouse-area pattern of checked columns, a Redis progress
 * key and Utils.novelExportToExcel.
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
import com.zennomex.hwms.base.access.service.impl.WMSRequestHelper;
import com.zennomex.hwms.base.dto.Batch;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.mapper.BatchMapper;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.service.IBatchService;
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

/**
 * Description:库存批次获取
 *
 */
@Controller
public class BatchController extends WMSBaseController {
    /**
     * Reloads stored batches so occupancy checks use the saved batch code, SKU and goods instead
     * of the posted values.
     */
    @Autowired
    private BatchMapper batchMapper;
    @Autowired
    public IBatchService service;
    /**
     * Counts documents that reference a batch code under a SKU; a positive count blocks deletion
     * or a goods change.
     */
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;
    /**
     * Receives the export progress marker, keyed by the request's __status value.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    private ICommonService commonService;
    

    @Autowired
    ObjectMapper objectMapper;

    @RequestMapping(value = "/sys/base/batch/query")
    @ResponseBody
    public ResponseData query(Batch batch, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, batch, page, pageSize));
    }

    @RequestMapping(value = "/sys/base/batch/queryBatch")
    @ResponseBody
    public ResponseData queryBatch(Batch batch, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        List<Batch> batchList = service.select(requestContext, batch, page, pageSize);
        // Each row's key moves into batchId and id is cleared, so the returned rows carry the
        // batch key only in batchId.
        batchList.stream().forEach(item->{
            item.setBatchId(item.getId());
            item.setId(null);
        });

        return new ResponseData(batchList);
    }

    /**
     * Tells the client whether the posted batches may be deleted. Success stays true even when
     * deletion is refused, so a refusal shows only as code "0" with the message that the batch
     * code is in use by documents.
     */
    @RequestMapping(value = "/sys/base/batch/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Batch> dto) {
    	ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // Rows without an id have no stored batch to protect, so they are dropped before any
        // lookup.
        dto.removeIf(item -> item.getId() == null || item.getId().equals(""));
        List<Batch> BatchList =new ArrayList<Batch>();
        for(Batch batch:dto) {
            if(batch.getId()!=null && !batch.getId().equals("")) {
                Long id =batch.getId();
                // The stored row replaces the posted one for the lookup; a batch no longer in the
                // database is skipped rather than treated as occupied.
                batch = batchMapper.selectByPrimaryKey(new Batch(){{
                    setId(id);
                }});
                if (batch == null) {
                    continue;
                }
                String[] dtoArr = new String[1];
                dtoArr[0] = batch.getBatchCode();
                documentsTakeUp.setTakeUpCode(batch.getSku());
                documentsTakeUp.setTakeUpCodes(dtoArr);

                // The takeUpCodes array holds the single batch code. The first batch with a
                // positive count ends the check, so later batches in the list are not looked at.
                Integer counts = documentsTakeUpMapper.queryUsingBatchCode(documentsTakeUp);
                if(counts>0) {
                	responseData.setCode("0");
	                responseData.setMessage("批次编号被单据占用不能删除");
	                return responseData;
                }
            }
        }
    
        return responseData;
    }

    @RequestMapping(value = "/sys/base/batch/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Batch> dto) {
    	RequestHelper.setCurrentRequest(WMSRequestHelper.createWMSServiceRequest(request));
    	RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // No occupancy check runs here; only the remove/validate endpoint counts document usage,
        // and anything left with an id goes to batchDelete.
        dto.removeIf(item -> item.getId() == null || item.getId().equals(""));
        System.out.println("+++执行删除批次操作");
        service.batchDelete(dto);
        return responseData;
    }

    /**
     * 导入保存
     */
    @RequestMapping(value = "/sys/base/batch/importsubmit")
    @ResponseBody
    public ResponseData importsubmit(@RequestBody List<Batch> batch, BindingResult result, HttpServletRequest request) {
    	// Finishes an import. Each non-empty string date from the import step has "/" turned into
    	// "-", so slash- and hyphen-separated cells both parse as yyyy-MM-dd; the creation date
    	// also needs HH:mm:ss. Null or empty strings leave the date unset.
    	RequestHelper.setCurrentRequest(WMSRequestHelper.createWMSServiceRequest(request));
        ResponseData responseData = new ResponseData(false);
        IWMSRequest requestContext = createWMSRequestContext(request);
        for(int i=0;i<batch.size();i++) {

            if(batch.get(i).getStrExpireDate()!=null&&!batch.get(i).getStrExpireDate().equals("")) {
                batch.get(i).setExpireDate(Utils.StringToDate(batch.get(i).getStrExpireDate().replaceAll("/","-"),"yyyy-MM-dd"));
            }
            if(batch.get(i).getStrProduceDate()!=null&&!batch.get(i).getStrProduceDate().equals("")) {
                batch.get(i).setProduceDate(Utils.StringToDate(batch.get(i).getStrProduceDate().replaceAll("/","-"),"yyyy-MM-dd"));
            }
            if(batch.get(i).getStrNextInspectionDate()!=null&&!batch.get(i).getStrNextInspectionDate().equals("")) {
                batch.get(i).setNextInspectionDate(Utils.StringToDate(batch.get(i).getStrNextInspectionDate().replaceAll("/","-"),"yyyy-MM-dd"));
            }
            if(batch.get(i).getStrCreationDate()!=null&&!batch.get(i).getStrCreationDate().equals("")) {
                batch.get(i).setCreationDate(Utils.StringToDate(batch.get(i).getStrCreationDate().replaceAll("/","-"),"yyyy-MM-dd HH:mm:ss"));
            }
        }
        // Any exception from importNewBatch is caught and its message returned with success false
        // instead of reaching the caller.
        try{
            // The response reports the list the service returns, both as rows and as the total.
            batch = service.importNewBatch(batch, request.getLocale(), requestContext);
            responseData.setSuccess(true);
            responseData.setRows(batch);
            responseData.setTotal((long) batch.size());

        }catch (Exception ex){
            responseData.setSuccess(false);
            responseData.setMessage(ex.getMessage());

        }

        return  responseData;
    }

    /**
     * 保存
     */
    @RequestMapping(value = "/sys/base/batch/submit")
    @ResponseBody
    public ResponseData submit(@RequestBody List<Batch> batch, BindingResult result, HttpServletRequest request) {
    	// Saves new and edited batches. When bean validation fails, the collected error message
    	// goes back with success false and nothing is saved.
    	RequestHelper.setCurrentRequest(WMSRequestHelper.createWMSServiceRequest(request));
        ResponseData responseData = new ResponseData(false);
        IWMSRequest requestContext = createWMSRequestContext(request);
        getValidator().validate(batch, result);
        if (result.hasErrors()) {
            //存在错误
            responseData.setMessage(getErrorMessage(result, request));
            return responseData;
        }
        // The try also covers the occupancy loop, so an exception there, as well as one from
        // generateNewBatch, comes back as success false with its message.
        try{
        	for(Batch oldBatch:batch) {
        		// Only rows with an id are checked, and only when their goodsId differs from the
        		// stored one. Moving a batch to other goods is refused while documents use its
        		// batch code.
        		if(oldBatch.getId()!=null&&!oldBatch.getId().equals("")) {
        			Long id =oldBatch.getId();
        			Batch newbatch = batchMapper.selectByPrimaryKey(new Batch(){{
                        setId(id);
                    }});
        			if(!oldBatch.getGoodsId().equals(newbatch.getGoodsId())) {
        				DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        				String[] dtoArr = new String[1];
        				dtoArr[0] = newbatch.getBatchCode();
        				documentsTakeUp.setTakeUpCode(newbatch.getSku());
        				documentsTakeUp.setTakeUpCodes(dtoArr);
        				Integer counts = documentsTakeUpMapper.queryUsingBatchCode(documentsTakeUp);
        				if(counts > 0) {
        					responseData.setCode("0");
        					responseData.setMessage("批次编号被单据占用不能修改");
        					return responseData;
        				}
        			}
        		}
        	}
            batch = service.generateNewBatch(batch, request.getLocale(), requestContext);
            responseData.setSuccess(true);
            responseData.setRows(batch);
            responseData.setTotal((long) batch.size());

        }catch (Exception ex){
            responseData.setSuccess(false);
            responseData.setMessage(ex.getMessage());

        }

        return  responseData;
    }

    /**
     * Passes the bound query parameters straight to the service, without building a request
     * context.
     */
    @RequestMapping(value = "/sys/base/batch/confirmBatch")
    @ResponseBody
    public ResponseData confirmBatch(Batch dto) {

        return new ResponseData(service.confirmBatch(dto));
    }
    /**
     * Parses an uploaded Excel file into Batch rows for review; nothing is saved here, because
     * importsubmit does that.
     */
    @RequestMapping(value = "/sys/base/batch/import" , method = RequestMethod.POST ,produces = "text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
        Map<String, Object> response = new HashMap<>();
        UploadExcelUtil util = new UploadExcelUtil();

        List<Batch> goodsArrayList = new ArrayList<Batch>();
        AttachmentUtil attachmentUtil = new AttachmentUtil();
        String excelToJavaPath = attachmentUtil.excelUpload(request);
        System.out.println("excel解析对象路径::"+excelToJavaPath);
       int success=0;
        try {
        List<Object> listobject = util.excelToJaveBean(excelToJavaPath);

       for (int i=0;i<listobject.size();i++){
           JSONObject jsonobject =  JSONObject.fromObject(listobject.get(i));
          // Each date column is moved to its str-prefixed twin and the original is removed. toBean
          // then keeps the raw cell text in a String field and leaves the Date field unset. An
          // empty cell is simply removed.
          if(jsonobject.get("nextInspectionDate")!=null&&!jsonobject.get("nextInspectionDate").equals("")) {
              jsonobject.put("strNextInspectionDate",jsonobject.get("nextInspectionDate"));
              jsonobject.remove("nextInspectionDate");
          }else {
              jsonobject.remove("nextInspectionDate");
          }
          if(jsonobject.get("produceDate")!=null&&!jsonobject.get("produceDate").equals("")){
              jsonobject.put("strProduceDate",jsonobject.get("produceDate"));
              jsonobject.remove("produceDate");
          }else {
              jsonobject.remove("produceDate");
          }
           if(jsonobject.get("expireDate")!=null&&!jsonobject.get("expireDate").equals("")){
               jsonobject.put("strExpireDate",jsonobject.get("expireDate"));
               jsonobject.remove("expireDate");
           }else {
               jsonobject.remove("expireDate");
           }
            if(jsonobject.get("creationDate")!=null&&!jsonobject.get("creationDate").equals("")){
               jsonobject.put("strCreationDate",jsonobject.get("creationDate"));
               jsonobject.remove("creationDate");
           }else {
                jsonobject.remove("creationDate");
            }
           Batch  goods = (Batch) JSONObject.toBean(jsonobject, Batch.class);
           Batch formatGoods = service.formateBatch(goods);
           // Only a null message counts as valid. Valid rows are appended in file order, but each
           // invalid row is inserted at index 0, so failures come first in reverse order: invalid
           // rows 2 and 5 end up as 5, 2, then the valid rows.
           if(formatGoods.getImportValidateMessage()==null){
               success++;
               goodsArrayList.add(formatGoods);}else{
               goodsArrayList.add(0,formatGoods);
           }
           System.out.println(formatGoods);

       }
        } finally {
        // Deletes the stored upload in every case, including when parsing throws.
        attachmentUtil.deleteFile(excelToJavaPath);
        }
        createRequestContext(request);
       // Failures are the list size minus the successes, e.g. 8 rows with 6 valid report 6
       // succeeded and 2 failed.
       response.put("message","导入成功"+success+"条,失败"+(goodsArrayList.size()-success)+"条");
       response.put("success",true);
       response.put("date",goodsArrayList);
       return objectMapper.writeValueAsString(response);
    }

    
   
    /**
     * Exports batches to Excel the same way as the warehouse-area relation download, except that
     * no id request parameter is read.
     */
    @RequestMapping("/sys/base/batch/download")
	@ResponseBody
	public String  Download(HttpServletRequest request, @RequestBody Batch dto) throws IOException {
		IWMSRequest requestCtx = createWMSRequestContext(request);
		
		 String columnHeader = "";
		 String columnDesc = "";
		for(DocumentDownload dcd: dto.getDocumentDownloadList()) {
			if("true".equals(dcd.getIsChecked())) {
			columnHeader = columnHeader + "ooo."+ dcd.getFieldCode() + ",";
			columnDesc = columnDesc + dcd.getFieldName() + "@";
			}
		}
		// With no checked column, a failed ResponseData is returned before any Redis write or
		// query.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
        // Checked fields a and b leave "ooo.a,ooo.b" on the DTO, while Utils gets the untrimmed
        // "ooo.a,ooo.b," and "A@B@".
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));		
		String key = dto.get__status();
		String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
       
		// "Q" is written under hap:excelExport:{__status}-Monitor before the full query, so the
		// marker exists while rows are fetched.
		redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
		List<?> comlist = service.getAllDate(requestCtx, dto);
			
		// "E" changes only the local object; Utils receives it together with the key and the
		// template.
		jsonResult.put("mType", "E");
        String title ="";
        title = commonService.showMsg(request.getLocale(),"export.title.batch");
		Map<String, Object> map = Utils.novelExportToExcel(request,columnHeader, columnDesc,comlist,title,jsonResult, redisMonitorKey, redisTemplate);		
	    return objectMapper.writeValueAsString(map);
	}
}
