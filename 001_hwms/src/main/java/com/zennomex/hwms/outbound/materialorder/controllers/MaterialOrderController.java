/*
 * Handles HTTP endpoints for outbound material orders: listing, saving, status changes, copying,
 * Excel export, batch-stock distribution, serial-number validation, and the assignment, cancel and
 * complete actions. Most handlers build an IWMSRequest from the servlet request and delegate to
 * IMaterialOrderService, IMaterialOrderDetailBatchstockService or ISerialOrderService. Many of
 * them turn a thrown exception into a failed ResponseData that carries its message. The get and
 * copy endpoints share state through the session attribute materialOrderSaveList, so get must run
 * before copy in the same session. Export progress is recorded in Redis under a key built from the
 * request's __status value.
 */
package com.zennomex.hwms.outbound.materialorder.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrder;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderAndDetail;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetailBatchstock;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderMapper;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailBatchstockService;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MaterialOrderController extends WMSBaseController {
    @Autowired
    private IMaterialOrderService service;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private MaterialOrderMapper materialOrderMapper;

    @Autowired
    private IMaterialOrderDetailBatchstockService iMaterialOrderDetailBatchstockService;
    @Autowired
    private ISerialOrderService serialOrderService;
    @Autowired
    private MaterialOrderMapper orderMapper;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    List<MaterialOrder> saveList;

    //绑定日期格式相关事件
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Date fields bound from request parameters must match yyyy-MM-dd; with lenient parsing
        // off, an out-of-range month or day is rejected instead of rolled over.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setLenient(false);
        // The true flag lets an empty parameter bind as a null Date instead of failing.
        binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
    }

    @RequestMapping(value = "/ord/material/order/queryall")
    @ResponseBody
    public ResponseData query(MaterialOrder dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The dto is bound from query parameters, so any date fields pass through the editor
        // registered above.
        return new ResponseData(service.query(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = "/ord/material/order/get")
    @ResponseBody
    public ResponseData get(@RequestBody List<MaterialOrder> list, BindingResult result, HttpServletRequest request) {
        // Nothing is persisted; the posted list is kept in the session only so that a later copy
        // call can check its generated bill codes against it.
        request.getSession().setAttribute("materialOrderSaveList", list);
        return new ResponseData();

    }

    @RequestMapping(value = "/ord/material/order/copy")
    @ResponseBody
    public ResponseData copy(@RequestBody List<MaterialOrder> list, BindingResult result, HttpServletRequest request) {
        // Reads the list stored by get, so get must have run earlier in the same session.
        List<MaterialOrder> saveList = (List<MaterialOrder>) request.getSession().getAttribute("materialOrderSaveList");
        // Finds the smallest suffix num for which no stored bill code equals any posted code plus
        // "-" plus num. A match raises num and sets i to -1, so the scan restarts from the first
        // stored order. For example, with stored codes A-1 and A-2 and posted code A, num ends at
        // 3.
        int num = 1;
        for (int i = 0; i < saveList.size(); i++) {
            MaterialOrder allDto = saveList.get(i);
            for (MaterialOrder dto : list) {
                if (allDto.getBillCode().equals(dto.getBillCode() + "-" + num)) {
                    num++;
                    i = -1;
                }
            }
        }
        // Every posted order gets the same suffix, and the dto's bill code is changed before the
        // mapper's copy runs with it.
        for (MaterialOrder sourceDto : list) {
            sourceDto.setBillCode(sourceDto.getBillCode() + "-" + num);
            orderMapper.copy(sourceDto);
        }
        return new ResponseData();
    }

    @RequestMapping(value = "/ord/material/order/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<MaterialOrder> dto) {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(false);
        // Only the first order in the list goes to BatchUpdateOrder, which builds the response
        // itself; an empty list yields a failed response with the error.ordernone message.
        if (dto.size() > 0 && null != dto) {
            return service.BatchUpdateOrder(request,requestCtx, request.getLocale(), dto.get(0));
        } else {
            responseData.setMessage(commonService.showMsg(request, "error.ordernone"));
            return responseData;
        }
    }

    @RequestMapping(value = "/ord/material/order/modifystatus")
    @ResponseBody
    public ResponseData audit(HttpServletRequest request, @RequestBody List<MaterialOrder> dto) {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        if (dto.size() > 0) {
            // Unlike submit, the whole list is passed to OperatorOrder.
            return service.OperatorOrder(request, requestCtx, request.getLocale(), dto);
        } else {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            responseData.setMessage(commonService.showMsg(request, "error.ordernone"));
            return responseData;
        }
    }


    @RequestMapping(value = "/ord/material/order/download")
    @ResponseBody
    public String LibraryDownload(HttpServletRequest request, @RequestBody MaterialOrder dto) throws IOException {
        // The warehouse permission filter on the export query comes from the request context, not
        // from the client.
        IWMSRequest requestContext = createWMSRequestContext(request);
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        String columnHeader = "";
        String columnDesc = "";
        // Builds two parallel strings from checked columns whose code passes isColumnCode. A field
        // marked （主） adds ooo.CODE_M, to columnHeader and its name plus (主)@ to columnDesc, and
        // （从） does the same with _F and (从). For example, checked code qty named Qty and marked
        // （主） adds ooo.qty_M, and Qty(主)@. Fields with neither marker are left out.
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if (dcd.getIsChecked() != null && dcd.getIsChecked().equals("true") && isColumnCode(dcd.getFieldCode())) {
                if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（主）")) {
                    columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + "_M,";
                    columnDesc = columnDesc + dcd.getFieldName() + "(主)@";
                } else if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（从）")) {
                    columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + "_F,";
                    columnDesc = columnDesc + dcd.getFieldName() + "(从)@";
                }
            }
        }
        // With no usable column, a failed ResponseData is returned as JSON before Redis or the
        // database is touched.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        //将页面返回的全部字段的code存入对象
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));

        //导出任务的key，用于在redis中关联导出过程
        String key = dto.get__status();
        //redis记录导出过程
        String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor", key);
        // The monitor entry is written to Redis with mType Q before the database query runs, so it
        // exists for the whole query.
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("mType", "Q");
        redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());

        //数据库查询后导出
        List<?> comlist = materialOrderMapper.getAllDate(dto);
        // Only the in-memory JSON object changes to E here; it goes, together with the Redis key
        // and template, to Utils.novelExportToExcel.
        jsonResult.put("mType", "E");

        // The sheet title is a localized message looked up by key for the request's locale.
        String title = commonService.showMsg(request.getLocale(), "export.title.inboundreceipt");
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader,
                columnDesc, comlist, title, jsonResult, redisMonitorKey, redisTemplate));
    }

    private static boolean isColumnCode(String fieldCode) {
        // Only letters, digits and underscores pass, so nothing else can be spliced into the
        // column list sent to the query; a null code is rejected.
        return fieldCode != null && fieldCode.matches("[A-Za-z0-9_]+");
    }

    /**
     * get distribution batch stock status
     */
    @RequestMapping(value = "/ord/material/order/detail/batchstock/getDBSS", method = RequestMethod.GET)
    @ResponseBody
    public String getDisBatchStockStatus(HttpServletRequest request, @RequestParam Long billId) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The service's string result is written straight to the response body instead of being
        // wrapped in a ResponseData.
        return service.GetDistributionBatchStatus(requestContext, request.getLocale(), billId);
    }

    /**
     * distribution a batch stock for materialOrder
     */
    @RequestMapping(value = "/ord/material/order/detail/batchstock/disBatchStock", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData disBatchStock(HttpServletRequest request, @RequestParam Long billId) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Starts as a failed response; success and the message are set only if DistributionBatch
        // returns without throwing.
        ResponseData responseData = new ResponseData(false);
        try {
            Long disResult = service.DistributionBatch(requestContext, request.getLocale(), billId);
            // The numeric result picks the message key, so a result of 2 looks up
            // tip.disbatch.success_2.
            responseData.setMessage(commonService.showMsg(request.getLocale(), "tip.disbatch.success_" + disResult));
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    @RequestMapping(value = "/ord/material/order/batchStock", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView batchStockView(HttpServletRequest request, @RequestParam Long billId, @RequestParam String lineNum) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Renders the batch-stock page and passes lineNum and billId to it as model values.
        ModelAndView mv = new ModelAndView(getViewPath() + "/inventorymanagement/material_order_batchstock");
        mv.addObject("lineNum", lineNum);
        mv.addObject("billId", billId);
        return mv;
    }

    @RequestMapping(value = "/ord/material/order/batchStock", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData batchStock(HttpServletRequest request, @RequestBody List<MaterialOrderDetailBatchstock> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Failure is the default; a thrown exception leaves success false and its message becomes
        // the response message.
        ResponseData result = new ResponseData(false);
        try {
            iMaterialOrderDetailBatchstockService.UpdateDistributionBatch(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping(value = "/ord/material/order/queryBatchStock", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData queryBatchStock(HttpServletRequest request,
                                        @RequestParam Long billId,
                                        @RequestParam String lineNum,
                                        @RequestParam(defaultValue = "1") int page,
                                        @RequestParam(defaultValue = "10") int pageSize) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // An anonymous subclass with an initializer block builds the filter of bill id, line
        // number and status 10; page and pageSize are accepted but only this filter reaches the
        // query.
        return new ResponseData(iMaterialOrderDetailBatchstockService.queryBatchStockNoPage(new MaterialOrderDetailBatchstock() {
            {
                setBillId(billId);
                setLineNum(lineNum);
                setStatus("10");
            }
        }));

    }

    @RequestMapping(value = "/ord/material/order/outbound", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestParam Long billId) {
        ResponseData responseData = new ResponseData(false);
        try {
            // The context is created inside the try, so a failure there is also reported as a
            // failed response.
            IWMSRequest requestCtx = createWMSRequestContext(request);
            service.Outbound(request, requestCtx, request.getLocale(), billId);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    @RequestMapping(value = "/ord/material/order/validBarcodes", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData validBarcodes(HttpServletRequest request, @RequestBody Map<String, Object> requestObject) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The body must hold billId, billCode, lineNum, billType, sku and a barcodes array. These
        // reads happen before the try, so their exceptions are not turned into a failed response.
        // billId is later parsed as a Long.
        String billId = requestObject.get("billId").toString();
        String billCode = requestObject.get("billCode").toString();
        String lineNum = requestObject.get("lineNum").toString();
        String billType = requestObject.get("billType").toString();
        String sku = requestObject.get("sku").toString();
        // The barcodes array arrives as a list and is copied into a new List of strings.
        List<String> serialNumbers = (List<String>) ((ArrayList) requestObject.get("barcodes")).stream().collect(Collectors.toList());
        ResponseData result = new ResponseData(false);
        try {
            // ValidExists runs first, and any exception it throws skips the lookup; on success,
            // the serial orders returned for the barcodes become the response rows.
            service.ValidExists(requestContext, request.getLocale(), billCode, lineNum, serialNumbers);
            List<SerialOrder> serialStocks = service.GetSerialOrderIfSerialStock(requestContext, request.getLocale(), serialNumbers, Long.parseLong(billId), billCode, lineNum, billType, sku);
            result.setSuccess(true);
            result.setRows(serialStocks);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping(value = "/ord/material/order/modifySerialOrder")
    @ResponseBody

    public ResponseData modify(HttpServletRequest request, @RequestBody List<SerialOrder> dtos) {
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        try {
            // If any item's __status is alldelete (any case), the posted items are replaced by
            // every serial order with status 10 on the first item's bill and line. Each of those
            // is marked delete, so one marker clears the whole line.
            if (dtos.stream().anyMatch(x -> x.get__status().equalsIgnoreCase("alldelete"))) {
                SerialOrder serialOrder = dtos.get(0);
                List<SerialOrder> serialOrderList = serialOrderService.querySerialOrderInfo(new SerialOrder() {
                    {
                        setBillId(serialOrder.getBillId());
                        setBillCode(serialOrder.getBillCode());
                        setLineNum(serialOrder.getLineNum());
                        setStatus(Long.valueOf("10"));
                    }
                });
                serialOrderList.forEach(x -> {
                    x.set__status("delete");
                });
                dtos = serialOrderList;
                service.ModifySerialOrder(requestCtx, request.getLocale(), dtos);
            } else {
                service.ModifySerialOrder(requestCtx, request.getLocale(), dtos);
            }

            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    //查询仓库下货主物料库存
    @RequestMapping(value = "/outbound/materialorder/getOrderInventory")
    @ResponseBody
    public ResponseData getOrderInventory(@RequestParam Long warehouseId,
                                          @RequestParam Long ownerId,
                                          @RequestParam  Long billId,
                                          @RequestParam(defaultValue = "1") int page,
                                          @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Paging is applied inside GetOrderInventory, which receives page and pageSize together
        // with the warehouse, owner and bill filters.
        return new ResponseData(service.GetOrderInventory(requestContext,warehouseId,ownerId,billId,page,pageSize));
    }

    //指派按钮
    @RequestMapping(value = "/outbound/materialorder/assignmentTask")
    @ResponseBody
    public ResponseData assignmentTask(HttpServletRequest request, @RequestBody MaterialOrderAndDetail materialOrderAndDetail) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        String flag = "";
        List<MaterialOrder> materialOrderList = new ArrayList<>();
        List<MaterialOrderDetail> materialOrderDetailList = new ArrayList<>();
        // A null body returns a default ResponseData without calling the service.
        if(materialOrderAndDetail==null){
            return responseData;
        }
        materialOrderDetailList = materialOrderAndDetail.getMaterialOrderDetailList();
        materialOrderList = materialOrderAndDetail.getMaterialOrderList();
        try {
            // The service's return value is used as a message key; appending it to an empty string
            // turns a null return into "null", which counts as failure.
            flag += service.assignmentTask(materialOrderList,materialOrderDetailList, iwmsRequest);
        }catch (Exception ex){
            ex.printStackTrace();
            // An exception without a message falls back to its class name, so flag is never empty
            // after a failure.
            flag = ex.getMessage()==null?ex.getClass().getName():ex.getMessage();
        }
        // An empty key or tip.disbatch.success_2 counts as success, and any other value marks
        // failure; either way the key is resolved through showMsg for the response text.
        if(flag.equals("") || flag.equals("tip.disbatch.success_2")){
            responseData.setSuccess(true);
        }else {
            responseData.setSuccess(false);
        }
        responseData.setMessage(commonService.showMsg(request,flag));
        return  responseData;
    }
    //取消按钮
    @RequestMapping(value = "/outbound/materialorder/assignmentCancell")
    @ResponseBody
    public ResponseData assignmentTaskCancell(HttpServletRequest request, @RequestBody MaterialOrderAndDetail materialOrderAndDetail) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        String flag = "";
        List<MaterialOrder> materialOrderList = new ArrayList<>();
        List<MaterialOrderDetail> materialOrderDetailList = new ArrayList<>();
        if(materialOrderAndDetail==null){
            return responseData;
        }
        materialOrderDetailList = materialOrderAndDetail.getMaterialOrderDetailList();
        materialOrderList = materialOrderAndDetail.getMaterialOrderList();
        try {
            // Unlike assignmentTask, the servlet request is also passed to the service.
            flag += service.assignmentCancell(materialOrderList,materialOrderDetailList, iwmsRequest,request);
        }catch (Exception ex){
            ex.printStackTrace();
            flag = ex.getMessage()==null?ex.getClass().getName():ex.getMessage();
        }
        // Here only an empty key counts as success.
        if(flag.equals("")){
            responseData.setSuccess(true);
        }else {
            responseData.setSuccess(false);
        }
        responseData.setMessage(commonService.showMsg(request,flag));
        return  responseData;
    }


    //完成按钮
    @RequestMapping(value = "/outbound/materialorder/completeOrder")
    @ResponseBody
    public ResponseData completeOrder(HttpServletRequest request, @RequestBody List<MaterialOrder> materialOrderList) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        String flag = "";
        try {
            // Any non-empty result, including an exception message or class name, marks the
            // response as failed and is resolved through showMsg.
            flag += service.completeOrder(materialOrderList, iwmsRequest);
        }catch (Exception ex){
            ex.printStackTrace();
            flag = ex.getMessage()==null?ex.getClass().getName():ex.getMessage();
        }
        if(flag.equals("")){
            responseData.setSuccess(true);
        }else {
            responseData.setSuccess(false);
        }
        responseData.setMessage(commonService.showMsg(request,flag));
        return  responseData;
    }
}
