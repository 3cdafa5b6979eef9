/*
 * Serves customer–carrier link records under /sys/base/customer/express: query, save, delete
 * pre-check and delete, an Excel import preview, and a JSON-driven Excel export. The delete paths
 * build two parallel arrays, customer ids and express ids taken from the same posted row at each
 * index, and pass both to queryUsingCustomerCodeExpressCode. A positive count blocks the whole
 * batch with code "0". The import parses the uploaded workbook, runs each row through
 * formatCustomerExpress and returns every row with a success/failure tally. The export turns
 * checked fields into a column list and hands the data to Utils.novelExportToExcel under a fixed
 * title, without any Redis progress tracking.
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
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.CustomerExpress;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.mapper.CustomerExpressMapper;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.RegionMapper;
import com.zennomex.hwms.base.service.ICustomerExpressService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.UploadExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CustomerExpressController extends WMSBaseController {

    /**
     * Backs querying, saving, deleting, import row formatting and export data for the link
     * records.
     */
    @Autowired
    private ICustomerExpressService service;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private RegionMapper regionMapper;

    /**
     * Counts documents that use a given customer/express pairing; both delete endpoints consult
     * it.
     */
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;

    @Autowired
    private CustomerExpressMapper customerexpressMapper;

    /**
     * page defaults to 1 and pageSize to 10; the bound DTO acts as the filter.
     */
    @RequestMapping(value = "/sys/base/customer/express/query")
    @ResponseBody
    public ResponseData query(CustomerExpress dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/sys/base/customer/express/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<CustomerExpress> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    @RequestMapping(value = "/sys/base/customer/express/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(
            HttpServletRequest request,
            @RequestBody List<CustomerExpress> dto) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);

        DocumentsTakeUp documentsTakeUp  = new DocumentsTakeUp();
        // Index i in both arrays comes from the same row, so rows (1,10) and (2,20) give [1,2] and
        // [10,20], and the pairing survives by position.
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getCustomerId();
        }
        //用于存放被删除数据的运输商ID
        Long[] dtoArr2 = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr2[i] = dto.get(i).getExpressId();
        }
        //将形参放到DTO中，然后调用的时候还是使用原来的
        documentsTakeUp.setTakeUpIds(dtoArr);
        documentsTakeUp.setTakeUpIds2(dtoArr2);

        //判断是否存在有被单据占用的客户编码，现在需要判断在单据中需要同时被占用
        Integer counts = documentsTakeUpMapper.queryUsingCustomerCodeExpressCode(documentsTakeUp);
        // Any positive count rejects every posted row, not just the ones in use.
        if(counts>0){
            responseData.setCode("0");
            responseData.setMessage("承运商管理编号被单据占用不能删除");
            return responseData;
        }else{
            return responseData;
        }
    }

    @RequestMapping(value = "/sys/base/customer/express/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<CustomerExpress> dto) {
        // Registers the request context with RequestHelper before the service delete runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp  = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];

        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getCustomerId();
        }
        //用于存放被删除数据的运输商ID
        Long[] dtoArr2 = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr2[i] = dto.get(i).getExpressId();
        }
        //将形参放到DTO中，然后调用的时候还是使用原来的
        documentsTakeUp.setTakeUpIds(dtoArr);
        documentsTakeUp.setTakeUpIds2(dtoArr2);

        //判断是否存在有被单据占用的客户编码，现在需要判断在单据中需要同时被占用
        Integer counts = documentsTakeUpMapper.queryUsingCustomerCodeExpressCode(documentsTakeUp);
        // Same all-or-nothing rule as the pre-check, evaluated again here because this endpoint
        // does not rely on the pre-check having run.
        if(counts>0){
            responseData.setCode("0");
            responseData.setMessage("承运商管理编号被单据占用不能删除");
            return responseData;
        }else{
            System.out.println("+++执行删除承运商管理操作");
            // batchDelete gets the original DTO list, not the id arrays.
            service.batchDelete(dto);
            return responseData;
        }
    }

    @RequestMapping(value = "/sys/base/customer/express/import", method = RequestMethod.POST, produces = {
            "text/plain;charset=UTF-8" })
    @ResponseBody
    public String imports(
            HttpServletRequest request, Locale locale, String contextPath)
            throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {

        //定义一个Map对象
        Map<String, Object> response = new HashMap<String, Object>();

        //定义一个UploadUtil对象
        new UploadExcelUtil();


        List<CustomerExpress> customerExpressList = new ArrayList<CustomerExpress>();

        //调用excelupload拿到excelxlsx文件存放路径
        AttachmentUtil attachmentUtil = new AttachmentUtil();
        String excelToJavaPath = attachmentUtil.excelUpload(request);
        System.out.println("excel解析对象路径::" + excelToJavaPath);
        List<Object> listobject = UploadExcelUtil.excelToJaveBean(excelToJavaPath);

        int success = 0;
        for (int i = 0; i < listobject.size(); i++) {
            JSONObject jsonobject = JSONObject.fromObject(listobject.get(i));
            // json-lib round trip: the row becomes a JSONObject and then a CustomerExpress bean,
            // with properties matched by name.
            CustomerExpress customerExp = (CustomerExpress)jsonobject.toBean(jsonobject, CustomerExpress.class);
            CustomerExpress formatcustomerExpress = service.formatCustomerExpress(customerExp);
            // A row counts as a success when formatCustomerExpress left its validation message
            // empty or null.
            if (formatcustomerExpress.getImportValidateMessage() == "" || formatcustomerExpress.getImportValidateMessage() == null) {
                success++;
            }
            customerExpressList.add(formatcustomerExpress);
            System.out.println(formatcustomerExpress);
        }

        // Reached only after every row has been formatted; the cleanup sits in no finally block.
        attachmentUtil.deleteFile(excelToJavaPath);
        createRequestContext(request);
        // Failures are all rows minus successes: 8 rows with 2 messages give "导入成功6条,失败2条".
        response.put("message", "导入成功" + success + "条,失败" + (customerExpressList.size() - success) + "条");
        response.put("success", true);
        response.put("date", customerExpressList);
        return objectMapper.writeValueAsString(response);
    }


    @RequestMapping(value = "/sys/base/customer/express/download")
    @ResponseBody
    public String Download(HttpServletRequest request,@RequestBody CustomerExpress dto) throws IOException {



        IWMSRequest requestCtx = createWMSRequestContext(request);
        String	columnHeader ="";
        String	columnDesc="";

        for(DocumentDownload dcd:dto.getDocumentDownloadList()) {
            // Only checked fields whose code is letters, digits or '_' become "ooo.<code>," in the
            // header and "<name>@" in the descriptions.
            if("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
                columnHeader+="ooo." + dcd.getFieldCode() + ",";

                columnDesc+=dcd.getFieldName()+"@";
            }
        }
        // Drops the trailing comma. At least one usable column must be checked, or a failed
        // response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));

        // The query receives the trimmed column list through neededColumn.
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // The header passed here still ends in a comma. The title is the fixed string "承运商管理", and
        // no Redis monitor arguments are given.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, "承运商管理"));
    }

    /**
     * True only for non-empty names made entirely of letters (any script), digits or '_'; dots,
     * spaces and quotes make it false.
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
