/*
 * Serves the goods (SKU) screens: paged and scan-upload queries, a validated single save, a batch
 * save, deletes guarded by document usage, Excel import, and two Excel export paths. Saves check
 * owner-plus-SKU uniqueness and refuse to change the batch or enabled flag of goods already in
 * use. The GET export needs the filter object and column description already stored in the HTTP
 * session under "hap:excelExport:<key>" and "hap:excelExport:<key>-Desc"; it clears them as it
 * reads them. Both exports write a progress entry under "hap:excelExport:<key>-Monitor" in Redis
 * through the shared template.
 */
package com.zennomex.hwms.base.controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.attachment.exception.StoragePathNotExsitException;
import com.zennomex.hap.attachment.exception.UniqueFileMutiException;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IProfileService;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.GoodsScanUpload;
import com.zennomex.hwms.base.mapper.DocumentsTakeUpMapper;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.AttachmentUtil;
import com.zennomex.hwms.common.ExportExcelWrapper;
import com.zennomex.hwms.common.GenerateExcelUtil;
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
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class GoodsController extends WMSBaseController {

    @Autowired
    private IGoodsService service;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    DocumentsTakeUpMapper documentsTakeUpMapper;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private IProfileService profileService;

    @Autowired
    private RedisTemplate<String, String> redisTemplate;

    @RequestMapping(value = "/sys/base/goods/queryGoods")
    @ResponseBody
    public ResponseData query(Goods goods,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        // The context's return value is unused here; the service query takes only the filter and
        // paging.
        createWMSRequestContext(request);
        List<Goods> goodsList = service.query(goods, page, pageSize);
        return new ResponseData(goodsList);
    }

    @RequestMapping(value = "/sys/base/goods/submitGoods")
    @ResponseBody
    public ResponseData submitGoods(HttpServletRequest request, @RequestBody List<Goods> subObjList, BindingResult result) {

        // Starts as a failure; only a non-empty batchUpdate result turns it into success.
        ResponseData responseData = new ResponseData(false);

        //校验
        Goods subObj = subObjList.get(0);
        // Only the first element is validated and used for the uniqueness and usage checks, while
        // the whole list goes to batchUpdate; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        getValidator().validate(subObj, result);
        if (result.hasErrors()) {
            responseData.setMessage(getErrorMessage(result,request));
            return responseData;
        }

        //只能 属主+sku 唯一
        List<Goods> existGoodsList = service.queryByUnionPrimaryKey(subObj);
        // Candidates from the union-key lookup are narrowed to those with exactly the submitted
        // SKU. For "add", any remaining match rejects the save. Otherwise only a match with
        // another id rejects it: updating id 7 with SKU "S1" passes when only id 7 holds "S1", but
        // fails, naming that record's owner and SKU, if id 9 also holds it.
        if (null != existGoodsList && existGoodsList.size() > 0) {
            existGoodsList.removeIf(item -> !item.getSku().equals(subObj.getSku()));//移除和提交的sku不同的item
            if (existGoodsList.size() > 0) {

                Goods tempObj = existGoodsList.get(0);
            if (subObj.get__status().equals("add")) {
                responseData.setMessage(
                        String.format(commonService.showMsg(request, "error.goods.goodsrepeat"),
                        tempObj.getOwnername(), tempObj.getSku()));
                return responseData;

            } else {
                List<Goods> subList = existGoodsList.stream().filter(item -> !item.getId().equals(subObj.getId())).collect(Collectors.toList());
                if (null != subList && subList.size() > 0 ) {
                        tempObj = subList.get(0);
                        responseData.setMessage(
                                String.format(commonService.showMsg(request, "error.goods.goodsrepeat"),
                                        tempObj.getOwnername(), tempObj.getSku()));
                        return  responseData;

                    }

            }
        }
        }

        /*检验是否使用和 批次是否有效 是否可用不能更改*/
        //先查询原来的对象
        Goods goods = goodsMapper.selectByPrimaryKey(subObj.getId());
        // On update, usage is counted only when isbatch or enabledFlag differs from the stored
        // record. With a usage count above zero, a batch-flag change is refused first, and
        // otherwise an enabled-flag change is refused. With no usage, both may change.
        if(subObj.get__status().equals("update")
                && (!subObj.getIsbatch().equals(goods.getIsbatch()) || !subObj.getEnabledFlag().equals(goods.getEnabledFlag())))
        {
            //查询是否已经被使用
          int count =   goodsMapper.queryUsingSku(subObj.getId());
          //已经被使用的同时批次标识发生改变，不能更新
            if(count > 0 && !subObj.getIsbatch().equals(goods.getIsbatch()))
            {
                responseData.setMessage(commonService.showMsg(request, "error.goods.batchnotupdate"));
                return responseData;
            }else if(count > 0 && (!subObj.getEnabledFlag().equals(goods.getEnabledFlag()))){
                //已经被使用的同时启用发生改变  提示信息是否启用更新，也不能更新
                responseData.setMessage(commonService.showMsg(request, "error.goods.enableflag"));
                return responseData;
            }

        }

        //保存
        IWMSRequest requestContext = createWMSRequestContext(request);
        // A null or empty result leaves the response as a failure with no message.
        List<Goods> resultObj = service.batchUpdate(requestContext, subObjList);
        if (resultObj != null && resultObj.size() >= 1) {
            responseData.setSuccess(true);
            responseData.setMessage(commonService.showMsg(request, "common.save_success"));
        }

        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/batch/submit")
    @ResponseBody
    public ResponseData batchSubmit(HttpServletRequest request, @RequestBody List<Goods> goodsList) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(false);
        IWMSRequest requestContext = createWMSRequestContext(request);
        List<Goods> goodsListAdd = new ArrayList<>();
        List<Goods> goodsListUpdate = new ArrayList<>();
        // Items split on id: a null id means add, any other means update. Example: ids null, 12,
        // null send the two new items to batchUpdate in one call, then update 12 alone. The first
        // null or empty result returns failure without processing the remaining items.
        goodsListAdd = goodsList.stream()
                .filter(x -> x.getId() == null)
                .collect(Collectors.toList());
        goodsListUpdate = goodsList.stream()
                .filter(x -> x.getId() != null).collect(Collectors.toList());
        if (goodsListAdd.size() > 0) {
            //批量插入
            List<Goods> resultObj = service.batchUpdate(requestContext, goodsListAdd);
            if (resultObj == null || resultObj.size() < 1) {
                return responseData;
            }

        }
        for (Goods dto : goodsListUpdate) {
            //单条更新
            Goods resultObj = service.updateByPrimaryKeySelective(requestContext, dto);
            if (resultObj == null) {
                return responseData;
            }
        }
        responseData.setSuccess(true);
        responseData.setMessage(commonService.showMsg(request, "common.save_success"));
        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/deleteGoods")
    @ResponseBody
    public ResponseData deleteGoods(HttpServletRequest request, @RequestBody List<Goods> list) {
        RequestHelper.setCurrentRequest(createRequestContext(request));
        ResponseData responseData = new ResponseData(false);

        //获取商品在单据被引用的信息
        List<Goods> inOrderGoods = service.checkGoodsHasInOrder(
                list.stream().map(item -> item.getId()).collect(Collectors.toList()));
        // The ids go to checkGoodsHasInOrder, and the SKUs of submitted goods it returns are
        // joined with commas into the message. Example: ids 1, 2 and 3 with 2 and 3 in orders
        // under SKUs "B" and "C" report "B,C" and delete nothing.
        if(null != inOrderGoods && inOrderGoods.size()>0 ){
            List<Long> goodsIds  = inOrderGoods.stream().map(item -> item.getId()).collect(Collectors.toList());
            //在被借用还没有单据删除之前不能删除
            String goodsSku = StringUtils.join(
                    list.stream().filter(item -> goodsIds.contains(item.getId()))
                            .map(item -> item.getSku()).collect(Collectors.toList()), ",");
            responseData.setMessage(String.format(commonService.showMsg(request, "error.goods.havebeenused"),goodsSku ));
            return responseData;
        }

        int result = service.batchDelete(list);
        // Success requires batchDelete to report exactly one deletion per submitted item; any
        // other count returns a fresh failure response with no message.
        if (result != list.size()) {
            return new ResponseData(false);
        }
        responseData.setSuccess(true);
        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/remove/validate")
    @ResponseBody
    public ResponseData deletevalidate(HttpServletRequest request, @RequestBody List<Goods> dto) {
        // This validate endpoint performs no check and always reports success; the usage checks
        // run in delete and deleteGoods.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);

        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<Goods> dto) {
        RequestHelper.setCurrentRequest(createRequestContext(request));

        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);

        DocumentsTakeUp documentsTakeUp = new DocumentsTakeUp();
        Long[] dtoArr = new Long[dto.size()];
        for (int i = 0; i < dto.size(); i++) {
            dtoArr[i] = dto.get(i).getId();
        }
        documentsTakeUp.setTakeUpIds(dtoArr);
        // Unlike deleteGoods, this path counts usage through documentsTakeUpMapper.queryUsingSku
        // and, when blocked, keeps success true with code "0".
        Integer counts = documentsTakeUpMapper.queryUsingSku(documentsTakeUp);
        if (counts > 0) {
            responseData.setCode("0");
            responseData.setMessage("商品编号被单据占用不能删除");
            return responseData;
        }

        System.out.println("+++执行删除商品操作");
        service.batchDelete(dto);

        return responseData;
    }

    @RequestMapping(value = "/sys/base/goods/confirmGoods")
    @ResponseBody
    public ResponseData confirmGoods(Goods goods, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        createWMSRequestContext(request);
        // page and pageSize are accepted but not passed on; only the filter reaches
        // queryBySkuAndUnit.
        return new ResponseData(service.queryBySkuAndUnit(goods));
    }

    @RequestMapping(value = "/sys/base/goods/import", method = RequestMethod.POST, produces ="text/plain;charset=UTF-8")
    @ResponseBody
    public String imports(HttpServletRequest request, Locale locale, String contextPath) throws StoragePathNotExsitException, UniqueFileMutiException, JsonProcessingException {
        Map<String, Object> response = new HashMap<>();

        UploadExcelUtil uploadExcelUtil = new UploadExcelUtil();
        List<Goods> goodsArrayList = new ArrayList<>();
        AttachmentUtil attachmentUtil = new AttachmentUtil();

        // The upload is first saved to a file, whose path is used for parsing and deleted
        // afterwards.
        String excelToJavaPath = attachmentUtil.excelUpload(request);
        System.out.println("excel解析对象路径::"+excelToJavaPath);

        int success = 0;
        try {
        List<Object> listobject = uploadExcelUtil.excelToJaveBean(excelToJavaPath);
        for(int i = 0; i < listobject.size(); i++){
            net.sf.json.JSONObject jsonobject = net.sf.json.JSONObject.fromObject(listobject.get(i));
            // Each parsed row goes through net.sf.json to become a Goods, then through
            // formateGoods, which sets the row's import validation message.
            Goods goods = (Goods) net.sf.json.JSONObject.toBean(jsonobject, Goods.class);
            Goods formatGoods = service.formateGoods(goods);
            if(formatGoods.getImportValidateMessage() == "" || formatGoods.getImportValidateMessage() == null){
                success++;
            }
            // Every row, valid or not, goes back to the client under "date", so the client can
            // show each row's validation message.
            goodsArrayList.add(formatGoods);
            System.out.println(formatGoods);
        }
        } finally {
        // The finally block deletes the uploaded file whether parsing succeeds or throws.
        AttachmentUtil.deleteFile(excelToJavaPath);
        }
        createRequestContext(request);
        // Failures are the row count minus successes: 10 rows with 7 successes report 7 and 3;
        // "success" is true even when every row failed.
        response.put("message", "导入成功"+success+"条,失败" +(goodsArrayList.size() - success)+"条");
        response.put("success", true);
        response.put("date", goodsArrayList);
        return objectMapper.writeValueAsString(response);
    }

    @RequestMapping(value = "/sys/base/goods/download/exportexcel", method = RequestMethod.GET)
    public void downloadexcel(HttpServletRequest request, HttpServletResponse response) throws IOException {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        // getSession(false) creates no session, so a request without one, or without either stored
        // attribute, gets 400.
        HttpSession exportSession = request.getSession(false);
        // 字符串object对象转换
        String key = request.getParameter("key");
        String redisObjectKey = MessageFormat.format("hap:excelExport:{0}", key);
        String redisColumnDescKey = MessageFormat.format("hap:excelExport:{0}-Desc", key);
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        if (exportSession == null || exportSession.getAttribute(redisObjectKey) == null
                || exportSession.getAttribute(redisColumnDescKey) == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
        String objectStr = exportSession.getAttribute(redisObjectKey).toString();// 对象明细
        // Each attribute is cleared right after it is read, so a second request with the same key
        // finds nothing and gets 400.
        exportSession.setAttribute(redisObjectKey, null);
        String columnDesc = exportSession.getAttribute(redisColumnDescKey).toString();// 字段名称
        exportSession.setAttribute(redisColumnDescKey, null);
        Goods dto = com.alibaba.fastjson.JSONObject.parseObject(objectStr, Goods.class);
        // 查询数据
        List<?> comlist = service.getAllDate(requestCtx, dto);
        // The stored '@'-separated description, after Utils.trimFirstAndLastChar, is split on '@'
        // into the sheet's column titles.
        String[] columnNames = org.apache.commons.lang.StringUtils.split(Utils.trimFirstAndLastChar(columnDesc, '@'), '@');// 表头
        jsonResult.put("mType", "E");
        // The file name is the localized export title followed by
        // GenerateExcelUtil.generateDateString(); the workbook is written straight to the servlet
        // response.
        String fileName = commonService.showMsg(request.getLocale(), "export.title.goods") + GenerateExcelUtil.generateDateString();
        ExportExcelWrapper util = new ExportExcelWrapper();
        util.exportExcel(fileName, fileName, columnNames, comlist, response, "2007", jsonResult, redisMonitorKey, redisTemplate);
    }



    @RequestMapping(value = "/sys/base/goods/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody Goods dto) throws IOException {

        IWMSRequest requestCtx = createWMSRequestContext(request);
        // An "id" request parameter, when present and non-empty, overrides the body's id; a
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        String id = request.getParameter("id");
        if (null != id && !"".equals(id)) {
            dto.setId(Long.parseLong(id));
        }
        String columnHeader = "";
        String columnDesc = "";
        // Columns are built as in the category export: each checked code becomes "ooo.<code>," and
        // each name "<name>@", and an invalid code aborts with IllegalArgumentException.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                if (!isColumnName(dcd.getFieldCode())) {
                    throw new IllegalArgumentException("Invalid field code: " + dcd.getFieldCode());
                }
                columnHeader = (columnHeader + "ooo." + dcd.getFieldCode() + ",");
                columnDesc = (columnDesc + dcd.getFieldName() + "@");
            }
        }

        // Without a checked column a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, (columnHeader.length() - 1)));

        // The body's __status value is the key for the Redis progress entry, set to mType "Q"
        // before querying.
        String key = dto.get__status();
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        com.alibaba.fastjson.JSONObject jsonResult = new com.alibaba.fastjson.JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        List<?> comlist = service.getAllDate(requestCtx, dto);
        // "E" is set only on the local object passed to novelExportToExcel with the untrimmed
        // header and the description.
        jsonResult.put("mType", "E");
        String title = commonService.showMsg(request.getLocale(), "export.title.goods");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, comlist, title, jsonResult,
                redisMonitorKey, redisTemplate));
    }


    /*商品扫描维护  jsp映射*/
    @RequestMapping(value = "/base/sys_base_goods_scanupload.html")
    @ResponseBody
    public ModelAndView sysPreferences(HttpServletRequest request) {
        // The view is the scan-upload page under getViewPath(); the HWMS_SKU_SCAN_URL profile
        // value is read with a null first argument and exposed to it as "http".
        ModelAndView mv = new ModelAndView(getViewPath() + "/base/sys_base_goods_scanupload");
        String httpUrl = profileService.getProfileValue(null,"HWMS_SKU_SCAN_URL");
        mv.addObject("http",httpUrl);
        return mv;
    }

    @RequestMapping(value = "/sys/base/goods/skuScanQuery")
    @ResponseBody
    public ResponseData skuScanQuery(GoodsScanUpload goods,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        // Unlike query, this passes the WMS context together with the filter and paging to the
        // service.
        return new ResponseData(service.querySkuScanUpload(iwmsRequest, goods, page, pageSize));
    }

    /**
     * Same rule as in the category export: non-empty, not starting with a digit, and only letters,
     * digits or '_'; "sku" passes, "2sku" and "sku-name" fail.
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
