/*
 * Serves the period rule screen under /ruleset/period with a paged query and two Excel export
 * paths. Both export methods write a status JSON with mType Q to Redis under
 * hap:excelExport:{key}-Monitor and then load rows through periodService.getAllDate. They then
 * switch the same object to E and pass it, with the key and the Redis template, to the exporter.
 * downloadexcel reads its filter and column captions from session attributes and streams the file
 * itself. Download reads them from the JSON body and returns the exporter's result as a JSON
 * string.
 */
package com.zennomex.hwms.rule.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.rule.dto.Period;
import com.zennomex.hwms.rule.mapper.PeriodMapper;
import com.zennomex.hwms.rule.service.IPeriodService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/ruleset/period")
public class PeriodController extends BaseController {
    @Autowired
    private IPeriodService periodService;
    @Autowired
    ObjectMapper objectMapper;
    @Autowired
    PeriodMapper periodMapper;
    /**
     * Receives the export status JSON, and is also passed to both exporters together with the
     * monitor key.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * Spring binds Period fields from request parameters as the filter. page defaults to 1, and
     * the size parameter is named pagesize here and defaults to 10.
     */
    @RequestMapping(value = "/query")
    @ResponseBody
    public ResponseData getPeriodList(Period period, @RequestParam(defaultValue = "1") int page,
                                      @RequestParam(defaultValue = "10") int pagesize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(periodService.select(requestContext, period, page, pagesize));
    }

    /**
     * Needs a session that already holds the filter JSON under hap:excelExport:{key} and the
     * caption list under the same key plus -Desc. If the session or either attribute is absent, it
     * answers 400 and returns before any Redis write.
     */
    @RequestMapping(value = "/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IRequest requestContext = createRequestContext(request);
        HttpSession session = request.getSession(false);
        String key = request.getParameter("key");
        String cKey = MessageFormat.format("hap:excelExport:{0}", key);
        String columnDesc_cKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String excelStatusKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        if (session == null || session.getAttribute(cKey) == null
                || session.getAttribute(columnDesc_cKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        JSONObject excelStatusObj = new JSONObject();
        excelStatusObj.put("mType", "Q");
        redisTemplate.opsForValue().set(excelStatusKey, excelStatusObj.toString());
        String dataString = session.getAttribute(cKey).toString();
        // Each attribute is cleared right after it is read, so a key serves one export; repeating
        // the request with the same key then gets 400.
        session.setAttribute(cKey, null);
        String column_name = session.getAttribute(columnDesc_cKey).toString();
        session.setAttribute(columnDesc_cKey, null);
        Period dto = JSONObject.parseObject(dataString, Period.class);
        List<?> comlist = periodService.getAllDate(requestContext, dto);
        // The captions are '@'-separated. After Utils.trimFirstAndLastChar with '@', the
        // commons-lang split drops empty tokens, so "Code@Name" gives two captions, Code and Name.
        String columnunescape = Utils.trimFirstAndLastChar(column_name, '@');
        String[] columnname = StringUtils.split(columnunescape, '@');
        excelStatusObj.put("mType", "E");
        String titleOPS = "有效期规则信息" + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(titleOPS, titleOPS, columnname, comlist, response, "2007", excelStatusObj, excelStatusKey, redisTemplate);
    }

    @RequestMapping(value = "/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Period dto) throws IOException {
        IRequest requestContext = createRequestContext(request);
        HttpSession session = request.getSession(false);
        String columnname = "";
        String column_name = "";
        // Keeps only entries whose isChecked is the string "true" and whose fieldCode passes
        // isColumnIdentifier. Captions collect in the same order, each ending in '@', e.g.
        // "Code@Name@".
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked()) && isColumnIdentifier(dcd.getFieldCode())) {
                columnname += "ooo." + dcd.getFieldCode() + ",";
                column_name += dcd.getFieldName() + "@";
            }
        }
        // At least one column must pass the filter; with none, a failed response is returned. For
        // example, checked codes periodCode and periodName give "ooo.periodCode,ooo.periodName"
        // here. The untrimmed string, with its trailing comma, is what gets passed to the
        // exporter.
        if (columnname.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // Only the neededColumn copy loses its last comma, so "ooo.periodCode," becomes
        // "ooo.periodCode".
        dto.setNeededColumn(columnname.substring(0, columnname.length() - 1));
        // The monitor key is built from the body's __status value, in the same format that
        // downloadexcel uses for its key parameter.
        String key = dto.get__status();
        String excelStatusKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject excelStatusObj = new JSONObject();
        excelStatusObj.put("mType", "Q");
        redisTemplate.opsForValue().set(excelStatusKey, excelStatusObj.toString());
        List<?> comlist = periodService.getAllDate(requestContext, dto);
        excelStatusObj.put("mType", "E");
        String title = "有效期规则";
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnname, column_name, comlist, title, excelStatusObj, excelStatusKey, redisTemplate));
    }

    /**
     * Accepts a letter or underscore followed by letters, digits or underscores, and rejects null
     * and empty codes. "periodCode" passes, while "1code" and "a.b" fail. Codes are pasted into
     * the column list, so only bare identifiers get there.
     */
    private static boolean isColumnIdentifier(String code) {
        return code != null && code.matches("[A-Za-z_][A-Za-z0-9_]*");
    }
}
