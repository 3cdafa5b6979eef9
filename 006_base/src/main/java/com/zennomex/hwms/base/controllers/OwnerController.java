/*
 * Serves the owner maintenance screen with paged search, validated batch save, deletion that is
 * refused while any given owner is referenced by documents, and two Excel export paths. The
 * session-based export consumes a filter JSON and a column description list that an earlier
 * request stored in the session under keys built from a client key. The direct export builds the
 * column list from the checked fields of the posted owner. Both export paths write a "Q" progress
 * entry to Redis under a "-Monitor" key before querying. They then pass an updated progress
 * object, the key and the template to the export helper.
 */
package com.zennomex.hwms.base.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.OwnerMapper;
import com.zennomex.hwms.base.service.IOwnerService;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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
@RequestMapping("/baseset/owner")
public class OwnerController extends WMSBaseController {

    /**
     * Matches a letter or underscore followed by letters, digits or underscores, so "owner_code"
     * passes while "1code", "owner code" or "a.b" fail; requireColumnName applies it to each field
     * code before the code enters the column list.
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    @Autowired
    private IOwnerService ownerService;

    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;

    @Autowired
    ObjectMapper objectMapper;

    @Autowired
    OwnerMapper ownerMapper;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * 通过条件查询出货主信息数据. 分页查询
     *
     * @param page
     * @param pagesize
     * @param request
     * @param owner
     * @return
     */
    @RequestMapping(value = "/query")
    @ResponseBody
    public ResponseData getOwnerList(Owner owner, @RequestParam(defaultValue = "1") int page,
                    @RequestParam(defaultValue = "10") int pagesize, HttpServletRequest request) {
        // The owner query takes the WMS context; page falls back to 1 and pagesize to 10 when the
        // parameters are absent.
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(ownerService.select(requestContext, owner, page, pagesize));
    }

    /**
     * 保存修改或新增货主数据
     *
     * @param owners
     * @param result
     * @param request
     * @return
     */
    @RequestMapping(value = "/submit")
    @ResponseBody
    public ResponseData submit(@RequestBody List<Owner> owners, BindingResult result, HttpServletRequest request) {
        // The whole list is validated before any write, so one invalid owner blocks saving every
        // owner in the batch, and the failure message is built from all collected errors.
        getValidator().validate(owners, result);
        if (result.hasErrors()) {
            ResponseData responseData = new ResponseData(false);
            responseData.setMessage(getErrorMessage(result, request));
            return responseData;
        }
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(ownerService.batchUpdate(requestContext, owners));
    }

    /**
     * 删除货主数据校验
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/remove/validate")
    @ResponseBody
    public ResponseData removeValidate(HttpServletRequest request, @RequestBody List<Owner> dto) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // Holds the ids in request order; an owner posted without an id leaves a null slot, and an
        // empty list gives a zero-length array.
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        Integer counts = documentsTakeUpMapper.queryUsingOwnerId(documentsTakeUp);
        // On a positive count the success flag stays true and only code "0" and the message signal
        // refusal, so callers must check the code rather than the flag.
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("货主编号被单据占用不能删除");
            return responseData;
        } else {
            return responseData;
        }
    }

    /**
     * 删除货主数据
     *
     * @param request
     * @param dto
     * @return
     */
    @RequestMapping(value = "/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Owner> dto) {
        // batchDelete receives no context argument, so the request context is registered with
        // RequestHelper before the service runs.
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            // 将传过来的版本号置空
            dto.get(i).setObjectVersionNumber(null);
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // The usage check is repeated here, so a delete is refused even when the validate endpoint
        // was never called; if any listed owner is in use, none are deleted.
        Integer counts = documentsTakeUpMapper.queryUsingOwnerId(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("货主编号被单据占用不能删除");
            return responseData;
        }
        ownerService.batchDelete(dto);
        return responseData;
    }

    /**
     * 导出excel
     *
     * @param request
     * @param response
     * @throws IOException
     */
    @RequestMapping(value = "/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        HttpSession exportSession = request.getSession(false);

        String key = request.getParameter("key");
        // For key "abc" the three keys are hap:excelExport:abc, hap:excelExport:abc-Desc and
        // hap:excelExport:abc-Monitor; a missing parameter is formatted as the text "null".
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        // This step requires an existing session holding both attributes from an earlier request;
        // without them the request is rejected.
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The progress entry is written before the possibly slow query, so a client polling the
        // monitor key sees "Q" during it.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Clearing the attribute makes each key single use, so a second download with the same key
        // is rejected above.
        exportSession.setAttribute(redisObjectKey, null);// json字符串读取后直接从会话中清空

        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);// 读取后直接从会话中清空

        // The session JSON becomes the Owner filter that getAllDate uses to select every matching
        // row, with no paging.
        Owner dto = JSONObject.parseObject(objectStr, Owner.class);

        List<?> comlist = ownerService.getAllDate(requestCtx, dto);
        // StringUtils.split treats adjacent separators as one and drops empty tokens, so a
        // description such as "Code@Name@" yields the two headers "Code" and "Name".
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        // 信息变更为Excel生成中
        jsonResult.put("mType", "E");

        // The localized title plus a generated date string is passed as both of the first two
        // arguments of exportExcel.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.owner")
                        + GenerateExcelUtil.generateDateString();

        ExportExcelWrapper util = new ExportExcelWrapper();
        // The Redis entry is not rewritten here; the object now holding "E" goes to the helper
        // together with its key, the template and the response to write into.
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey,
                        redisTemplate);
    }

    /**
     * 列表数据导出
     *
     * @param request
     * @param dto
     * @return
     * @throws IOException
     */
    @RequestMapping("/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Owner dto) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);
        String columnHeader = "";
        String columnDesc = "";
        // Only entries whose isChecked text equals "true" count; checked codes "ownerCode" and
        // "ownerName" give "ooo.ownerCode,ooo.ownerName," and their names give "Code@Name@".
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // One invalid field code throws IllegalArgumentException and ends the request
                // before any Redis write or query.
                columnHeader += "ooo." + requireColumnName(dcd.getFieldCode()) + ",";
                columnDesc += dcd.getFieldName() + "@";
            }
        }
        // This drops the trailing comma. If no column is checked, a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // The comma-free list, for example "ooo.ownerCode,ooo.ownerName", is set on the dto as the
        // needed columns for the query.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The client supplies the monitor key through get__status; a null value gives the key
        // "hap:excelExport:null-Monitor".
        String key = dto.get__status();

        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = ownerService.getAllDate(requestCtx, dto);

        // 信息变更为Excel生成中
        jsonResult.put("mType", "E");

        String title = commonService.showMsg(request.getLocale(), "export.title.owner");

        // The helper receives columnHeader with its trailing comma and columnDesc with its
        // trailing '@', and the controller returns its result serialized as a JSON string.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist,
                        title, jsonResult, redisMonitorKey, redisTemplate));
    }

    /**
     * Returns the code unchanged when it matches COLUMN_NAME_PATTERN; null or any other text
     * throws with the offending value in the message.
     */
    private static String requireColumnName(String fieldCode) {
        if (fieldCode == null || !COLUMN_NAME_PATTERN.matcher(fieldCode).matches()) {
            throw new IllegalArgumentException("Invalid field code: " + fieldCode);
        }
        return fieldCode;
    }
}
