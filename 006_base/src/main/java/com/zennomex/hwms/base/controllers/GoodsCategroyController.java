/*
 * Serves the goods-category screens: a paged query, a batch save that rejects category codes
 * already held by another record, two delete endpoints guarded by a count of documents using the
 * categories, and an Excel export of the checked columns. Each endpoint stands alone, but the
 * export writes a progress entry to Redis under "hap:excelExport:<key>-Monitor", where the key is
 * the dto's __status value. The remove/validate endpoint runs the same usage count as remove, so a
 * client can check first and then delete.
 */
package com.zennomex.hwms.base.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.GoodsCategroy;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.GoodsCategroyMapper;
import com.zennomex.hwms.base.service.IGoodsCategroyService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class GoodsCategroyController extends WMSBaseController {

    @Autowired
    private IGoodsCategroyService service;

    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;

    @Autowired
    ObjectMapper objectMapper;

    @Autowired
    private GoodsCategroyMapper goodsCategroyMapper;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @Autowired
    private ICommonService commonService;


    /**
     * The dto's non-null fields act as the filter; page and pageSize default to 1 and 10 and go to
     * the service with the WMS request context.
     */
    @RequestMapping(value = "/sys/base/goods/categroy/query")
    @ResponseBody
    public ResponseData query(GoodsCategroy dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.query(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/sys/base/goods/categroy/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<GoodsCategroy> dto, BindingResult result) {

        // The response starts as a failure, so the validation and duplicate-code early returns
        // both report failure; only the final path builds a new response from batchUpdate.
        ResponseData responseData = new ResponseData(false);
        getValidator().validate(dto, result);
        if (result.hasErrors()) {
            responseData.setMessage(getErrorMessage(result, request));
            return responseData;
        }

        StringBuilder mutiCode = new StringBuilder();
        // A code counts as taken when an existing record with a positive id differs from the
        // submitted item's id. Example: saving id 5 with code "A" while id 3 holds "A" flags "A";
        // resaving id 3 with "A" does not; a new item with a null id is flagged whenever the code
        // exists.
        for (GoodsCategroy item : dto) {
            GoodsCategroy temp = service.queryByCategroyCode(item.getCategroyCode());
            if (temp != null && temp.getId() > 0 && !Objects.equals(temp.getId(), item.getId())) {
                mutiCode.append(temp.getCategroyCode() + ",");
            }
        }

        if (mutiCode.length() > 0) {
            // Taken codes are listed with a trailing comma before the suffix; the add-or-edit
            // wording is chosen from the first item's __status alone.
            mutiCode.append("已经存在,不能" + (dto.get(0).get__status().equals("add") ? "新增" : "编辑"));
            responseData.setMessage("类型编码：" + mutiCode.toString());
            return responseData;
        }

        IWMSRequest requestCtx = createWMSRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /*校验参照数据是否被使用*/
    @RequestMapping(value = "/sys/base/goods/categroy/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<GoodsCategroy> dto) {
        // Success stays true even when deletion is blocked; the blocked case is signalled by code
        // "0" and the message instead.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);

        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // All submitted ids go in one array, so a single count covers the whole selection, and one
        // used category blocks them all.
        Integer counts = documentsTakeUpMapper.queryUsingCategroyId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("商品类型编号被单据占用不能删除");
            return responseData;
        }

        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/categroy/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<GoodsCategroy> dto) {
        // The request context is put on RequestHelper first, ahead of the service delete.
        RequestHelper.setCurrentRequest(createRequestContext(request));

        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);

        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // The usage check repeats here, so delete refuses used categories even if the validate
        // call was skipped.
        Integer counts = documentsTakeUpMapper.queryUsingCategroyId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("商品类型编号被单据占用不能删除");
            return responseData;
        }

        System.out.println("+++执行删除商品类型操作");
        // The delete's result is not inspected; the response is success once the usage check
        // passes.
        service.batchDelete(dto);

        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/categroy/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody GoodsCategroy dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        String columnHeader = "";
        String columnDesc = "";
        // Only entries whose isChecked is the string "true" count. Example: checked codes
        // categroyCode and categroyName with names Code and Name give the header
        // "ooo.categroyCode,ooo.categroyName," and the description "Code@Name@". The first code
        // that fails isColumnName aborts the export with IllegalArgumentException.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                if (!isColumnName(dcd.getFieldCode())) {
                    throw new IllegalArgumentException("Invalid field code: " + dcd.getFieldCode());
                }
                columnHeader = (columnHeader + "ooo." + dcd.getFieldCode() + ",");
                columnDesc = (columnDesc + dcd.getFieldName() + "@");
            }
        }

        // Drops the trailing comma; with no column checked a failed response is returned. The
        // untrimmed columnHeader is what goes to the export below.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, (columnHeader.length() - 1)));

        // The progress entry is written with mType "Q" before the query runs.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = service.getAllDate(requestCtx, dto);
        // mType changes to "E" only on the local object passed to the exporter with the monitor
        // key; the Redis value still reads "Q" at this point.
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.goodsCategroy");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult,
                redisMonitorKey, redisTemplate));
    }

    /**
     * A valid code is non-empty, does not start with a digit, and has only letters, digits or '_':
     * "categroy_code" passes, "1code" and "a.b" fail, and null fails.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.isEmpty() || Character.isDigit(name.charAt(0))) {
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
