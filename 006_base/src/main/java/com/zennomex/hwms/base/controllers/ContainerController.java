/*
 * Exposes Spring MVC endpoints for container records: query, checked batch save, a delete check
 * and delete, confirmation, Excel import and export, generation, a query of generated rows,
 * voiding, batch printing, and a lookup by source code and location. The save and the delete check
 * both ask DocumentsTakeUpMapper.queryUsingCidId whether container ids are held by documents and
 * refuse when the count is positive. The delete endpoint itself runs no checks, so the validate
 * endpoint is a separate call made before it. The export shares the Redis-monitored flow built on
 * Utils.novelExportToExcel, with rows limited to the context's warehouses.
 */
package com.zennomex.hwms.base.controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.attachment.exception.StoragePathNotExsitException;
import com.zennomex.hap.attachment.exception.UniqueFileMutiException;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.mapper.ContainerMapper;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.service.IContainerService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.UploadExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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
public class ContainerController extends WMSBaseController {

    @Autowired
    private IContainerService service;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;
    @Autowired
    private ContainerMapper containerMapper;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    private ICommonService commonService;

    @RequestMapping("/sys/base/container/query")
    @ResponseBody
    public ResponseData query(Container dto, @RequestParam(defaultValue = DEFAULT_PAGE) int page,
                              @RequestParam(defaultValue = DEFAULT_PAGE_SIZE) int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // queryAll takes the WMS context, not the plain request context, along with the filter dto
        // and paging.
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping("/sys/base/container/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Container> dto) {
        // Every row gets the update stamp, and each row's own status decides which checks
        // below run for it.
        IRequest requestCtx = createRequestContext(request);
        ResponseData responseData = new ResponseData();
        for (final Container row : dto) {
        row.setLastUpdatedBy(requestCtx.getUserId());
        row.setLastUpdateDate(new Date());
        // "add" rows get the code cleanup and duplicate check, "update" rows get the
        // warehouse-change check, and rows with any other status get only the update stamp.
        if(row.get__status().equals("add")){
            // The mapper match is narrowed to exact code equality. The duplicate check uses the
            // code after spaces are stripped.
            row.setCidCode(row.getCidCode().replaceAll(" ",""));
            // The anonymous subclass's initializer sets only cidCode, so the stripped code is the
            // sole field in the example used for the select.
            List<Container> containerList=  containerMapper.select(new Container(){{this.setCidCode(row.getCidCode());}});
            containerList.removeIf(x->!x.getCidCode().equals(row.getCidCode()));
            // The first duplicate returns at once with code "0". batchUpdate is never reached, so
            // nothing in the list is saved, even though earlier rows were already stamped.
            if(containerList.size()>0){
                responseData.setSuccess(false);
                responseData.setCode("0");
                responseData.setMessage("托盘编码已存在,不能重复!");
                return responseData;
            }else{
                // The name loses its spaces only when the code is unique. For example, "P 01"
                // becomes "P01".
                row.setCidName(row.getCidName().replaceAll(" ",""));
            }
        }
        if (row.get__status().equals("update")) {
            DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
            // Each row's occupancy query sees only that row's id.
            Container container = containerMapper.selectByPrimaryKey(row.getId());
            documentsTakeUp.setTakeUpIds(new Long[]{row.getId()});
            // nvl turns a null warehouse on either side into "", so null matches null. The
            // occupancy check runs only when the incoming warehouse differs from the stored one,
            // for example stored 5 and incoming 6.
            if(!CommonUtils.nvl(container.getWarehouseId(),"").equals(CommonUtils.nvl(row.getWarehouseId(),""))){
                Integer counts = documentsTakeUpMapper.queryUsingCidId(documentsTakeUp);
                // Any positive count stops the whole batch without saving any row.
                if(counts.intValue()>0){
                    responseData.setSuccess(false);
                    responseData.setMessage("托盘编号被单据占用不能修改");
                    return responseData;
                }
            }
        }
        }
        // This is reached only when every row in the list has passed its checks.
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    @RequestMapping("/sys/base/container/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Container> dto) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // The ids are collected into an array for one occupancy query, which runs only after every
        // row has passed the type check.
        Long[] dtoArr = new Long[dto.size()];
        for(int i=0; i< dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
            Container container = containerMapper.selectByPrimaryKey(dto.get(i).getId());
            // Only stored type "10" may be deleted. On the first other type the response keeps
            // success true from above and signals the refusal through code "0" and the message.
            if(!container.getCidType().equals("10")){
                responseData.setCode("0");
                responseData.setMessage("非空托盘状态的托盘无法删除，请检查！");
                return responseData;
            }
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts = documentsTakeUpMapper.queryUsingCidId(documentsTakeUp);
        if(counts.intValue()>0){
            responseData.setCode("0");
            responseData.setMessage("托盘编号被单据占用不能删除");
            return responseData;
        }
        return responseData;
    }


    @RequestMapping("/sys/base/container/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Container> dto) {
        // This endpoint deletes without any type or occupancy check; those live only in
        // remove/validate.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        service.batchDelete(dto);
        return responseData;
    }

    @RequestMapping("/sys/base/container/confirmCids")
    @ResponseBody
    public ResponseData confirmCids(Container dto, HttpServletRequest request) {
        createRequestContext(request);
        return new ResponseData(service.confirmCid(dto));
    }


    @RequestMapping(value = "/sys/base/container/import", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath)
            throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
        Map<String, Object> response = new HashMap<>();
        new UploadExcelUtil();
        List<Container> containerArrayList = new ArrayList<>();;
        new AttachmentUtil();
        // The upload is saved to a path, parsed into generic objects and then turned into
        // Container beans through json-lib's JSONObject.
        String excelToJavaPath = AttachmentUtil.excelUpload(request);
        System.out.println("excel解析对象路径::"+excelToJavaPath);
        Long success = 0L;
        try {
            List<Object> listobject =  UploadExcelUtil.excelToJaveBean(excelToJavaPath);
            for(int i=0;i<listobject.size();i++){
                JSONObject jsonobject =    JSONObject.fromObject(listobject.get(i));
                Container container =   (Container) JSONObject.toBean(jsonobject,Container.class);
                containerArrayList.add(container);
            }
            // formatContainer returns the list that is counted and sent back. A row counts as a
            // success when its importValidateMessage is null or empty. For example, 10 rows with 3
            // messages give "导入成功7条,失败3条".
            containerArrayList = service.formatContainer(containerArrayList);
            success = containerArrayList.stream().filter(it -> CommonUtils.nvl(it.getImportValidateMessage(), "").equals("")).count();
        } finally {
            // The uploaded file is deleted after parsing and counting, or when either fails, so it
            // must still exist up to here.
            AttachmentUtil.deleteFile(excelToJavaPath);
        }
        // The context is created only after the file has been parsed and deleted.
        createRequestContext(request);

        response.put("message","导入成功"+ success +"条,失败"+(containerArrayList.size()-success)+"条");
        response.put("success",true);
        // The formatted rows, including their validation messages, go back under the key "date".
        response.put("date",containerArrayList);
        return objectMapper.writeValueAsString(response);
    }

    @RequestMapping(value = "/sys/base/container/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Container dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // Export rows are limited to every warehouse id held by the current context.
        dto.setWarehouseIds(requestCtx.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";


        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {

            if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {

                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }

        }

        // The header passed to the exporter keeps the trailing comma; only neededColumn loses it.
        // With no qualifying field, a failed response is returned.
        if (columnHeader.isEmpty()) {
            // With no qualifying field, a serialized ResponseData(false) is returned instead of
            // the exporter's output.
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        String key = dto.get__status();
        // The dto's status value becomes the export key inside the monitor key, as in the other
        // export endpoints.
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);

        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");

        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.container");
        return objectMapper
                .writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult,
                        redisMonitorKey, redisTemplate));
    }

    /**
     * Accepts only names made entirely of Java identifier characters that do not start with a
     * digit. For example, "cidCode" passes and "cid.code" fails.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @RequestMapping(value = "/sys/base/container/generate")
    @ResponseBody
    public ResponseData generate(HttpServletRequest request) throws Exception {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // The unit id is read and its value discarded.
        requestCtx.getUnitId();
        // A missing or non-numeric "qty" parameter makes parseInt throw NumberFormatException,
        // which propagates because the method declares Exception.
        Integer qty = Integer.parseInt(request.getParameter("qty"));
        service.generate(qty, requestCtx, request);
        ResponseData responseData = new ResponseData();
        return responseData;
    }

    /**
     * 生成托盘查询
     */
    @RequestMapping(value = "/sys/base/container/queryGenerate")
    @ResponseBody
    public ResponseData queryGenerate(HttpServletRequest httpServletRequest, Container dto, @RequestParam(defaultValue = DEFAULT_PAGE) int page,
                                      @RequestParam(defaultValue = DEFAULT_PAGE_SIZE) int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        HttpSession session = httpServletRequest.getSession();
        // Concatenating with "" turns a missing session attribute into the string "null". The
        // query is further limited to rows created by the current user.
        dto.setAttribute9(session.getAttribute("GENERATE_CODE") + "");
        dto.setCreatedBy(requestContext.getUserId());
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }


    /**
     * 托盘作废
     */
    @RequestMapping("/sys/base/container/disGenerateKey")
    @ResponseBody
    public ResponseData disGenerateKey(HttpServletRequest httpServletRequest, Container dto, @RequestParam(defaultValue = DEFAULT_PAGE) int page,
                                       @RequestParam(defaultValue = DEFAULT_PAGE_SIZE) int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        Integer result = service.updateGenerateKey(dto, httpServletRequest, requestContext);
        // A result above zero means success. Otherwise success is false with an empty message.
        if (result > 0) {
            responseData.setSuccess(true);
        } else {
            responseData.setSuccess(false);
            responseData.setMessage("");
        }
        return responseData;
    }

    @RequestMapping("/sys/base/container/addBatchPrint")
    @ResponseBody
    public ResponseData addBatchPrint(HttpServletRequest request,@RequestBody List<Container> dto) {
        ResponseData responseData = new ResponseData();
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The service's boolean becomes the success flag directly. On false the message is
        // "error".
        Boolean result = service.addBatchPrint(dto, request, requestContext);
        responseData.setSuccess(result);
        if (!result) {
            responseData.setMessage("error");
        }
        return responseData;
    }

    @RequestMapping("/sys/base/container/tasksjToCidCode")
    public ResponseData tasksjToCidCode(Container dto,HttpServletRequest request, HttpServletResponse response,
                                        @RequestParam(defaultValue = DEFAULT_PAGE) int page,
                                        @RequestParam(defaultValue = DEFAULT_PAGE_SIZE) int pageSize){
        createWMSRequestContext(request);
        List<Container> containerList = new ArrayList<>();
        // The mapper lookup runs only when both fromCidCode and locId are present. Otherwise an
        // empty list is wrapped.
        if(dto.getFromCidCode()!=null && dto.getLocId()!=null) {
            containerList = containerMapper.tasksjToCidCode(dto);
        }
        return new ResponseData(containerList);
    }


}
