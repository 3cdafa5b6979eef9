/*
 * Serves the outbound shipment (发运单) pages and JSON endpoints under /ord/outbound/out. Most
 * handlers first build a WMS request context from the servlet request and hand it, with the bound
 * DTO or JSON body, to the injected services or the IOutboundOutBusiness logic object. The action
 * endpoints (exception handling, batch allocation, serial matching, sending, outbound) wrap that
 * call in try/catch and report failure as a ResponseData with success false and the exception
 * message. Success is set only after the call returns. The serial-matching endpoint also shrinks
 * or deletes the matching detail plan, and the bill header too, when a system parameter allows
 * deferred shipping. The export endpoint assembles column lists from checked fields and returns a
 * serialized Excel export result.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailBatchstockService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.service.IOrderSerialNumberService;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 发运单Controller.
 */
@Controller
public class OutboundOutController extends WMSBaseController {

    @Autowired
    private IOutboundOutService service;
    //添加detail服务
    @Autowired
    private IOutboundOutDetailService detailService;
    @Autowired
    private IOutboundOutBusiness businessService;//注入实例化业务api逻辑类后的对象
    @Autowired
    private ISerialOrderService serialOrderService;
    @Autowired
    private IOrderSerialNumberService orderSerialNumberService;
    @Autowired
    private IOutboundOutDetailBatchstockService batchStockService;
    @Autowired
    private ISerialStockService serialStockService;
    @Autowired
    private ICommonService commonService;
    @Autowired
    IGoodsService goodsService;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private OutboundOutMapper outboundOutMapper;
    @Autowired
    private OutboundOutDetailMapper outboundOutDetailMapper;

    @Autowired
    private OplogMapper oplogMapper;

    /**
     * Matches an identifier that starts with a letter or underscore and continues with letters,
     * digits or underscores; field codes are concatenated into the export column text only when
     * they fit this shape.
     */
    private static final Pattern COLUMN_CODE_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * matches() requires the whole string to fit, so "bill_code" and "sku1" pass while "1sku",
     * "sku-1" and "a b" fail; null is rejected before the matcher runs.
     */
    private static boolean isColumnCode(String fieldCode) {
        return fieldCode != null && COLUMN_CODE_PATTERN.matcher(fieldCode).matches();
    }

    /**
     * Pages bill headers filtered by the bound DTO and scoped by the WMS context; page defaults to
     * 1 and pageSize to 10.
     */
    @RequestMapping(value = "/ord/outbound/out/query")
    @ResponseBody
    public ResponseData query(OutboundOut dto, @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);

        ResponseData rd = new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/out/queryDetail")
    @ResponseBody
    public ResponseData queryDetail(OutboundOutDetail dto, HttpServletRequest request) {
        // The context is created but not passed on; queryDetailAll receives only the filter DTO
        // and no paging values.
        createWMSRequestContext(request);

        ResponseData rd = new ResponseData(detailService.queryDetailAll(dto));
        return rd;
    }

    /**
     * Lists detail lines for exception handling; pageSize defaults to 9999, so one page usually
     * holds every line of a bill.
     */
    @RequestMapping(value = "/ord/outbound/out/getExceptionHandle")
    @ResponseBody
    public ResponseData queryExceptionHandle(OutboundOutDetail dto, @RequestParam(defaultValue = "1") int page,
                                             @RequestParam(defaultValue = "9999") int pageSize, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);

        ResponseData rd = new ResponseData(detailService.getExceptionHandleDetail(requestContext, dto, page, pageSize));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/out/exceptionHandle", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView exceptionHandleView(HttpServletRequest request, @RequestParam Long id)
    {
        // Expects id to name an existing bill, because the operation log entry below reads its id,
        // code, menu and table fields directly.
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_out_exceptionhandle");
        // The anonymous subclass with an instance initializer is used as a filter carrying only
        // the id.
        OutboundOut order= service.selectByPrimaryKey(requestContext, new OutboundOut() {{
            setId(id);
        }});
        mv.addObject("model", order);

        // Each opening of this page records an operation log row with command EXCEPTION, the
        // current user, the client IP and computer name, keyed to the bill's id and code.
        Oplog op = new Oplog();
        op.setKeyId(new Long(order.getId()));
        op.setKeyCode(order.getBillCode());
        op.setMenuId(order.getMenuID());
        op.setMenuCode(order.getMenuCode());
        op.setMenuName(order.getMenuName());
        op.setTableName(order.getTableName());
        op.setCommandCode("EXCEPTION");
        op.setCommandName("异常处理");
        op.setCreatedBy(requestContext.getUserId());
        op.setIp(Utils.getIpAddress(request));
        op.setClientName(requestContext.getComputerName());
        oplogMapper.insertSelective(op);

        return mv;
    }

