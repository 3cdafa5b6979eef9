/*
 * Serves query, save, delete and Excel export for rule order rows under /sys/rule/order. Query,
 * submit and remove delegate straight to IRuleOrderService; submit passes a request context, while
 * remove does not. Download follows the same steps as PeriodController.Download. It filters the
 * checked columns, stores a Q status in Redis under the monitor key, loads rows with getAllDate
 * and flips the status to E. It then returns the result of Utils.novelExportToExcel serialized
 * with Jackson, but it takes its title from a localized message.
 */
package com.zennomex.hwms.rule.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.rule.dto.RuleOrder;
import com.zennomex.hwms.rule.mapper.RuleOrderMapper;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.rule.service.IRuleOrderService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RuleOrderController extends BaseController {

    @Autowired
    private IRuleOrderService service;
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;
    @Autowired
    ObjectMapper objectMapper;
    @Autowired
    RuleOrderMapper ruleOrderMapper;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    /**
     * Resolves the export title in the locale of the request.
     */
    @Autowired
    private MessageSource messageSource;

    /**
     * Fields of RuleOrder bound from request parameters act as the filter. page defaults to 1 and
     * pageSize to 10.
     */
    @RequestMapping(value = "/sys/rule/order/query")
    @ResponseBody
    public ResponseData query(RuleOrder dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    /**
     * Saves the posted list in one batchUpdate call and wraps whatever that call returns.
     */
    @RequestMapping(value = "/sys/rule/order/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<RuleOrder> dto) {
        IRequest requestCtx = this.createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    /**
     * Once batchDelete returns, the response is a default ResponseData, whatever was deleted;
     * exceptions from batchDelete propagate.
     */
    @RequestMapping(value = "/sys/rule/order/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<RuleOrder> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }

    @RequestMapping(value = "/sys/rule/order/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody RuleOrder dto) throws IOException {
        IRequest requestCtx = createRequestContext(request);
        String columnname = "";
        String column_name = "";
        // Requires a non-null documentDownloadList in the body, because the loop throws
        // NullPointerException on null. An entry counts only when isChecked equals "true" and its
        // fieldCode is a plain identifier.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked()) && isColumnIdentifier(dcd.getFieldCode())) {
                columnname += "ooo." + dcd.getFieldCode() + ",";
                column_name += dcd.getFieldName() + "@";
            }
        }
        // At least one column must survive the filter; with none, a failed response is returned.
        if (columnname.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnname.substring(0, columnname.length() - 1));
        String key = dto.get__status();
        String excelStatusKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject excelStatusObj = new JSONObject();
        excelStatusObj.put("mType", "Q");
        redisTemplate.opsForValue().set(excelStatusKey, excelStatusObj.toString());
        List<?> comlist = service.getAllDate(requestCtx, dto);
        excelStatusObj.put("mType", "E");
        // getMessage is called without a default, so a missing export.title.ruleorder key raises
        // NoSuchMessageException after the Q status has already been written.
        String title = messageSource.getMessage("export.title.ruleorder",null,request.getLocale());
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnname, column_name, comlist, title, excelStatusObj, excelStatusKey, redisTemplate));
    }

    /**
     * Same check as in PeriodController: a code that is null or empty, starts with a digit, or has
     * any character other than letters, digits and underscore is dropped.
     */
    private static boolean isColumnIdentifier(String code) {
        return code != null && code.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

}
