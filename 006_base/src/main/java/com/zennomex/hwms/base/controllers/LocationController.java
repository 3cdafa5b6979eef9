/*
 * Handles storage-location endpoints: paged query limited to the caller's warehouses and whareas,
 * lookup by area, guarded save and delete, Excel import, column-chosen export and a
 * default-location lookup. The WMS request context supplies the warehouse and wharea id sets that
 * both query and export copy onto the dto. DocumentsTakeUpMapper.queryUsingLocationId counts
 * documents referencing locations; a positive count blocks deletion, and blocks saving an UPDATE
 * that moves a location to another wharea. Export writes monitor state Q to Redis under a key
 * taken from the dto's __status and hands a JSON object set to E to Utils.novelExportToExcel.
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
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.service.ILocationService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LocationController extends WMSBaseController {

    @Autowired
    private ILocationService service;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;

    @Autowired
    private LocationMapper locationMapper;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @Autowired
    private ICommonService commonService;

    @RequestMapping(value = "/sys/base/location/query")
    @ResponseBody
    public ResponseData query(Location dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        // Warehouse and wharea ids from the WMS context are set on dto after binding, replacing
        // any the client sent, so queryAll is confined to them.
        IWMSRequest requestContext = createWMSRequestContext(request);
        dto.setWarehouseIds(requestContext.getAllWarehouseId());
        dto.setWhareaIds(requestContext.getAllWhareaId());
        return new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/sys/base/location/querybyarea")
    @ResponseBody
    public ResponseData querybyarea(Location dto, @RequestParam(defaultValue = "1") int page,
                                    @RequestParam(defaultValue = "10") int pageSize,
                                    HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        List<Location> lisLoc = null;
        // An areaId of 0 returns an empty list without calling the service; a null dto skips this
        // branch and is passed to the service as is.
        if (dto != null && dto.getAreaId() == 0L) {
            lisLoc = new ArrayList<Location>();
        } else {
            lisLoc = service.queryAllByAreaId(requestContext, dto, page, pageSize);
        }
        return new ResponseData(lisLoc);
    }


    /**
     * Saves the batch only after every UPDATE row passes the document check; one failure rejects
     * the whole list with success false and nothing is saved.
     */
    @RequestMapping(value = "/sys/base/location/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<Location> dto) {
        IRequest requestCtx = createRequestContext(request);
        ResponseData responseData = new ResponseData();
        for (Location location : dto) {
            if (location.get__status().equalsIgnoreCase("UPDATE")) {
                // An anonymous Location subclass with only id set serves as the example for
                // selectOne, fetching the stored row to compare against.
                Location loc = locationMapper.selectOne(new Location() {{
                    setId(location.getId());
                }});
                // The check runs only when whareaId differs from the stored value; rows with other
                // statuses, and updates keeping the same wharea, are saved without it.
                if (!(loc.getWhareaId().equals(location.getWhareaId()))) {
                    DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
                    Long[] dtoArr = new Long[dto.size()];
                    for (int i = 0; i < dto.size(); i++) {
                        dtoArr[i] = dto.get(i).getId();
                    }
                    // Only the moved location's id is counted.
                    documentsTakeUp.setTakeUpIds(new Long[]{location.getId()});
                    Integer counts = documentsTakeUpMapper.queryUsingLocationId(documentsTakeUp);
                    if (counts > 0) {
                        responseData.setSuccess(false);
                        responseData.setMessage("库位编号被单据占用不能修改");
                        return responseData;
                    }
                }
            }
        }
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }


    /**
     * Same document check as delete but without deleting; success stays true and a blocked removal
     * is reported through code "0" and a message.
     */
    @RequestMapping(value = "/sys/base/location/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Location> dto) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts = documentsTakeUpMapper.queryUsingLocationId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("库位编号被单据占用不能删除");
            return responseData;
        }
        return responseData;
    }

    @RequestMapping(value = "/sys/base/location/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Location> dto) {
        // batchDelete takes only the list, so the request context is registered with RequestHelper
        // before the check and the delete.
        RequestHelper.setCurrentRequest(createRequestContext(request));

        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);


        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // Ids are collected in list order and counted in one query; any referencing document
        // blocks the entire batch.
        Integer counts = documentsTakeUpMapper.queryUsingLocationId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("库位编号被单据占用不能删除");
            return responseData;
        }

        System.out.println("+++执行删除库位操作");
        service.batchDelete(dto);
        return responseData;
    }

    /**
     * Returns confirmLoc's result for the bound dto; no request context is created.
     */
    @RequestMapping(value = "/sys/base/location/confirmLocs")
    @ResponseBody
    public ResponseData confirmCids(Location dto,
                                    HttpServletRequest request) {
        return new ResponseData(service.confirmLoc(dto));
    }

    /**
     * Reads an uploaded Excel file into Location rows, runs each through formateLocation, and
     * returns JSON with a count message and every row, rejected ones included, under the "date"
     * key.
     */
    @RequestMapping(value = "/sys/base/location/imports", method = RequestMethod.POST,
            produces = "text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath)
            throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
        Map<String, Object> response = new HashMap<String, Object>();

        new UploadExcelUtil();
        List<Location> listLocation = new ArrayList<>();
        new AttachmentUtil();
        // The upload is stored as a file whose path is returned; the finally block deletes it even
        // when parsing throws.
        String excelToJavaPath = AttachmentUtil.excelUpload(request);
        System.out.println("excel解析对象路径::" + excelToJavaPath);

        int success = 0;
        try {
            List<Object> listobject = UploadExcelUtil.excelToJaveBean(excelToJavaPath);

            for (int i = 0; i < listobject.size(); i++) {
                // Each parsed row object is converted to a Location through a net.sf.json round
                // trip before validation.
                net.sf.json.JSONObject jsonobject = net.sf.json.JSONObject.fromObject(listobject.get(i));
                Location location = (Location) net.sf.json.JSONObject.toBean(jsonobject, Location.class);
                Location formateLocation = service.formateLocation(location);
                // A row counts as a success when importValidateMessage is empty or null; 10 rows
                // with 3 messages give 7 succeeded and 3 failed in the message.
                if ("".equals(formateLocation.getImportValidateMessage()) || formateLocation.getImportValidateMessage() == null) {
                    success++;
                }
                listLocation.add(formateLocation);
                System.out.println("++++++location" + formateLocation);

            }
        } finally {
            AttachmentUtil.deleteFile(excelToJavaPath);
        }
        createRequestContext(request);

        response.put("message", "导入成功" + success + "条," + "失败" + (listLocation.size() - success) + "条");
        // success is true whenever parsing completes, even if every row failed; failures show only
        // in the per-row messages.
        response.put("success", true);
        response.put("date", listLocation);

        return objectMapper.writeValueAsString(response);
    }

    /**
     * Exports only checked fields with identifier codes, with results restricted to the caller's
     * warehouses and whareas as in query.
     */
    @RequestMapping(value = "/sys/base/location/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody
            Location dto) throws IOException {
        IWMSRequest requestContext = createWMSRequestContext(request);
        dto.setWarehouseIds(requestContext.getAllWarehouseId());
        dto.setWhareaIds(requestContext.getAllWhareaId());
        String columnHeader = "";
        String columnDesc = "";
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())
                    && dcd.getFieldCode() != null && dcd.getFieldCode().matches("[A-Za-z_][A-Za-z0-9_]*")) {
                columnHeader += "ooo." + dcd.getFieldCode() + ",";
                columnDesc += dcd.getFieldName() + "@";
            }
        }
        if (columnHeader.isEmpty()) {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            return objectMapper.writeValueAsString(responseData);
        }
        // neededColumn drops the trailing comma; novelExportToExcel still receives columnHeader
        // with it.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        List<?> comlist = service.getAllDate(requestContext, dto);
        jsonResult.put("mType", "E");
        String title =commonService.showMsg(request.getLocale(),"export.title.location");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }

    /**
     * Wraps the single default location in a one-element list, which holds null if the service
     * returns null.
     */
    @RequestMapping(value = "/sys/base/location/getDefaultLocation")
    @ResponseBody
    public ResponseData getDefaultLocation(HttpServletRequest request, @RequestBody Location dto) {
        createWMSRequestContext(request);
        return new ResponseData(new ArrayList<Location>() {{
            add(service.getDefaultLocation(dto, request.getLocale()));
        }});
    }


}
