/*
 * Serves organization (unit) records under /baseset: paged query, a full list, batch submit, a
 * delete pre-check, a guarded batch delete and two Excel export paths. Query and update handlers
 * build a WMS request context with the inherited createWMSRequestContext and delegate to the unit
 * service. The pre-check and the delete gather the unit IDs and ask the document-occupation mapper
 * how many documents use them; any count above zero blocks deletion. The GET export reads query
 * criteria and column captions from the HTTP session under keys derived from the key parameter and
 * clears them after use. The POST export builds its column list from the checked fields in the
 * body. Both exports keep a progress record in Redis under the -Monitor key, set to mType Q and
 * later to E on the in-memory JSON.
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
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.service.IUnitService;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;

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

/**
 * 组织.
 */
@Controller
@RequestMapping(value = "/baseset")
public class WmsUnitController extends WMSBaseController {

    /**
     * 组织服务实现类.
     */
    @Autowired
    IUnitService service;
    /**
     * Provides the count of documents occupying given unit IDs, which gates both removeValidate
     * and delete.
     */
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;
    @Autowired
    private UnitMapper unitMapper;
    /**
     * Turns the POST export's results, including its failure reply, into the JSON string the
     * client receives.
     */
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    /**
     * Stores the export progress JSON under hap:excelExport:{key}-Monitor.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * 查询组织.
     *
     * @param request - HttpServletRequest
     * @param unit    - 组织DTO
     * @param page    - 当前页码
     * @param pagesize - 每页行数
     * @return 标准返回
     */
    @RequestMapping(value = "/unit/query")
    @ResponseBody
    public ResponseData query(HttpServletRequest request, WmsUnit unit, @RequestParam(defaultValue = "1") int page,
        @RequestParam(defaultValue = "10") int pagesize) {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // 查询组织并返回
        return  new ResponseData(service.queryUnits(requestCtx, unit, page, pagesize));
    }

    /**
     * 所有组织.
     *
     * @param request - HttpServletRequest
     * @return 标准返回.
     */
    @RequestMapping(value = "/unit/queryall")
    @ResponseBody
    public ResponseData queryallunits(HttpServletRequest request) {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // 查询并返回所有组织
        return new ResponseData(service.selectAll(requestCtx));
    }

    /**
     * 组织更新.
     *
     * @param request - HttpServletRequest
     * @param units   - 组织列表
     * @return Hap标准返回
     */
    @RequestMapping(value = "/unit/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<WmsUnit> units) {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // 更新并返回组织
        return new ResponseData(service.batchUpdate(requestCtx, units));
    }

    /**
     * 组织删除校验.
     *
     * @param dto - 组织实体
     * @param request - HttpServletRequest
     * @return hap返回值的封装
     */
    @RequestMapping(value = "/unit/remove/validate")
    @ResponseBody
    public ResponseData removeValidate(@RequestBody List<WmsUnit> dto, HttpServletRequest request) {
        // Success starts as true, so a list of units that no document uses comes back as success
        // with no code or message.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        // 单据占用数据DTO
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // 组织ID数组
        Long[] dtoArr = new Long[dto.size()];
        // The array keeps the order of the request list; a unit without an ID leaves a null entry
        // at its index.
        for (int i = 0; i < dto.size(); i++) {
            // 获取每个组织的ID
            dtoArr[i] = dto.get(i).getUnitId();
        }
        // The IDs are wrapped in a DocumentsTakeUp object because the mapper query takes that
        // object, not a bare array.
        documentsTakeUp.setTakeUpIds(dtoArr);
        // 查询组织被单据占用个数
        Integer counts = documentsTakeUpMapper.queryUsingUnitId(documentsTakeUp);
        // 存在被单据占用行，提示
        if (counts > 0) {
            // A blocked delete still reports success true; the refusal shows only in code "0" and
            // this message.
            responseData.setCode("0");
            responseData.setMessage("组织编号被单据占用不能删除");
            return responseData;
        }
        return responseData;
    }

    /**
     * 删除组织.
     *
     * @param request - HttpServletRequest
     * @param dto - 组织列表
     * @return hap返回值的封装
     */
    @RequestMapping(value = "/unit/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<WmsUnit> dto) {
        // Installs the request context on RequestHelper before the check and the delete.
        RequestHelper.setCurrentRequest(this.createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        // 单据占用数据DTO
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // 组织ID数组
        Long[] dtoArr = new Long[dto.size()] ;
        for (int i = 0; i< dto.size(); i++) {
            // 获取每个组织的ID
            dtoArr[i] = dto.get(i).getUnitId();
        }
        // The occupation check is repeated here rather than trusting an earlier validate call, so
        // this endpoint blocks the delete on its own.
        documentsTakeUp.setTakeUpIds(dtoArr);
        // 查询组织被单据占用个数
        Integer counts = documentsTakeUpMapper.queryUsingUnitId(documentsTakeUp);
        // 存在被单据占用行，提示
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("组织编号被单据占用不能删除");
            return responseData;
        }
        // Reached only when no document uses any of the submitted units.
        System.out.println("+++执行删除组织操作");
        // 删除组织
        service.batchDelete(dto);
        // On the delete path the response carries success true with no code or message.
        return responseData;
    }

