/*
 * Serves the vendor endpoints under "/baseset/vendor": a paged list, a validated batch save, a
 * delete pre-check and a guarded delete, an Excel import and two export paths. The delete flows
 * gather the posted ids and refuse with code "0" when queryUsingVendorId counts documents that use
 * them. The import saves the upload to a file, turns each parsed row into a Vendor through JSON,
 * runs formatVendor on it, and reports how many rows came back without a validation message.
 * downloadexcel reads a query and column labels kept in the session under a client key and writes
 * the workbook to the response. Download builds its columns from the checked fields itself. Both
 * exports record their progress in Redis under "hap:excelExport:<key>-Monitor", writing mType "Q"
 * before the query and handing an "E" state on to the export helper.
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
import com.zennomex.hwms.base.dto.Vendor;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.VendorMapper;
import com.zennomex.hwms.base.service.IVendorService;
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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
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
 * 供应商维护.<br>
 */

@Controller
@RequestMapping(value = "/baseset/vendor")
public class VendorController extends WMSBaseController {

    /**
     * service依赖.
     */
    @Autowired
    private IVendorService vendorService;

    /**
     * Counts the documents that reference given vendor ids, for both delete paths.
     */
    @Autowired
    DocumentsTakeUpMapper  documentsTakeUpMapper ;
    /**
     * Serialises the import and Download responses to strings.
     */
    @Autowired
    ObjectMapper objectMapper;
    @Autowired
    private VendorMapper vendorMapper;
    @Autowired
    private ICommonService commonService;
    
    /**
     * Holds the export monitor entries that the two export paths write.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    /**
     * 获取供应商列表.<br>
     *
     * @param vendor  参数列表
     * @param page 页
     * @param pagesize 每页行数
     * @param request 请求
     * @return 返回供应商列表
     */
    @RequestMapping(value = "/query")
    @ResponseBody
    public ResponseData getVendorList(Vendor vendor,@RequestParam(defaultValue = "1") int page,
                                              @RequestParam(defaultValue = "10") int pagesize,
                                              HttpServletRequest request) {

        // The method parameter is named pagesize, so the request parameter has to be spelled
        // pagesize as well.
        IRequest requestContext = createRequestContext(request);
        List<Vendor> lisVendor =  vendorService.selectVendorList(requestContext,vendor,page, pagesize);
        return new ResponseData(lisVendor);
    }

    /**
     * 对供应商进行增删改.<br>
     *
     * @param vendors 数据列表
     * @param result 验证结果
     * @param request 请求
     * @return 返回更新的供应商
     */
    @RequestMapping(value = "/submit")
    @ResponseBody
    public ResponseData submit(@RequestBody List<Vendor> vendors, BindingResult result,
                                           HttpServletRequest request) {
        // Validates the list against the vendor constraints. On any error it returns success false
        // with a message built from the result, and batchUpdate is never reached.
        this.getValidator().validate(vendors, result);
        if (result.hasErrors()) {
            ResponseData responseData = new ResponseData(false);
            responseData.setMessage(this.getErrorMessage(result, request));
            return responseData;
        }
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(vendorService.batchUpdate(requestContext,vendors));
    }
    
