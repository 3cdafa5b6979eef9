/*
 * Serves company records under /baseset: paged query, batch update, a delete pre-check, a guarded
 * batch delete and two Excel export paths. Most handlers build a WMS request context from the
 * servlet request with the inherited createWMSRequestContext and pass it with the DTOs to the
 * company service. The pre-check and the delete share one rule: collect the IDs of the submitted
 * companies, ask the document-occupation mapper how many documents use them, and refuse when that
 * count is above zero. Both exports write a progress record to Redis under
 * hap:excelExport:{key}-Monitor with mType Q, then set mType to E on the in-memory JSON before
 * handing it to the export routine. The GET export needs criteria and column captions already
 * stored in the HTTP session under keys derived from the key parameter, and it clears them after
 * reading.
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
import com.zennomex.hwms.base.dto.WmsCompany;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.WmsCompanyMapper;
import com.zennomex.hwms.base.service.IWmsCompanyService;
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
 * WMS公司.
 *
 */
@Controller
@RequestMapping(value = "/baseset")
public class WmsCompanyController extends WMSBaseController {

    /**
     * 公司Service.
     */
    @Autowired
    IWmsCompanyService wmsCompanyService;
    /**
     * Gives the occupation count that both removeValidate and delete use to block deleting
     * companies still referenced by documents.
     */
    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;
    @Autowired
    private WmsCompanyMapper wmsCompanyMapper;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private ICommonService commonService;
    /**
     * Holds the export progress JSON, keyed by the export key with a -Monitor suffix.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    /**
     * 查询公司.
     *
     * @param request - WMS请求
     * @param dto - 公司实体
     * @param page - 当前页
     * @param pagesize - 每页记录数
     * @return hap返回值的封装
     */
    @RequestMapping(value = "/company/query")
    @ResponseBody
    public ResponseData select(
        WmsCompany dto,
        HttpServletRequest request,
        @RequestParam(defaultValue = "1") int page,
        @RequestParam(defaultValue = "10") int pagesize) {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // When the request omits them, page and pagesize default to 1 and 10; the service result
        // is wrapped unchanged.
        return new ResponseData(wmsCompanyService.selectAllCompany(requestCtx, dto, page, pagesize));
    }

    /**
     * 更新公司.
     *
     * @param dto - 公司列表
     * @param request -WMS请求
     * @return hap返回值的封装
     */
    @RequestMapping(value = "/company/update")
    @ResponseBody
    public ResponseData update(@RequestBody List<WmsCompany> dto, HttpServletRequest request) {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // The whole list from the JSON body is passed in one call together with the request
        // context.
        return new ResponseData(wmsCompanyService.batchUpdate(requestCtx, dto));
    }

    /**
     * 公司删除校验.
     *
     * @param dto - 公司
     * @param request - HttpServletRequest
     * @return hap返回值的封装
     */
    @RequestMapping(value = "/company/remove/validate")
    @ResponseBody
    public ResponseData removeValidate(@RequestBody List<WmsCompany> dto, HttpServletRequest request) {
        // Success is set first, so when no company is occupied the response is success with no
        // code or message.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        // 单据占用数据DTO
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // 公司ID数组
        Long[] dtoArr = new Long[dto.size()] ;
        for (int i = 0; i< dto.size(); i++) {
            // 获取每个公司的ID
            dtoArr[i] = dto.get(i).getCompanyId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // 查询公司被单据占用个数
        Integer counts = documentsTakeUpMapper.queryUsingCompanyId(documentsTakeUp);
        // 存在被单据占用行，提示
        if (counts > 0) {
            // Refusal keeps success true and is signalled only by code "0" and the message, so
            // callers must check the code, not the success flag.
            responseData.setCode("0");
            responseData.setMessage("公司编号被单据占用不能删除");
            return responseData;
        }
        return responseData;
    }

    /**
     * 删除公司.
     *
     * @param dto - 公司列表
     * @param request - HttpServletRequest
     * @return hap返回值的封装
     */
    @RequestMapping(value = "/company/remove")
    @ResponseBody
    public ResponseData delete(@RequestBody List<WmsCompany> dto, HttpServletRequest request) {
        // Registers the request context on RequestHelper before the check and the delete run.
        RequestHelper.setCurrentRequest(this.createRequestContext(request));
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        // 单据占用数据DTO
        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        // 公司ID数组
        Long[] dtoArr = new Long[dto.size()] ;
        for (int i = 0; i< dto.size(); i++) {
            // 获取每个公司的ID
            dtoArr[i] = dto.get(i).getCompanyId();
        }
        // The same occupation check as removeValidate runs again here, so the delete stays blocked
        // even when a client calls it without validating first.
        documentsTakeUp.setTakeUpIds(dtoArr);
        // 查询公司被单据占用个数
        Integer counts = documentsTakeUpMapper.queryUsingCompanyId(documentsTakeUp);
        // 存在被单据占用行，提示
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("公司编号被单据占用不能删除");
            return responseData;
        }
        System.out.println("+++执行删除公司操作");
        // Runs only when the count is zero, and receives the original DTO list rather than the ID
        // array.
        wmsCompanyService.batchDelete(dto);
        return responseData;
    }

