/*
 * Serves the workshop delivery detail report through two endpoints. The query endpoint binds
 * filter fields from request parameters into the dto and returns one page of service results
 * wrapped in ResponseData. The download endpoint builds a column list from the checked,
 * well-formed entries and stores it on the dto. It then marks a Redis monitor key with phase "Q",
 * loads every matching row through the service, and passes rows, headers and the monitor key to
 * Utils.novelExportToExcel, returning its result as a JSON string.
 */
package com.zennomex.hwms.ureport.workshopDeliveryDetail.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.dto.WorkshopDeliveryDetail;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.service.WorkshopDeliveryDetailService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class WorkshopDeliveryDetailController extends WMSBaseController {

    /**
     * Accepts only a letter or underscore followed by letters, digits or underscores. Field codes
     * outside this form, such as "qty.total" or "a b", are dropped from the export without error.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    @Autowired
    private WorkshopDeliveryDetailService service;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;

    @RequestMapping(value = "/wrm/WorkshopDeliveryDetail/query")
    @ResponseBody
    public ResponseData queryAll(WorkshopDeliveryDetail dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(service.query(requestContext, dto, page, pageSize));
    }


    @RequestMapping(value = "/wrm/WorkshopDeliveryDetail/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody WorkshopDeliveryDetail dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // An entry is kept only if isChecked is exactly "true" and its code passes isColumnName.
        // Two kept entries (qty, Qty) and (loc, Location) give the header "ooo.qty,ooo.loc," and
        // the descriptions "Qty@Location@". A null list throws NullPointerException.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if (dcd.getIsChecked() != null && !dcd.getIsChecked().isEmpty() && dcd.getIsChecked().equals("true")
                    && isColumnName(dcd.getFieldCode())) {
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + ",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // At least one column must pass the filter. With none, a failed response is returned. The
        // exporter still receives the untrimmed header.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // Drops the trailing comma, so "ooo.qty,ooo.loc," becomes "ooo.qty,ooo.loc" on the dto
        // that the service query receives.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        String key = dto.get__status();
        // A __status of "abc" gives the key "hap:excelExport:abc-Monitor"; a null status is
        // formatted as "null".
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The "Q" marker is stored before the full query runs. The later "E" change is made only
        // to the in-memory object, which goes to the exporter together with the key and the
        // template.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = service.getAllDate(requestCtx, dto);
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.workshopDeliveryDetail");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }

    private static boolean isColumnName(String fieldCode) {
        return fieldCode != null && COLUMN_NAME.matcher(fieldCode).matches();
    }

}
