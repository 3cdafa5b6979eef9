/*
 * Serves the customer master under /baseset/customer: a paged query, a validated batch save, a
 * delete pre-check and a guarded delete, an Excel import preview, and two Excel export paths. Both
 * delete endpoints collect the ids of the posted customers and ask DocumentsTakeUpMapper how many
 * documents use them. Any positive count blocks the request with code "0". Both exports write a
 * Redis progress entry with mType "Q" before fetching data, then set "E" on the same JSON object
 * and hand it, the monitor key and the RedisTemplate to the Excel writer. The GET export only
 * works if the filter and the column descriptions are already in the HTTP session under keys built
 * from its "key" parameter.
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
import com.zennomex.hwms.base.dto.Customer;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.mapper.CustomerMapper;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.service.ICustomerService;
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

@Controller
@RequestMapping(value = "/baseset/customer")
public class CustomerController extends WMSBaseController {

    /**
     * Backs querying, saving, deleting, formatting of imported rows, and fetching export data.
     */
    @Autowired
    private ICustomerService customerService;

    /**
     * Counts the documents that still use the given customer ids; both delete endpoints check it
     * first.
     */
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private CustomerMapper customerMapper;

    /**
     * Only used to look up the localized export title by message key.
     */
    @Autowired
    private ICommonService commonService;

    /**
     * Holds export progress entries under keys of the form hap:excelExport:{key}-Monitor.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * Binds the filter from request parameters, with page defaulting to 1 and pagesize to 10, and
     * returns the queryAll list wrapped in a ResponseData.
     */
    @RequestMapping(value = "/query")
    @ResponseBody
    public ResponseData getCustomerList(Customer customer,
            @RequestParam(defaultValue = "1") int page,@RequestParam(defaultValue = "10") int pagesize,HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        List<Customer> lisCustomer = customerService.queryAll(requestContext, customer, page, pagesize);
        return new ResponseData(lisCustomer);
    }

    @RequestMapping(value = "/submit")
    @ResponseBody
    public ResponseData submit(@RequestBody List<Customer> customers, BindingResult result,
            HttpServletRequest request) {
        // Validates the whole list before any write; an error on any element returns success false
        // with the message, and nothing is saved.
        getValidator().validate(customers, result);
        if (result.hasErrors()) {
            ResponseData responseData = new ResponseData(false);
            responseData.setMessage(getErrorMessage(result, request));
            return responseData;
        }
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(customerService.batchUpdate(requestContext, customers));
    }

    /**
     * Runs the same usage check as /remove without deleting anything. Success stays true in both
     * outcomes, so callers must read the code "0" and the message to see that a delete is blocked.
     */
    @RequestMapping(value = "/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request,
            @RequestBody List<Customer> dto) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp  = new DocumentsTakeUp();
        // The array has the same length and order as the posted list, so an empty list gives an
        // empty id array.
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        //将形参放到DTO中，然后调用的时候还是使用原来的
        documentsTakeUp.setTakeUpIds(dtoArr);

        //判断是否存在有被单据占用的客户编码
        Integer counts = documentsTakeUpMapper.queryUsingCustomerId(documentsTakeUp);
        // One used id rejects the whole batch: for ids [5, 7] with only 7 in use, the count is at
        // least 1 and neither is deleted.
        if(counts>0){
            responseData.setCode("0");
            responseData.setMessage("客户编号被单据占用不能删除");
            return responseData;
        }else{
            return responseData;
        }

    }

    @RequestMapping(value = "/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Customer> dto) {
        // Registers the request context with RequestHelper before the service delete runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp  = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        //将形参放到DTO中，然后调用的时候还是使用原来的
        documentsTakeUp.setTakeUpIds(dtoArr);

        //判断是否存在有被单据占用的客户编码
        Integer counts = documentsTakeUpMapper.queryUsingCustomerId(documentsTakeUp);
        // The rule is all-or-nothing, as in the pre-check: any used id blocks the delete for every
        // posted customer.
        if(counts>0){
            responseData.setCode("0");
            responseData.setMessage("客户编号被单据占用不能删除");
            return responseData;
        }else{
            // batchDelete gets the original DTO list, not the id array built above.
            customerService.batchDelete(dto);
            return responseData;
        }

    }

    /**
     * AttachmentUtil stores the uploaded workbook and returns its path. UploadExcelUtil parses the
     * rows, and each row is turned into a Customer and passed through formatCustomer, which fills
     * in its import validation message. The JSON is serialized by hand because the endpoint
     * produces text/plain.
     */
    @RequestMapping(value = "/import", method = RequestMethod.POST, produces = { "text/plain;charset=UTF-8" })
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath)
        throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {

        //定义一个Map对象
        Map<String, Object> response = new HashMap<String, Object>();

        //定义一个UploadUtil对象
        new UploadExcelUtil();


        List<Customer> customerList = new ArrayList<Customer>();

        //调用excelupload拿到excelxlsx文件存放路径
        AttachmentUtil attachmentUtil = new AttachmentUtil();
        // The upload happens before the try, so when it fails there is no path and no cleanup is
        // attempted.
        String excelToJavaPath = attachmentUtil.excelUpload(request);
        int success = 0;
        try {
        System.out.println("excel解析对象路径::" + excelToJavaPath);
        List<Object> listobject = UploadExcelUtil.excelToJaveBean(excelToJavaPath);

        //将List<Object>转成List<Customer>
        // Nothing is saved here. Every parsed row goes back under "date", including rows that
        // carry a validation message.
        for (int i = 0; i < listobject.size(); i++) {
            // json-lib round trip: the parsed row becomes a JSONObject and then a Customer bean,
            // with properties matched by name.
            JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
            Customer customerExpress = (Customer)jsonobject.toBean(jsonobject, Customer.class);
            Customer formatcustomer = customerService.formatCustomer(customerExpress);
            // A row counts as a success when formatCustomer left its validation message empty or
            // null.
            if (formatcustomer.getImportValidateMessage() == "" || formatcustomer.getImportValidateMessage() == null) {
                success++;
            }
            customerList.add(formatcustomer);
            System.out.println(formatcustomer);
        }
        } finally {
        // Removes the stored workbook whether or not parsing and formatting throw.
        attachmentUtil.deleteFile(excelToJavaPath);
        }
        createRequestContext(request);
        // Failures are all rows minus successes: for 10 rows with 3 messages the text reads
        // "导入成功7条,失败3条".
        response.put("message", "导入成功" + success + "条,失败" + (customerList.size() - success) + "条");
        response.put("success", true);
        response.put("date", customerList);
        return objectMapper.writeValueAsString(response);
    }


    /**
     * 导出excel (后台实现)
     */
    @RequestMapping(value = "/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel (HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Streams the Excel file for a GET. It expects an export filter (Customer JSON) and
        // '@'-separated column names in the session under the given key.
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // getSession(false) never creates a session; without one, both attributes read as null and
        // the request gets a 400.
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        /**
         * 操作redis进度条数据
         */
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        Object objectAttr = exportSession == null ? null : exportSession.getAttribute(redisObjectKey);
        Object columnDescAttr = exportSession == null ? null : exportSession.getAttribute(redisColumnDescKey);
        // Both attributes are required. If either is missing, the response is 400 and nothing is
        // written to Redis.
        if (objectAttr == null || columnDescAttr == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
        // Marks the export as queued in Redis before the potentially slow data query.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        /**end*/
        String objectStr = objectAttr.toString();
        // Clearing the attributes after reading makes each stored export usable once; a second GET
        // with the same key gets a 400.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = columnDescAttr.toString();
        exportSession.setAttribute(redisColumnDescKey, null);
        Customer dto = com.alibaba.fastjson.JSONObject.parseObject(objectStr, Customer.class);
        List<?> comlist = customerService.getAllDate(requestCtx, dto);
        // Splits the descriptions on '@' after trimming the outer delimiters; for example
        // "Code@Name@" yields [Code, Name], and StringUtils.split also skips empty tokens.
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');
        /**
         * 操作redis进度条数据
         */
        jsonResult.put("mType", "E");
        /**end*/
        String fileName =commonService.showMsg(request.getLocale(),"export.title.customer") + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        // The "E" state is only in the local JSON object at this point; the writer receives it
        // together with the monitor key and the template.
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }

    /**
     * 导出excel (后台实现)
     */
    @RequestMapping(value = "/download")
    @ResponseBody
    public String Download(HttpServletRequest request,@RequestBody Customer dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader ="";
        String columnDesc="";
        for(DocumentDownload dcd:dto.getDocumentDownloadList()) {
            // Only checked fields with a code made of letters, digits or '_' are used. Code "name"
            // titled "Name" adds "ooo.name," to the header and "Name@" to the descriptions.
            if("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
                columnHeader+="ooo."+dcd.getFieldCode()+",";
                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // Drops the trailing comma, so "ooo.code,ooo.name," becomes "ooo.code,ooo.name". At least
        // one usable column must be checked, or a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));
        /**
         * 操作redis进度条数据
         */
        String key = dto.get__status();
        // The monitor key comes from the posted DTO's __status, not from a request parameter.
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        /**end*/

        List<?> comlist = customerService.getAllDate(requestCtx, dto);
        /**
         * 操作redis进度条数据
         */
        jsonResult.put("mType", "E");
        /**end*/
        String title=commonService.showMsg(request.getLocale(),"export.title.customer");
        // The header passed here still ends in a comma; only the DTO received the trimmed form.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));

    }

    /**
     * Accepts only non-empty names made entirely of letters, digits or '_'.
     * Character.isLetterOrDigit also accepts non-Latin letters, so "客户" passes while "a.b" and "a
     * b" fail.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }



}