    /**
     * Same URL as the view above, told apart by HTTP method; the posted detail lines go to
     * ExceptionHandle, and success is set only if it returns without throwing.
     */
    @RequestMapping(value = "/ord/outbound/out/exceptionHandle", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData exceptionHandleView(HttpServletRequest request, @RequestBody List<OutboundOutDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try
        {
            businessService.ExceptionHandle(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        }
        catch (Exception ex)
        {
            result.setMessage(ex.getMessage());
        }
        return result;
    }



    @RequestMapping(value = "/ord/outbound/out/disBatchStock", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData disBatchStock(HttpServletRequest request, @RequestParam Long billId) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);

        try
        {
            // DistributionBatch returns a numeric outcome that selects the message key, so a
            // result of 1 shows the text of "tip.disbatch.success_1"; any exception skips the
            // lookup and its message is returned instead.
            Long disResult = businessService.DistributionBatch(requestContext, request.getLocale(), billId);
            responseData.setMessage(commonService.showMsg(request.getLocale(), "tip.disbatch.success_" + disResult));
            responseData.setSuccess(true);
        }
        catch (Exception ex)
        {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }



    @RequestMapping(value = "/ord/outbound/out/batchStock", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView batchStockView(HttpServletRequest request, @RequestParam Long billId,
                                       @RequestParam String lineNum) {
        createWMSRequestContext(request);
        // Only renders the allocation page; billId and lineNum are handed to the view so it can
        // query and post the rows of that line.
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_out_batchstock");
        mv.addObject("lineNum", lineNum);
        mv.addObject("billId", billId);
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/out/queryBatchStock", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData queryBatchStock(HttpServletRequest request, @RequestParam Long billId, @RequestParam String lineNum,
                                        @RequestParam(defaultValue = "1") int page,
                                        @RequestParam(defaultValue = "10") int pageSize) {
        // Lists allocation rows of one bill line with status "10"; the pageSize parameter is
        // accepted but 9999 is passed, so all matching rows of the line come back on one page.
        createWMSRequestContext(request);
        ResponseData rd = new ResponseData(batchStockService.queryBatchStock(new OutboundOutDetailBatchstock() {{
            setBillId(billId);
            setLineNum(lineNum);
            setStatus("10");
        }}, page, 9999));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/out/batchStock", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData batchStock(HttpServletRequest request, @RequestBody List<OutboundOutDetailBatchstock> details)
    {
        // Saves the edited allocation rows through UpdateDistributionBatch; the response carries
        // no rows, only success or the exception message.
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try
        {
            businessService.UpdateDistributionBatch(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        }
        catch (Exception ex)
        {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping(value = "/ord/outbound/out/kendoTest", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView kendoTest(HttpServletRequest request) {
        createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/kendoTest");
        return mv;
    }


    @RequestMapping(value = "/ord/outbound/out/validBarcodes", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData validBarcodes(HttpServletRequest request, @RequestBody Map<String, Object> requestObject) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // These keys are read before the try block, so a missing key throws out of the handler
        // instead of yielding a failure response; billId is parsed to a number only later, inside
        // the try.
        String billId = requestObject.get("billId").toString();
        String billCode = requestObject.get("billCode").toString();
        String lineNum = requestObject.get("lineNum").toString();
        String billType = requestObject.get("billType").toString();
        String sku = requestObject.get("sku").toString();
        // Jackson binds a JSON array inside a Map<String, Object> as an ArrayList, which is what
        // the cast relies on; the stream copies it into a new list.
        List<String> serialNumbers = ((ArrayList<String>) requestObject.get("barcodes")).stream().collect(Collectors.toList());

        ResponseData result = new ResponseData(false);
        // The checks run in order: validExists first, then the stock lookup, so a serial already
        // on the order throws before any stock is looked up. The serial orders returned by the
        // second call become the response rows.
        try {
            //检查导入的序列号是否已在序列号表里存在
            orderSerialNumberService.validExists(requestContext, request.getLocale(), billCode, lineNum, serialNumbers);

            //检查导入的序列号在当前仓库是否有库存
            List<SerialOrder> serialStocks = businessService.GetSerialOrderIfSerialStock(requestContext, request.getLocale(), serialNumbers, Long.parseLong(billId), billCode, lineNum, billType, sku);

            result.setSuccess(true);
            result.setRows(serialStocks);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }

        return result;
    }

    /**
     * 修改发运单的状态.
     *
     * @param request HttpServletRequest.
     * @param dto     发运单实体.
     * @return 修改结果.
     */

    @RequestMapping(value = "/ord/outbound/out/modifystatus")
    @ResponseBody
    public ResponseData audit(HttpServletRequest request, @RequestBody List<OutboundOut> dto) {
        // A null or empty list never reaches the service and gets the "error.ordernone" message;
        // otherwise the ResponseData built by OperatorOrder is returned unchanged.
        IWMSRequest requestCtx = createWMSRequestContext(request);
        if (dto != null && dto.size() > 0) {
            return service.OperatorOrder(request, requestCtx, request.getLocale(), dto);
        } else {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            responseData.setMessage(commonService.showMsg(request, "error.ordernone"));
            return responseData;
        }
    }

    /**
     * 手工匹配，修改序列号状态.
     *
     * @param request HttpServletRequest.
     * @param dtos     序列号实体.
     * @return 修改结果.
     */

    @RequestMapping("/ord/outbound/out/modifySerialOrder")
    @ResponseBody
    public ResponseData modify(HttpServletRequest request, @RequestBody List<SerialOrder> dtos) {
        // Applies manual serial matching and then, if deferred shipping is allowed, lowers the
        // plan quantity of the matching detail line by the number of serials handled. Every later
        // step reads the first entry, so the list needs at least one element.
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        try {
            // One entry marked "alldelete" (case ignored) switches the whole request: the first
            // entry's bill id, code and line select every status-10 serial order of that line,
            // each is marked "delete", and that list replaces the posted one.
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
                serialOrderList.forEach(x -> x.set__status("delete"));
                dtos = serialOrderList;
                businessService.ModifySerialOrder(requestCtx, request.getLocale(), dtos);
            } else {
                businessService.ModifySerialOrder(requestCtx, request.getLocale(), dtos);

            }
            //是否允许暂发件
            if (commonService.AllowReturnSendPart("SYS.PARAMETERS_OUT_DEFERRED", request.getLocale())) {
                //允许暂发件---修改物料明细计划数量
                OutboundOutDetail outboundOutDetail_dto = new OutboundOutDetail();
                // The details are read straight through the mapper by bill id and code, without
                // the request context.
                outboundOutDetail_dto.setBillId(dtos.get(0).getBillId());
                outboundOutDetail_dto.setBillCode(dtos.get(0).getBillCode());
                List<OutboundOutDetail> outboundOutDetailList = outboundOutDetailMapper.select(outboundOutDetail_dto);
                //明细存在
                if (outboundOutDetailList != null && outboundOutDetailList.size() > 0) {
                    SerialOrder serialOrder=dtos.get(0);
                    // Picks the first detail whose line number equals the first serial's line
                    // ignoring case and whose sku matches after both sides pass through
                    // Utils.ObjectToEmpty; later matches are not touched.
                    Optional<OutboundOutDetail> optional = outboundOutDetailList.stream().filter(x -> (x.getLineNum().equalsIgnoreCase(serialOrder.getLineNum()) && Utils.ObjectToEmpty(x.getSku()).equalsIgnoreCase(Utils.ObjectToEmpty(serialOrder.getSku())))).findFirst();
                    //匹配到lineNum
                    if (optional.isPresent()) {
                        // intValue truncates the plan before subtracting the serial count. For
                        // example, a plan of 5.0 with 2 serials leaves 3, so the detail is updated
                        // to 3.0. A plan of 2.0 or 2.5 with 2 serials leaves 0, so the detail is
                        // deleted.
                        OutboundOutDetail outboundOutDetail = optional.get();
                        //如果剩余计划数量=dtos的数量，则删除计划，否则更新计划；
                        if ((outboundOutDetail.getQtyPlan().intValue() - dtos.size())==0){
                            //刪除序列号对应的计划
                            outboundOutDetailList.remove(outboundOutDetail);
                            outboundOutDetail.setObjectVersionNumber(null);
                            //删除计划数量为0的明细
                            outboundOutDetailMapper.delete(outboundOutDetail);
                            //如果明细没有了，删除主单
                            if (outboundOutDetailList == null ||outboundOutDetailList.size()<=0){
                                // The emptiness check above uses the list loaded earlier minus the
                                // removed detail, so the header is deleted when this was the last
                                // detail found for the bill id and code.
                                OutboundOut outboundOut = outboundOutMapper.selectByPrimaryKey(dtos.get(0).getBillId());
                                outboundOutMapper.delete(outboundOut);
                            }
                        }else {
                            // The difference is kept as a whole number and stored back as a
                            // double, so a plan of 7.0 with 3 serials becomes 4.0.
                            Long qty = (long)(outboundOutDetail.getQtyPlan().intValue() - dtos.size());
                            //更新计划数量
                            outboundOutDetail.setQtyPlan(qty.doubleValue());
                            // The updater recorded here is the employee id of the context.
                            outboundOutDetail.setLastUpdatedBy(requestCtx.getEmployeeId());
                            outboundOutDetail.setLastUpdateDate(new java.util.Date());
                            outboundOutDetail.setObjectVersionNumber(null);
                            outboundOutDetailMapper.updateByPrimaryKeySelective(outboundOutDetail);
                        }

                    }
                }
            }


            // Reached only if serial modification and any plan adjustment all finished without
            // throwing.
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }



    @RequestMapping(value = "/ord/outbound/out/outSerailView", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView serialView(HttpServletRequest request, @RequestParam Long billId, @RequestParam String lineNum, @RequestParam String sku) {
        // Prepares the serial scanning page. The model always gets sku, goodsname and warehouseId;
        // it gets locationId only when the line has a source location, and vendorId only for bill
        // type CGTHCKD.
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_out_serialquery");
        mv.addObject("sku", sku);

        // Asks for page 1 of size 1, so at most the first goods with this sku supplies the name;
        // with no match the name is an empty string.
        Optional<Goods> goodsOpt = goodsService.select(requestContext, new Goods() {{
            setSku(sku);
        }}, 1, 1).stream().findFirst();
        if (goodsOpt.isPresent()) {
            mv.addObject("goodsname", goodsOpt.get().getGoodsName());
        } else {
            mv.addObject("goodsname", "");
        }

        /*查询发运单来的warehouseId Start*/
        OutboundOut odr = service.selectByPrimaryKey(requestContext, new OutboundOut() {{
            setId(billId);
        }});
        mv.addObject("warehouseId", odr.getWarehouseId());
        /*查询发运单来的warehouseId End*/

        /*根据行，设置发运仓 Start*/
        List<OutboundOutDetail> details = detailService.select(requestContext, new OutboundOutDetail() {{
            setBillId(billId);
            setLineNum(lineNum);
        }}, 1, 1);

        // The detail lookup is also limited to one row; with no row or a null source location, the
        // view gets no locationId key at all.
        if(details.size() > 0) {
            if (details.get(0).getFromLocId() != null) {
                mv.addObject("locationId", details.get(0).getFromLocId());
            }
        }
        /*根据行，设置发运仓 End*/

        /*退货扫描序列号*/
        if (odr.getBillType().equals("CGTHCKD")) {
            // For every other bill type the view gets no vendorId key.
            mv.addObject("vendorId", odr.getVendorId());
        }
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/out/queryOutSerial")
    @ResponseBody
    public ResponseData querySerial(HttpServletRequest request, SerialStock serialStock, @RequestParam(defaultValue = "1") int page,
                                    @RequestParam(defaultValue = "10") int pageSize) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Pages serial stock through OutQueryAll, using the SerialStock bound from the request
        // parameters as the filter.
        ResponseData responseData = new ResponseData(serialStockService.OutQueryAll(requestContext, serialStock, page, pageSize));
        return responseData;
    }

    @RequestMapping(value="/ord/outbound/out/getDBSS", method = RequestMethod.GET)
    @ResponseBody
    public String getDisBatchStockStatus(HttpServletRequest request, @RequestParam Long billId) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Returns the status string from the business layer as the raw response body, not wrapped
        // in a ResponseData.
        return businessService.GetDistributionBatchStatus(requestContext,request.getLocale(),billId);
    }


    /**
     * 异常处理.
     *
     * @param request HttpServletRequest.
     * @param outboundOut     发运单实体.
     * @return 处理结果.
     */
    @RequestMapping(value = "/ord/outbound/out/exceptionHandleEvent")
    @ResponseBody
    public ResponseData exceptionHandleEvent(HttpServletRequest request, HttpServletResponse response,
                                @RequestBody OutboundOut outboundOut) {
        // A body without an id gets a fixed failure message and the business call is skipped.
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        String message = "";
        if (outboundOut != null && outboundOut.getId() != null) {
            try {
                // OutboundExceptionHandle reports problems by returning a message; success is set
                // only when Utils.IsNotNull rejects that message. The message, if any, is returned
                // either way.
                message = businessService.OutboundExceptionHandle(request, requestCtx, outboundOut);
            } catch (Exception ex) {
                // An exception without a message falls back to its class name, so a failure still
                // carries text and is not taken as success by the check below.
                message = ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage();
            }
            if (!Utils.IsNotNull(message)) {
                responseData.setSuccess(true);
            }
            responseData.setMessage(message);
            return responseData;
        } else {
            return new ResponseData() {{
                setSuccess(false);
                setMessage("传递的对象为空！");
            }};
        }
    }

    /**
     * 实时发货.
     *
     * @param request HttpServletRequest.
     * @param outboundOut     发运单实体.
     * @return 发货结果.
     */
    @RequestMapping(value = "/ord/outbound/out/outBoundSend")
    @ResponseBody
    public ResponseData outBoundSend(HttpServletRequest request, HttpServletResponse response,
                                @RequestBody OutboundOut outboundOut) {
        // Uses the same pattern as exceptionHandleEvent: OutboundSend's returned text decides
        // success, and a thrown exception's message or class name is reported as the failure text.
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        String message = "";
        if (outboundOut != null && outboundOut.getId() != null) {
            try {
                message = businessService.OutboundSend(request, requestCtx, outboundOut);
            } catch (Exception ex) {
                message = ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage();
            }
            if (!Utils.IsNotNull(message)) {
                responseData.setSuccess(true);
            }
            responseData.setMessage(message);
            return responseData;
        } else {
            return new ResponseData() {{
                setSuccess(false);
                setMessage("传递的对象为空！");
            }};
        }
    }

    /**
     * 发运.
     *
     * @param request HttpServletRequest.
     * @param billId     发运单id.
     * @return 发运结果.
     */
    @RequestMapping(value = "/ord/outbound/out/outbound", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestParam Long billId) {
        // Context creation sits inside the try here, so a failure while building it is also
        // returned as a failure response. Outbound returns nothing, and success means only that it
        // did not throw.
        ResponseData responseData = new ResponseData(false);
        try {
            IWMSRequest requestCtx = createWMSRequestContext(request);
            businessService.Outbound(request, requestCtx, request.getLocale(), billId);
            responseData.setSuccess(true);
            return responseData;
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
            return responseData;
        }
    }

    @RequestMapping(value = "/ord/outbound/out/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<OutboundOut> dto) {
        try {
            // Unlike the other handlers, this one builds the base request context rather than the
            // WMS one; the rows returned by batchUpdate become the response rows.
            IRequest requestCtx = createRequestContext(request);
            return new ResponseData(service.batchUpdate(requestCtx, dto));
        } catch (Exception ex) {
            ResponseData responseData = new ResponseData(false);
            responseData.setMessage(ex.getMessage());
            return responseData;
        }
    }

    @RequestMapping(value = "/ord/outbound/out/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OutboundOut> dto) {
        // No context is built and no exception is caught; a failing batchDelete propagates out of
        // the handler, while success returns an empty ResponseData.
        service.batchDelete(dto);
        return new ResponseData();
    }

    @RequestMapping(value = "/ord/outbound/out/download")
    @ResponseBody
    public String Download(HttpServletRequest request,@RequestBody OutboundOut dto) throws IOException{
        // columnHeader collects qualified column codes separated by commas; columnDesc collects
        // display names followed by "@". A field is used only when it is checked, its code passes
        // isColumnCode, and its main marker is one of the two values below. All other fields are
        // skipped.
        String columnHeader = "";
        String columnDesc = "";
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The export query is limited to every warehouse the current context can access.
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        // 按勾选的字段拼接导出列（主单列以_M结尾，明细列以_F结尾）
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if("true".equals(dcd.getIsChecked()) && isColumnCode(dcd.getFieldCode())){
                // The markers are compared in full-width parentheses, while the description gets
                // the ASCII "(主)" or "(从)" suffix.
                if(dcd.getIsMain()!="" && dcd.getIsMain().equals("（主）")){
                    columnHeader += "ooo."+ dcd.getFieldCode() +"_M,";
                    columnDesc += dcd.getFieldName()+"(主)@";

                }else if(dcd.getIsMain()!="" && dcd.getIsMain().equals("（从）")){
                    columnHeader += "ooo."+ dcd.getFieldCode() +"_F,";
                    columnDesc += dcd.getFieldName()+"(从)@";

                }
            }
        }
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // At least one column must be selected; with none, the export answers failure above. For
        // example, checking bill_code (主) and sku (从) gives "ooo.bill_code_M,ooo.sku_F". The
        // export call below still gets the string with its trailing comma.
        dto.setNeededColumn(columnHeader.substring(0,columnHeader.length()-1));
        // The export result is serialized with Jackson and returned as a JSON string, which is why
        // the method declares IOException.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request,columnHeader,columnDesc,outboundOutMapper.getAllDate(dto),"发运单"));
    }

}