    @RequestMapping(value = "/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Vendor> dto) {
    	ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
    	
        //使用单据查询是否有需要删除的
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // Holds one id per posted vendor, in list order. An empty list gives an empty array.
        Long dtoArr[] = new Long[dto.size()];
        for(int i=0;i<dto.size();i++){
        	dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts =  documentsTakeUpMapper.queryUsingVendorId(documentsTakeUp);
    	// A refusal keeps success true, so the client has to check code "0" and the message.
    	if(counts>0){
    		responseData.setCode("0");
        	responseData.setMessage("供应商编号被单据占用不能删除");
        	return responseData;
    	}
    	return responseData;
    }
    
    
    
    @RequestMapping(value = "/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Vendor> dto) {
        // batchDelete takes no context, so the context is stored on RequestHelper first.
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
        // The check is repeated here, so a direct delete call is still refused while documents use
        // a vendor.
        Integer counts = documentsTakeUpMapper.queryUsingVendorId(documentsTakeUp);
    	if(counts>0){
    		responseData.setCode("0");
        	responseData.setMessage("供应商编号被单据占用不能删除");
        	return responseData;
    	}else{
            System.out.println("+++执行删除供应商操作");
    		// Vendors are deleted only when the count is zero.
    		vendorService.batchDelete(dto);
    		return responseData;
    	}
    }
    
    /*导入数据导入*/
    
    @RequestMapping(value = "/import",method=RequestMethod.POST,produces="text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request,Locale locale,String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
    	
        // The reply map carries message, success and date, where date holds the formatted rows.
        Map<String, Object> response = new HashMap<String, Object>();
        UploadExcelUtil upload = new UploadExcelUtil();
        List<Vendor> vendorList  = new ArrayList<Vendor> ();
    	AttachmentUtil attachUtil = new AttachmentUtil();
    	// The upload is written to a file path that is parsed below and deleted once reading ends,
    	// whether or not it succeeds.
    	String excelToJavaPath = attachUtil.excelUpload(request);
    	try {
    	System.out.println("excel解析对象路径::"+excelToJavaPath);
    	// Each parsed row becomes a JSON object and then a Vendor, so the keys of a row have to
    	// match Vendor property names to be copied.
    	List<Object> listobject = upload.excelToJaveBean(excelToJavaPath);
    	int success = 0;
    	for(int i = 0;i<listobject.size();i++){
    		JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
    		Vendor vendor = (Vendor) JSONObject.toBean(jsonobject, Vendor.class);
    		Vendor formatVendor = vendorService.formatVendor(vendor);
    		if(formatVendor.getImportValidateMessage()=="" || formatVendor.getImportValidateMessage()==null ){
    			 success++ ; 	
    		}
    		// Every row is added, whether it passed or failed, so the list size is the total row
    		// count. With 5 rows of which 3 passed, the message reads 成功3条, 失败2条.
    		vendorList.add(formatVendor);
    		System.out.println(vendorList);
    	}
    	
        IRequest requestContext = createRequestContext(request);
        response.put("message","导入成功"+success+"条,失败"+(vendorList.size()-success)+"条");
        response.put("success",true);
        response.put("date",vendorList);
    	return objectMapper.writeValueAsString(response);
    	} finally {
    		// Runs on success or exception, so the uploaded file is removed once parsing ends.
    		attachUtil.deleteFile(excelToJavaPath);
    	}
    }
    
    
    
    
    
    
    
    

    /**
     * 业务单据导出[excel]
     */
    @RequestMapping(value = "/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // getSession(false) does not create a session. With no existing session it returns null,
        // and the request is rejected below.
        HttpSession exportSession = request.getSession(false); // Use
                                                               // current
                                                               // session
        // Get params from loaded web page
        String key = request.getParameter("key");

        // Session keys of the export query and headline
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        // For key abc, the three keys are "hap:excelExport:abc", "hap:excelExport:abc-Desc" and
        // "hap:excelExport:abc-Monitor". The first two are looked up in the HTTP session, the
        // third in Redis.
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        // excel导出态监视器
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        Object storedQuery = exportSession == null ? null : exportSession.getAttribute(redisObjectKey);
        Object storedDesc = exportSession == null ? null : exportSession.getAttribute(redisColumnDescKey);
        // Both entries have to be present. If either is missing, the reply is a 400 and nothing is
        // written to Redis.
        if (storedQuery == null || storedDesc == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
        // "Q" is written before the query, so a reader of the monitor key sees the query stage
        // while getAllDate runs.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each stored query and header is cleared right after it is read, so one key serves one
        // export. A second request with the same key finds null and is rejected above.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        // The stored query has to be Vendor JSON, because fastjson parses it into the Vendor that
        // drives getAllDate.
        Vendor dto = com.alibaba.fastjson.JSONObject.parseObject(objectStr, Vendor.class);
        // Obtain data from database with fields that user requires
        List<?>  comlist = vendorService.getAllDate(requestCtx, dto);
        // commons-lang split drops empty tokens, so labels "Code@Name@" give the column names
        // ["Code", "Name"].
        String[] columnNames = StringUtils
                .split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        // Only the local object changes to "E" here. It goes to exportExcel together with the
        // monitor key and redisTemplate.
        jsonResult.put("mType", "E");

        // The file name is the localised vendor export title followed by the date string from
        // GenerateExcelUtil.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.vendor")
                + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey,
                redisTemplate);
    }

    
    
    
    @RequestMapping(value = "/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Vendor dto) throws IOException {
    	IWMSRequest requestCtx = createWMSRequestContext(request);
    	HttpSession downloadSession = request.getSession(false);	 //Use current session
    	//get fields checked by users
    	String columnHeader = "";
    	String columnDesc = "";
    	for(DocumentDownload dcd : dto.getDocumentDownloadList()){
    		if(dcd.getIsChecked()!= null && !"".equals(dcd.getIsChecked())){
    		if(dcd.getIsChecked().equals("true")){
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
    	// Strips the final comma, so "ooo.a,ooo.b," becomes "ooo.a,ooo.b". Non-empty input is
    	// guaranteed by the early return above.
    	dto.setNeededColumn(columnHeader.substring(0,columnHeader.length()-1));
    	//excel导出态监视器
        String key = dto.get__status();
        // The monitor key comes from the dto's __status field, so a __status of x1 gives
        // "hap:excelExport:x1-Monitor".
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
	    com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
	    jsonResult.put("mType", "Q");
	    // "Q" is stored before getAllDate, so the query stage is visible while the rows load.
	    redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
	    
    	List<?>  comlist = vendorService.getAllDate(requestCtx, dto);
    	
        // "E" is set only on the local object. It reaches the export helper together with the key
        // and redisTemplate.
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.vendor");
		// Unlike the store export, this call passes the localised title and the monitor arguments,
		// and the helper's result is returned as a JSON string.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request,columnHeader,columnDesc,comlist,title,jsonResult,redisMonitorKey,redisTemplate));
        
	}

    /**
     * Applies the same rule as the store check: the name must be non-empty, must not start with a
     * digit, and may contain only letters, digits and '_'. "vendor_code" passes, while "2x" and
     * "a-b" fail.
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