    /**
     * 导出EXCEL.
     * @param request - 请求信息
     * @param response - 响应信息
     * @throws IOException - IO异常
     */
    @RequestMapping(value = "/unit/query/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(final HttpServletRequest request,
        final HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        // For key k the keys are hap:excelExport:k for the criteria, hap:excelExport:k-Desc for
        // the captions and hap:excelExport:k-Monitor for progress.
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        // Each attribute is read once into a local variable, and a missing session counts as a
        // missing attribute.
        Object objectAttr = exportSession == null ? null : exportSession.getAttribute(redisObjectKey);
        Object columnDescAttr = exportSession == null ? null : exportSession.getAttribute(redisColumnDescKey);
        // A missing criteria or caption attribute ends the request with 400 before anything is
        // written to Redis.
        if (objectAttr == null || columnDescAttr == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        //准备导出进度监听相关数据
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The Q record is written before the data query runs.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = objectAttr.toString();
        // Clearing both attributes makes each stored export single-use; a second request with the
        // same key gets 400.
        exportSession.setAttribute(redisObjectKey, null);// 清除Session中的条件，
        String columnDesc = columnDescAttr.toString();
        exportSession.setAttribute(redisColumnDescKey, null);// 清除Session中的Excel栏位信息，

        // 解析导出条件
        WmsUnit dto = JSONObject.parseObject(objectStr, WmsUnit.class);
        // 查询组织数据
        List<?> comlist = service.getAllDate(requestCtx, dto);

        // 导出的Excel列
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        // 更新监听状态
        jsonResult.put("mType", "E");

        // The localized unit title plus a date string names both the file and its sheet.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.unit") + GenerateExcelUtil.generateDateString();

        // The wrapper receives jsonResult already set to E, while the Redis value written above
        // still reads Q.
        ExportExcelWrapper util = new ExportExcelWrapper();
        // 实现导出到Excel
        util.exportExcel(fileName,fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }

    /**
     * 导出所有的组织.
     *
     * @param request - WMS请求
     * @return - 导出结果的JSON
     * @throws IOException IO流
     */
    @RequestMapping(value = "/unit/query/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody WmsUnit dto)
        throws IOException {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // Unlike the company export, the criteria are not widened to all company IDs, so the DTO
        // from the body is queried as sent.
        request.getSession(false);
        String columnHeader = "";//导出的字段
        String columnDesc = "";//Excel标题
        // A field becomes a column only when it is checked and its code is one or more word
        // characters. For checked codes unitCode and unitName named Code and Name, columnHeader
        // becomes "ooo.unitCode,ooo.unitName," and columnDesc becomes "Code@Name@".
        for(DocumentDownload dcd: dto.getDocumentDownloadList()){
            if(StringUtils.isNotEmpty(dcd.getIsChecked()) && dcd.getIsChecked().equals("true")
                && dcd.getFieldCode() != null && dcd.getFieldCode().matches("\\w+")){
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() +",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // With no usable column, the handler returns a failure with a message asking for at least
        // one export field, and touches neither Redis nor the service.
        if (columnHeader.isEmpty()) {
            ResponseData emptyResult = new ResponseData();
            emptyResult.setSuccess(false);
            emptyResult.setMessage("请至少选择一个导出栏位");
            return objectMapper.writeValueAsString(emptyResult);
        }
        // Only the DTO's copy loses the trailing comma; columnHeader still ends with one when it
        // is passed to novelExportToExcel.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));
        // The DTO's __status value is the export key and yields the same monitor key format as
        // downloadexcel.
        String key = dto.get__status();// 导出任务的标识
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        //准备导出进度监听相关数据
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        // 查询组织数据
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // 更新监听状态
        jsonResult.put("mType", "E");
        // 文件名及sheet的名字
        String title  = commonService.showMsg(request.getLocale(), "export.title.unit");
        // The export result is serialized with Jackson and returned as the body string.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request,columnHeader,columnDesc,comlist,title,jsonResult,redisMonitorKey, redisTemplate));
    }
}