    /**
     * 导出EXCEL.
     * @param request - 请求信息
     * @param response - 响应信息
     * @throws IOException - IO异常
     */
    @RequestMapping(value = "/company/query/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        HttpSession exportSession = request.getSession(false);
        String key = request.getParameter("key");
        // For key abc the three keys are hap:excelExport:abc, hap:excelExport:abc-Desc and
        // hap:excelExport:abc-Monitor.
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        // With no session or with either attribute missing, the handler answers 400 and writes
        // nothing to Redis.
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        //准备导出进度监听相关数据
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        // The Q record is stored before the data query starts.
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        String objectStr = exportSession.getAttribute(redisObjectKey).toString();
        // Each attribute is set to null right after it is read, so a stored export can be
        // downloaded only once; a repeat request with the same key fails the check above with 400.
        exportSession.setAttribute(redisObjectKey, null);// 清除Session中的条件，
        // The caption string is '@'-separated; below it is trimmed of '@' at both ends and split
        // on '@' to give the header names.
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();
        exportSession.setAttribute(redisColumnDescKey, null);// 清除Session中的Excel栏位信息，

        // 解析导出条件
        WmsCompany dto = JSONObject.parseObject(objectStr, WmsCompany.class);
        // 查询公司数据
        List<?> comlist = wmsCompanyService.getAllDate(requestCtx, dto);

        // 导出的Excel列
        String[] columnNames = StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');

        // 更新监听状态
        jsonResult.put("mType", "E");

        // The localized title plus a generated date string serves as both the file name and the
        // sheet name.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.company") + GenerateExcelUtil.generateDateString();

        ExportExcelWrapper util = new ExportExcelWrapper();
        // At this point the Redis value still reads Q, because E was set only on jsonResult;
        // exportExcel gets the JSON, the monitor key and the template together.
        util.exportExcel(fileName,fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }

    /**
     * 导出所有的公司.
     *
     * @param request - WMS请求
     * @param dto - 单据下载对象
     * @return - 导出结果的JSON
     * @throws IOException IO流
     */
    @RequestMapping(value = "/company/query/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody WmsCompany dto) throws IOException {
        // 创建WMS请求对象
        IWMSRequest requestCtx = createWMSRequestContext(request);
        request.getSession(false);

        // Replaces any company IDs in the criteria with every company ID from the request context.
        dto.setCompanyIds(requestCtx.getAllCompanyId());// 所有公司Id

        String columnHeader = "";//导出的字段
        String columnDesc = "";//Excel标题
        // Only fields that are checked and whose code is one or more word characters become
        // columns. For checked codes companyCode and companyName named Code and Name, columnHeader
        // becomes "ooo.companyCode,ooo.companyName," and columnDesc becomes "Code@Name@".
        for(DocumentDownload dcd: dto.getDocumentDownloadList()){
            if(StringUtils.isNotEmpty(dcd.getIsChecked()) && dcd.getIsChecked().equals("true")
                && dcd.getFieldCode() != null && dcd.getFieldCode().matches("\\w+")){
                columnHeader = columnHeader + "ooo." + dcd.getFieldCode() +",";
                columnDesc = columnDesc + dcd.getFieldName() + "@";
            }
        }
        // With no selected column, returns a serialized failure ResponseData before anything is
        // written to Redis.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // Only the copy on the DTO loses the trailing comma; columnHeader itself still ends with
        // one when it is passed on below.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length()-1));
        // The DTO's __status value is the export key, and the monitor key is built in the same
        // format that downloadexcel uses.
        String key = dto.get__status();// 导出任务的标识
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        //准备导出进度监听相关数据
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        // 查询公司数据
        List<?> comlist = wmsCompanyService.getAllDate(requestCtx, dto);
        // 更新监听状态
        jsonResult.put("mType", "E");
        // 文件名及sheet的名字
        String title  = commonService.showMsg(request.getLocale(), "export.title.company");
        // The export result is serialized with Jackson and returned as the response body string.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request,columnHeader,columnDesc,comlist,title,jsonResult,redisMonitorKey, redisTemplate));
    }


}
