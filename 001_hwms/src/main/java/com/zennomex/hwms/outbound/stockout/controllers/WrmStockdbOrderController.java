/*
 * Exposes the HTTP endpoints for stock transfer orders: paged listing, editing, auditing,
 * deletion, execution of the stock movement, per-line batch allocation, serial-number capture,
 * pick and dispatch printing, and Excel export. Each handler builds a request context from the
 * servlet request with createWMSRequestContext and passes it, usually with the request locale, to
 * the order, detail, batch-stock, serial or goods services, or straight to the order mapper for
 * printing and export. Most mutating handlers catch any exception and return a ResponseData whose
 * success flag is false and whose message is the exception text. Both print endpoints read the
 * same comma-separated bill id list from the session attribute printBillId, so it must already be
 * in the session before either is called.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailBatchstockService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderService;
import com.zennomex.hwms.printer.dto.PtStockdbOrderPacking;
import com.zennomex.hwms.printer.dto.PtStockdbOrderPackingDetail;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class WrmStockdbOrderController extends WMSBaseController {
    @Autowired
    private IWrmStockdbOrderService service;

    @Autowired
    private IWrmStockdbOrderDetailService detailService;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private IGoodsService goodsService;

    @Autowired
    private ISerialStockService serialStockService;

    @Autowired
    private IWrmStockdbOrderDetailBatchstockService batchstockService;

    /**
     * Used only by the export endpoint, which returns its result as a JSON string instead of a
     * ResponseData body.
     */
    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Called directly, bypassing the order service, for print status updates, print data queries
     * and the export data query.
     */
    @Autowired
    private WrmStockdbOrderMapper wrmStockdbOrderMapper;

    /**
     * Receives one operation-log row each time a bill is executed through the execute endpoint.
     */
    @Autowired
    private OplogMapper oplogMapper;

    @Autowired
    private ISerialOrderService serialOrderService;

    /**
     * 日期参数按 yyyy-MM-dd 绑定
     *
     * @param binder
     */
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Only the date part is parsed, so every bound Date is at midnight; the query endpoint
        // relies on this when it widens the end date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects out-of-range values such as month 13 instead of rolling them into
        // the next year.
        dateFormat.setLenient(false);
        // The true flag lets an empty date parameter bind as null rather than fail binding.
        binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
    }

    /**
     * 首页查询
     *
     * @param dto      过滤条件
     * @param page     页码
     * @param pageSize 分页大小
     * @param request  request
     * @return response(object)
     */
    @RequestMapping(value = "/wrm/stockdb/query")
    @ResponseBody
    public ResponseData query(WrmStockdbOrder dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // The unit ids in this context limit which orders the user may see.
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        // A user with no units gets an empty ResponseData and the service is never queried.
        if (requestContext.getAllUnitId() != null && requestContext.getAllUnitId().length > 0) {
            dto.setUnitIds(requestContext.getAllUnitId());
            // The end date is moved to midnight of the following day, so a filter ending on day D
            // also covers records stamped during D, e.g. an end date of D becomes D+1 at 00:00.
            if (dto.getEndDate() != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(dto.getEndDate());
                cal.add(Calendar.DATE, 1);
                dto.setEndDate(cal.getTime());
            }
            // The page and pageSize defaults of 1 and 10 apply when the client omits them.
            return new ResponseData(this.service.queryAll(requestContext, dto, page, pageSize));
        }
        return new ResponseData();
    }

    @RequestMapping(value = "/wrm/stockdb/getOrderInventory")
    @ResponseBody
    public ResponseData getOrderInventory(@RequestParam Long warehouseId,
                                          @RequestParam Long ownerId,
                                          @RequestParam Long billId,
                                          @RequestParam(defaultValue = "1") int page,
                                          @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // Warehouse, owner and bill ids are required request parameters; Spring rejects the call
        // before this line if any is missing.
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        return new ResponseData(this.service.GetOrderInventory(requestContext, warehouseId, ownerId, billId, page, pageSize));
    }

    /**
     * 各个单据状态触发事件
     *
     * @param wrmStockdbOrders 主数据list
     * @return 响应code(成功or失败)
     */
    @RequestMapping(value = "/wrm/stockdb/submit/assignmentTask")
    @ResponseBody
    public ResponseData assignmentTask(HttpServletRequest request,
                                       @RequestBody List<WrmStockdbOrder> wrmStockdbOrders) {

        // The whole list is handed to the service in one call, so success or failure is reported
        // for the batch as a whole.
        IWMSRequest iwmsRequest = this.createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        String errorMsg = "";
        JSONObject jsonObject = new JSONObject();
        // Any exception from the service is turned into a message instead of propagating, so the
        // client always receives a ResponseData.
        try {
            this.service.assignmentTask(iwmsRequest, wrmStockdbOrders, request.getLocale());
        } catch (Exception ex) {
            ex.printStackTrace();
            // When the exception has no message the class name is used, so a failed call never
            // ends up with an empty error text.
            errorMsg = ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage();
        }
        // The success flag is derived solely from whether an error message was captured.
        if (!Utils.IsNotNull(errorMsg)) {
            responseData.setSuccess(true);
        } else {
            responseData.setSuccess(false);
        }
        // The captured text is passed through showMsg as a message key; on success the empty
        // string is passed.
        responseData.setMessage(this.commonService.showMsg(request, errorMsg));
        return responseData;
    }

    /**
     * 修改
     *
     * @param dto
     * @param request
     * @return response
     */
    @RequestMapping(value = "/wrm/stockdb/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<WrmStockdbOrder> dto) {
        // An empty or missing body skips the service and answers with the error.ordernone message.
        IWMSRequest requestCtx = this.createWMSRequestContext(request);
        if (dto != null && dto.size() > 0) {
            // Only the first order in the list is passed on; any further elements in the body are
            // ignored by this endpoint.
            return this.service.BatchUpdateOrder(request, requestCtx, request.getLocale(), dto.get(0));
        } else {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            responseData.setMessage(this.commonService.showMsg(request, "error.ordernone"));
            return responseData;
        }
    }

    /**
     * 审核
     *
     * @param dto
     * @param request
     * @return Response
     */
    @RequestMapping(value = "/wrm/stockdb/modifystatus")
    @ResponseBody
    public ResponseData audit(HttpServletRequest request, @RequestBody List<WrmStockdbOrder> dto) {
        // Unlike the update endpoint, the full list of orders is forwarded, so several orders can
        // have their status changed in one request.
        IWMSRequest requestCtx = this.createWMSRequestContext(request);
        if (dto != null && dto.size() > 0) {
            // The service builds and returns the ResponseData itself, including its success flag
            // and message.
            return this.service.OperatorOrder(request, requestCtx, request.getLocale(), dto);
        } else {
            ResponseData responseData = new ResponseData();
            responseData.setSuccess(false);
            responseData.setMessage(this.commonService.showMsg(request, "error.ordernone"));
            return responseData;
        }
    }

    /**
     * 删除操作
     *
     * @param request
     * @param dto     Master DTO collection.
     * @return Response
     */
    @RequestMapping(value = "/wrm/stockdb/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<WrmStockdbOrder> dto) {
        // The response is a default ResponseData regardless of how many orders were removed; an
        // exception from the service propagates to Spring instead of being caught here.
        this.service.batchDelete(dto);
        return new ResponseData();
    }

    /**
     * 执行库存移动
     *
     * @param request
     * @param billId
     * @return Response
     */
    @RequestMapping(value = "/wrm/stockdb/execute", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData executeView(HttpServletRequest request, @RequestParam Long billId) {
        // The result starts as failed and is switched to success only after execution, reload and
        // logging have all completed.
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // Execution runs first; the bill is reloaded afterwards so the status returned
            // reflects the state after the move, not the state sent by the client.
            this.service.ExecuteWrmStock(requestContext, request.getLocale(), billId);
            //取出单据的现状态
            WrmStockdbOrder bill = this.service.selectByPrimaryKey(requestContext, new WrmStockdbOrder() {{
                this.setId(billId);
            }});
            //opLog
            Oplog op = new Oplog();
            // The log row is filled from the reloaded bill, so its code, menu and table name come
            // from the stored record.
            op.setKeyId(bill.getId());
            op.setKeyCode(bill.getBillCode());
            op.setMenuId(bill.getMenuID());
            op.setMenuCode(bill.getMenuCode());
            op.setMenuName(bill.getMenuName());
            // The command code and name mark this log entry as an execute action.
            op.setCommandCode("EXECUTE");
            op.setCommandName("执行");
            op.setCreatedBy(requestContext.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(bill.getTableName());
            // insertSelective writes only the fields set above, leaving the rest to the table's
            // defaults.
            this.oplogMapper.insertSelective(op);

            // The bill's new status is sent back in the code field for the page to use; a failure
            // here, in the reload or in logging also lands in the catch and leaves success false.
            result.setCode(bill.getStatus().toString());
            result.setSuccess(true);
        } catch (Exception ex) {
            // Only the exception message is returned; unlike assignmentTask it is not passed
            // through showMsg and may be null.
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    /**
     * 获取行分配批次状态
     *
     * @param request
     * @param billId
     * @return
     */
    @RequestMapping(value = "/wrm/stockdb/getDBSS", method = RequestMethod.GET)
    @ResponseBody
    public String getDisBatchStockStatus(HttpServletRequest request, @RequestParam Long billId) {
        // Returns the service's String unchanged as the response body instead of wrapping it in a
        // ResponseData.
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        return this.detailService.GetDistributionBatchStatus(requestContext, request.getLocale(), billId);
    }

    /**
     * 分配批次
     *
     * @param request
     * @param billId
     * @return
     */
    @RequestMapping(value = "/wrm/stockdb/disBatchStock", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData disBatchStock(HttpServletRequest request, @RequestParam Long billId) {
        // Starts as failed so any exception in allocation or message lookup leaves success false.
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        try {
            // The Long returned by allocation selects which success message the user sees.
            Long disResult = this.detailService.DistributionBatch(requestContext, request.getLocale(), billId);
            // The result is appended to a message key, e.g. a result of 2 looks up
            // tip.disbatch.success_2, so each possible result needs a matching key in the message
            // resources.
            responseData.setMessage(commonService.showMsg(request.getLocale(), "tip.disbatch.success_" + disResult));
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    /**
     * GET renders the batch allocation page for one bill line; the POST mapping on the same path
     * saves the edited allocations.
     */
    @RequestMapping(value = "/wrm/stockdb/batchStock", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView batchStockView(HttpServletRequest request, @RequestParam Long billId, @RequestParam String lineNum) {
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        // The bill id and line number are put into the model so the page can load and post that
        // line's batches.
        ModelAndView mv = new ModelAndView(this.getViewPath() + "/inventorymanagement/wrm_stockdb_order_batchstock");
        mv.addObject("lineNum", lineNum);
        mv.addObject("billId", billId);
        return mv;
    }

    /**
     * Saves the batch allocations edited on the page rendered by the GET mapping of this path.
     */
    @RequestMapping(value = "/wrm/stockdb/batchStock", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData batchStock(HttpServletRequest request,
                                   @RequestBody List<WrmStockdbOrderDetailBatchstock> details) {
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // The whole list goes to the detail service in one call; any exception becomes the
            // response message with success false.
            this.detailService.UpdateDistributionBatch(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    /**
     * Returns the allocated batches of one bill line, the data behind the batch allocation page.
     */
    @RequestMapping(value = "/wrm/stockdb/queryBatchStock", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData queryBatchStock(HttpServletRequest request,
                                        @RequestParam Long billId,
                                        @RequestParam String lineNum,
                                        @RequestParam(defaultValue = "1") int page,
                                        @RequestParam(defaultValue = "10") int pageSize) {
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        // The query object fixes billId and lineNum from the request and always filters on status
        // "10".
        return new ResponseData(this.batchstockService.queryBatchStock(new WrmStockdbOrderDetailBatchstock() {{
            this.setBillId(billId);
            this.setLineNum(lineNum);
            // The page size passed is fixed at 9999, so the caller's pageSize parameter does not
            // limit the rows returned.
            this.setStatus("10");
        }}, page, 9999));
    }

    /**
     * 验证序列号
     *
     * @param request
     * @param requestObject
     * @return
     */
    @RequestMapping(value = "/wrm/stockdb/validBarcodes", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData validBarcodes(HttpServletRequest request, @RequestBody Map<String, Object> requestObject) {
        // The body must carry billId, billCode, lineNum, billType, sku and barcodes; toString and
        // the cast run before the try block, so a missing key fails the request outright instead
        // of returning a message.
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        String billId = requestObject.get("billId").toString();
        String billCode = requestObject.get("billCode").toString();
        String lineNum = requestObject.get("lineNum").toString();
        String billType = requestObject.get("billType").toString();
        String sku = requestObject.get("sku").toString();
        // The barcodes value is cast to ArrayList and collected into a new list, which is then
        // used for both service calls.
        List<String> serialNumbers = ((ArrayList<String>) requestObject.get("barcodes")).stream().collect(Collectors.toList());
        ResponseData result = new ResponseData(false);
        try {
            // Existence validation runs first; if it throws, the serial-order lookup below is
            // skipped and the exception text is returned.
            this.detailService.ValidExists(requestContext, request.getLocale(), billCode, lineNum, serialNumbers);
            // billId arrives as text in the JSON map and is parsed to Long here; a non-numeric
            // value throws and is reported through the catch.
            List<SerialOrder> serialStocks = this.detailService.
                    GetSerialOrderIfSerialStock(requestContext, request.getLocale(), serialNumbers, Long.parseLong(billId), billCode, lineNum, billType, sku);
            result.setSuccess(true);
            result.setRows(serialStocks);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping(value = "/wrm/stockdb/modifySerialOrder")
    @ResponseBody
    public ResponseData modify(HttpServletRequest request, @RequestBody List<SerialOrder> dtos) {
        IWMSRequest requestCtx = this.createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        try {
            // A single row marked alldelete switches the request to clearing the whole line,
            // whatever the other rows contain.
            if (dtos.stream().anyMatch(x -> x.get__status().equalsIgnoreCase("alldelete"))) {
                SerialOrder serialOrder = dtos.get(0);
                // The bill id, code and line number are taken from the first row, so all rows in
                // an alldelete request are assumed to belong to one line.
                List<SerialOrder> serialOrderList = this.serialOrderService.querySerialOrderInfo(
                        new SerialOrder() {{
                            this.setBillId(serialOrder.getBillId());
                            this.setBillCode(serialOrder.getBillCode());
                            this.setLineNum(serialOrder.getLineNum());
                            // Only serial orders with status 10 are fetched, so rows in any other
                            // status are not marked for deletion.
                            this.setStatus(Long.valueOf("10"));
                        }});
                // Each fetched row is marked delete so the detail service treats the batch as
                // deletions.
                serialOrderList.forEach(x -> {
                    x.set__status("delete");
                });
                // The fetched list replaces the submitted rows, so what the client sent is used
                // only to identify the line.
                dtos = serialOrderList;
                this.detailService.ModifySerialOrder(requestCtx, request.getLocale(), dtos);
            } else {
                this.detailService.ModifySerialOrder(requestCtx, request.getLocale(), dtos);
            }
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    @RequestMapping(value = "/wrm/stockdb/ModifyPrintNum")
    @ResponseBody
    public ResponseData modifyPrintNum(HttpServletRequest request, HttpServletResponse response, String type) {
        // getSession(false) does not create a session; the bill ids are read from the existing
        // one.
        HttpSession session = request.getSession(Boolean.FALSE);
        String billId = session.getAttribute("printBillId").toString();
        // The attribute is split on commas and each part parsed as an int, e.g. "12,15" gives [12,
        // 15]; a non-numeric part throws NumberFormatException.
        List<Integer> Ids = Arrays.stream(StringUtils.commaDelimitedListToStringArray(billId)).map(x -> Integer.parseInt(x.toString())).collect(Collectors.toList());
        // The type is compared ignoring case: packing updates the pack status, and any other value
        // updates the sent status.
        if (type.equalsIgnoreCase("packing")) {
            this.wrmStockdbOrderMapper.modifyPackStatus(Ids);
        } else {
            this.wrmStockdbOrderMapper.modifySendedStatus(Ids);
        }
        return new ResponseData(true);
    }

    /**
     * 调拨单打印
     *
     * @param request
     * @param response
     * @param type
     * @return
     */
    @RequestMapping(value = "/wrm/stockdb/printOrder")
    @ResponseBody
    public ModelAndView printPacking(HttpServletRequest request, HttpServletResponse response, String type) {
        // Renders the pick sheet when type is packing and the dispatch sheet otherwise, combining
        // the session's bills into one printed order per source and target warehouse pair.
        String jump_url = "";
        // An empty type goes straight to the 500 error view, before the session is touched.
        if (!Utils.IsNotNull(type)) {
            new ModelAndView(this.getViewPath() + "/500");
            return new ModelAndView(this.getViewPath() + "/500");
        }
        ModelAndView mv = new ModelAndView();
        // The type chooses both the template path and the page title shown in the model.
        if (type.equalsIgnoreCase("packing")) {
            jump_url = "/printer/pt_stockdborder_packing";
            mv.addObject("SYS_TITLE", "报表打印平台--拣货单打印！");
        } else {
            jump_url = "/printer/pt_stockdborder_sended";
            mv.addObject("SYS_TITLE", "报表打印平台--发货单打印！");
        }
        mv.setViewName(this.getViewPath() + jump_url);
        // Shares the printBillId session attribute with the print-count endpoint, so both act on
        // the same set of bills.
        HttpSession session = request.getSession(Boolean.FALSE);
        String billId = session.getAttribute("printBillId").toString();
        List<PtStockdbOrderPacking> orderPackings = new ArrayList<>();
        // When the attribute is empty the view is still rendered, but without the finalMain and
        // type model entries.
        if (Utils.IsNotNull(billId)) {
            // Parsed the same way as in the print-count endpoint, one int per comma-separated id.
            List<Integer> Ids = Arrays.stream(StringUtils.commaDelimitedListToStringArray(billId)).map(x -> Integer.parseInt(x.toString())).collect(Collectors.toList());
            if (type.equalsIgnoreCase("packing")) {
                // Pick rows come from the mapper's packing query; an empty or null result leaves
                // the printed list empty.
                List<PtStockdbOrderPacking> getPackingPrintData = this.wrmStockdbOrderMapper.queryPackingPrintData(Ids);
                if (getPackingPrintData != null && getPackingPrintData.size() > 0) {
                    // Rows are grouped by source warehouse code and then by target warehouse code,
                    // so each (source, target) pair becomes one printed order, e.g. rows A→B, A→B,
                    // A→C give two orders.
                    Map<String, Map<String, List<PtStockdbOrderPacking>>> amp =
                            getPackingPrintData.stream().collect(Collectors.groupingBy(PtStockdbOrderPacking::getWarehouseCode,
                                    Collectors.groupingBy(PtStockdbOrderPacking::getToWarehouseCode)));
                    amp.forEach((key, value) -> {
                        value.forEach((key2, value2) -> {
                            PtStockdbOrderPacking orderPacking = new PtStockdbOrderPacking();
                            orderPacking.setWarehouseCode(key);
                            // The source warehouse name is taken from the first row in the whole
                            // result with a matching code, compared ignoring case.
                            orderPacking.setWarehouseName(getPackingPrintData.stream().filter(x -> x.getWarehouseCode().equalsIgnoreCase(key)).collect(Collectors.toList()).get(0).getWarehouseName());
                            orderPacking.setToWarehouseCode(key2);
                            // The target name, address and creation date come from the first
                            // matching row across the whole result, not only within this group.
                            List<PtStockdbOrderPacking> packings = getPackingPrintData.stream().filter(x -> x.getToWarehouseCode().equalsIgnoreCase(key2)).collect(Collectors.toList());
                            orderPacking.setToWarehouseName(packings.get(0).getToWarehouseName());
                            orderPacking.setDescAddress(packings.get(0).getDescAddress());
                            orderPacking.setCreationDate(packings.get(0).getCreationDate());
                            List<PtStockdbOrderPackingDetail> orderPackingDetails = new ArrayList<>();
                            // Detail lines are built before the group is sorted, so they keep the
                            // order in which the mapper returned them.
                            value2.forEach(x -> {
                                PtStockdbOrderPackingDetail packingDetail = new PtStockdbOrderPackingDetail();
                                packingDetail.setBillCode(x.getBillCode());
                                // Only the text before the first hyphen of the sync bill id is
                                // kept, e.g. ABC-1 prints as ABC.
                                if (Utils.IsNotNull(x.getSyncbillId())) {
                                    packingDetail.setSyncbillId(StringUtils.split(x.getSyncbillId(), "-")[0].toString());
                                }
                                packingDetail.setSku(x.getSku());
                                packingDetail.setGoodsName(x.getGoodsName());
                                packingDetail.setQty(x.getQty());
                                packingDetail.setCreationDate(x.getCreationDate());
                                packingDetail.setLineNum(x.getLineNum());
                                orderPackingDetails.add(packingDetail);
                            });
                            // Rows with isbatch at or below zero count toward mainQty and those
                            // above zero toward etcQty; totalQty sums every row, so it equals
                            // their sum, e.g. quantities 3 (isbatch 0) and 2 (isbatch 1) give 3, 2
                            // and 5.
                            orderPacking.setMainQty(value2.stream().filter(x -> x.getIsbatch().intValue() <= 0).collect(Collectors.summingLong(PtStockdbOrderPacking::getQty)));
                            orderPacking.setEtcQty(value2.stream().filter(x -> x.getIsbatch().intValue() > 0).collect(Collectors.summingLong(PtStockdbOrderPacking::getQty)));
                            orderPacking.setTotalQty(value2.stream().collect(Collectors.summingLong(PtStockdbOrderPacking::getQty)));
                            // Sorting by bill code lets the next line take the smallest bill code
                            // as the header code for the group.
                            value2.sort(Comparator.comparing(PtStockdbOrderPacking::getBillCode));
                            // This header bill code is also the key used to order the final list
                            // of printed orders.
                            orderPacking.setBillCode(value2.get(0).getBillCode());
                            orderPacking.setPrintOrderDetail(orderPackingDetails);
                            orderPackings.add(orderPacking);
                        });
                    });
                }
            } else {
                // The dispatch branch follows the same grouping as the pick branch, but with rows
                // from the sent-data query.
                List<PtStockdbOrderPacking> getSendedPrintData = this.wrmStockdbOrderMapper.querySendedPrintData(Ids);
                if (getSendedPrintData != null && getSendedPrintData.size() > 0) {
                    // One printed order per source and target warehouse pair, as in the pick
                    // branch.
                    Map<String, Map<String, List<PtStockdbOrderPacking>>> amp =
                            getSendedPrintData.stream().collect(Collectors.groupingBy(PtStockdbOrderPacking::getWarehouseCode,
                                    Collectors.groupingBy(PtStockdbOrderPacking::getToWarehouseCode)));
                    amp.forEach((key, value) -> {
                        value.forEach((key2, value2) -> {
                            PtStockdbOrderPacking orderPacking = new PtStockdbOrderPacking();
                            orderPacking.setWarehouseCode(key);
                            // Names are again taken from the first matching row of the whole
                            // result, compared ignoring case.
                            orderPacking.setWarehouseName(getSendedPrintData.stream().filter(x -> x.getWarehouseCode().equalsIgnoreCase(key)).collect(Collectors.toList()).get(0).getWarehouseName());
                            orderPacking.setToWarehouseCode(key2);
                            // Unlike the pick branch, no creation date is copied to the header
                            // here.
                            List<PtStockdbOrderPacking> packings = getSendedPrintData.stream().filter(x -> x.getToWarehouseCode().equalsIgnoreCase(key2)).collect(Collectors.toList());
                            orderPacking.setToWarehouseName(packings.get(0).getToWarehouseName());
                            orderPacking.setDescAddress(packings.get(0).getDescAddress());
                            // Detail lines here carry no line number, unlike the pick sheet.
                            List<PtStockdbOrderPackingDetail> orderPackingDetails = new ArrayList<>();
                            value2.forEach(x -> {
                                PtStockdbOrderPackingDetail packingDetail = new PtStockdbOrderPackingDetail();
                                packingDetail.setBillCode(x.getBillCode());
                                if (Utils.IsNotNull(x.getSyncbillId())) {
                                    packingDetail.setSyncbillId(StringUtils.split(x.getSyncbillId(), "-")[0].toString());
                                }
                                packingDetail.setSku(x.getSku());
                                packingDetail.setGoodsName(x.getGoodsName());
                                packingDetail.setQty(x.getQty());
                                packingDetail.setCreationDate(x.getCreationDate());
                                orderPackingDetails.add(packingDetail);
                            });
                            // The same split of quantities by the isbatch flag as on the pick
                            // sheet.
                            orderPacking.setMainQty(value2.stream().filter(x -> x.getIsbatch().intValue() <= 0).collect(Collectors.summingLong(PtStockdbOrderPacking::getQty)));
                            orderPacking.setEtcQty(value2.stream().filter(x -> x.getIsbatch().intValue() > 0).collect(Collectors.summingLong(PtStockdbOrderPacking::getQty)));
                            orderPacking.setTotalQty(value2.stream().collect(Collectors.summingLong(PtStockdbOrderPacking::getQty)));
                            // The smallest bill code becomes the header code, as in the pick
                            // branch.
                            value2.sort(Comparator.comparing(PtStockdbOrderPacking::getBillCode));
                            orderPacking.setBillCode(value2.get(0).getBillCode());
                            orderPacking.setPrintOrderDetail(orderPackingDetails);
                            orderPackings.add(orderPacking);
                        });
                    });
                }
            }
            // Printed orders are ordered by their smallest bill code, so the page order does not
            // depend on the map's iteration order.
            orderPackings.sort(Comparator.comparing(PtStockdbOrderPacking::getBillCode));
            mv.addObject("finalMain", orderPackings);
            mv.addObject("type", type);
        }
        return mv;
    }

    /**
     * Renders the serial selection page for one bill line, filling the model from the goods, the
     * order header and the line.
     */
    @RequestMapping(value = "/wrm/stockdb/outSerailView", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView serialView(HttpServletRequest request,
                                   @RequestParam Long billId,
                                   @RequestParam String lineNum,
                                   @RequestParam String sku) {
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(this.getViewPath() + "/inventorymanagement/wrm_stockdb_serialquery");
        mv.addObject("sku", sku);
        // The goods are looked up by SKU with page 1 and size 1; if none is found the goodsname
        // entry is simply left out.
        Optional<Goods> goodsOpt = this.goodsService.select(requestContext, new Goods() {{
            this.setSku(sku);
        }}, 1, 1).stream().findFirst();
        if (goodsOpt.isPresent()) {
            mv.addObject("goodsname", goodsOpt.get().getGoodsName());
        }
        // The order header supplies the warehouse, unit and owner ids the page uses to scope its
        // serial query.
        WrmStockdbOrder odr = this.service.selectByPrimaryKey(requestContext, new WrmStockdbOrder() {{
            this.setId(billId);
        }});
        mv.addObject("warehouseId", odr.getWarehouseId());
        mv.addObject("unitId", odr.getUnitId());
        mv.addObject("ownerId", odr.getOwnerId());
        // Only the first matching detail row is read; its source location is added only when it is
        // set.
        List<WrmStockdbOrderDetail> details = this.detailService.select(requestContext, new WrmStockdbOrderDetail() {{
            this.setBillId(billId);
            this.setLineNum(lineNum);
        }}, 1, 1);
        if (details.size() > 0 && details.get(0).getFromLocId() != null) {
            mv.addObject("locationId", details.get(0).getFromLocId());
        }
        return mv;
    }

    /**
     * Serves the serial stock grid on the serial selection page.
     */
    @RequestMapping(value = "/wrm/stockdb/queryOutSerial")
    @ResponseBody
    public ResponseData querySerial(HttpServletRequest request, SerialStock serialStock,
                                    @RequestParam(defaultValue = "1") int page,
                                    @RequestParam(defaultValue = "10") int pageSize) {
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        // The owner id is cleared before querying, so any owner id sent by the client has no
        // effect on the result.
        serialStock.setOwnerId(null);
        ResponseData responseData = new ResponseData(this.serialStockService.OutQueryAll(requestContext, serialStock, page, pageSize));
        return responseData;
    }

    /**
     * 下载导出
     *
     * @param request
     * @param dto
     * @return
     * @throws IOException
     */
    @RequestMapping(value = "/wrm/stockdb/download")
    @ResponseBody
    public String LibraryDownload(HttpServletRequest request, @RequestBody WrmStockdbOrder dto) throws IOException {
        // The two strings are built in step: columnHeader holds the comma-separated column codes
        // and columnDesc the matching labels separated by @.
        String columnHeader = "", columnDesc = "";
        IWMSRequest requestContext = this.createWMSRequestContext(request);
        // The export is limited to the warehouses this user may access.
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            // Only entries whose isChecked is the string "true" are used; all others are skipped.
            if ("true".equals(dcd.getIsChecked())) {
                // Main-table fields get an ooo. prefix and _M suffix, e.g. code QTY becomes
                // ooo.QTY_M and its label gets (主).
                if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（主）")) {
                    columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + "_M,";
                    columnDesc = columnDesc + dcd.getFieldName() + "(主)@";
                } else if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（从）")) {
                    columnHeader = columnHeader + "ooo." + dcd.getFieldCode() + "_F,";
                    columnDesc = columnDesc + dcd.getFieldName() + "(从)@";
                }
            } else {
                continue;
            }
        }
        // With no column selected, a JSON-serialized failed ResponseData is returned and no query
        // runs.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // The trailing comma is removed for the query's column list, e.g. "ooo.A_M,ooo.B_F,"
        // becomes "ooo.A_M,ooo.B_F"; the exporter below receives the unstripped header.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The mapper query, using the column list set above, supplies the rows, which are exported
        // as an Excel sheet titled 库存调拨, and the result is returned as a JSON string.
        return this.objectMapper.writeValueAsString(
                Utils.novelExportToExcel(request, columnHeader, columnDesc, this.wrmStockdbOrderMapper.getAllDate(dto), "库存调拨")
        );
    }
}
