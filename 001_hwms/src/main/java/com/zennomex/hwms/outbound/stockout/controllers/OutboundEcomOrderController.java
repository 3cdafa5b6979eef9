/*
 * Serves the Spring MVC endpoints under /ord/outbound/ecom/order for e-commerce outbound orders:
 * paged and detail queries, audit and cancellation, task assignment, execution, rejection,
 * exception handling, receiver edits, Excel export and wave creation. Each handler first builds a
 * request context from the servlet request with the inherited createWMSRequestContext, or with
 * createRequestContext for waves, and then hands the work to the order, detail or business
 * service. Most state-changing endpoints catch exceptions and return a ResponseData with success
 * false and the exception message, so the client sees a failure instead of an error page. Several
 * handlers also insert an Oplog row through OplogMapper with the bill key, bill code, menu,
 * command, user, client IP and computer name. The GET page handlers return views resolved under
 * getViewPath() plus a stockOut folder.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.service.IWmsRoleService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderService;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jodd.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class OutboundEcomOrderController extends WMSBaseController {

    /**
     * Handles the paged order query, the lookup by primary key, batch delete and wave creation.
     */
    @Autowired
    private IOutboundEcomOrderService service;

    /**
     * Supplies detail lines and the per-bill detail lists for the execute, reject and
     * exception-handling screens.
     */
    @Autowired
    private IOutboundEcomOrderDetailService detailService;

    /**
     * Carries the state-changing operations: cancel, audit, unaudit, assign, execute, reject,
     * exception handling, create/update and receiver edits.
     */
    @Autowired
    private IOutboundEcomOrderBusiness businessService;

    /**
     * Only AllowReturnSendPart uses it, to read a system parameter from the common code cache.
     */
    @Autowired
    private IObtainCacheService cacheService;

    @Autowired
    private IWmsRoleService roleService;

    /**
     * Download returns a String rather than a ResponseData, so it uses this mapper to serialise
     * the response to JSON itself.
     */
    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Supplies the export rows through getAllDate, using the column list that Download builds.
     */
    @Autowired
    OutboundEcomOrderMapper outboundEcomOrderMapper;

    @Autowired
    private OplogMapper oplogMapper;

    /**
     * showMsg turns the flag text from the assignment calls into the message returned to the
     * client.
     */
    @Autowired
    private ICommonService commonService;

    /**
     * Whitelists field codes before they are concatenated into the export column list. matches()
     * requires the whole string to fit, so "bill_code" passes while "bill code" or "a,b" is
     * rejected.
     */
    private static final Pattern COLUMN_CODE_PATTERN = Pattern.compile("[A-Za-z0-9_]+");

    @RequestMapping(value = "/ord/outbound/ecom/order/query")
    @ResponseBody
    public ResponseData query(OutboundEcomOrder dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        // page defaults to 1 and pageSize to 10. Both go straight to queryAll together with the
        // context and the filter bound from request parameters.
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData rd = new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/queryDetail")
    @ResponseBody
    public ResponseData queryDetail(OutboundEcomOrderDetail dto, HttpServletRequest request) {
        createWMSRequestContext(request);
        // Returns every row queryDetailAll yields for the bound dto, without paging.
        ResponseData rd = new ResponseData(detailService.queryDetailAll(dto));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/orderStock")
    @ResponseBody
    public ResponseData orderStock(OutboundEcomOrderDetail dto,
                                   @RequestParam(defaultValue = "1") int page,
                                   @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        createWMSRequestContext(request);
        // Runs the same detail query as queryDetail.
        ResponseData rd = new ResponseData(detailService.queryDetailAll(dto));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/cancelledBill")
    @ResponseBody
    public ResponseData cancelledBill(HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The response starts as failed, so any exception below leaves success false and only the
        // message changes.
        ResponseData responseData = new ResponseData(false);
        try {
            // Passed through as read, which is null when the parameter is absent.
            String __status = request.getParameter("__status");
            // Long.parseLong throws NumberFormatException on a missing or non-numeric id. That
            // lands in the catch, which returns the parse message with success false.
            businessService.Cancellation(request,requestContext, request.getLocale(), Long.parseLong(request.getParameter("id")), __status);

            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/auditBill")
    @ResponseBody
    public ResponseData auditBill(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> dto) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        // getSession(false) never creates a session; the auditor is read from the one that already
        // exists.
        HttpSession session = request.getSession(false);
        try {
            // A single timestamp is shared by the whole batch, so every order audited in one call
            // gets an identical audit date.
            Date date = new Date();
            for (OutboundEcomOrder outboundOrder:
                    dto) {
                // String concatenation turns the attribute into text, so an absent employeeId is
                // stored as the text "null".
                outboundOrder.setAuditBy("" + session.getAttribute("employeeId"));
                outboundOrder.setAuditDate(date);
            }
            businessService.Audit(request, requestContext, request.getLocale(), dto);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/unAuditBill")
    @ResponseBody
    public ResponseData unAuditBill(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> dto) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        try {
            // Unlike auditBill, no audit fields are touched here before the business call.
            businessService.UnAudit(request, requestContext, request.getLocale(), dto);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    // 分配作业
    @RequestMapping(value = "/ord/outbound/ecom/order/assignmentTask")
    @ResponseBody
    public ResponseData assignmentTask(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> outboundOrderList) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        // An empty flag means success. Because += appends the result as text, a null return from
        // the service becomes "null" and counts as a failure.
        String flag = "";
        try {
            flag += businessService.assignmentTask(outboundOrderList, iwmsRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception without a message falls back to its class name, so flag is never left
            // empty after an exception. For example, a bare NullPointerException gives
            // "java.lang.NullPointerException".
            flag = ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage();
        }
        if (flag.equals("")) {
            responseData.setSuccess(true);
        } else {
            responseData.setSuccess(false);
        }
        // The message is set on success too, with showMsg receiving the empty flag in that case.
        responseData.setMessage(commonService.showMsg(request, flag));
        return responseData;
    }

    // 取消分配
    @RequestMapping(value = "/ord/outbound/ecom/order/assignmentCancell")
    @ResponseBody
    public ResponseData assignmentCancell(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> outboundEcomOrderList) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        String flag = "";
        try {
            // Uses the same flag convention as assignmentTask: an empty result means success, and
            // anything else, including "null", means failure.
            flag += businessService.assignmentCancell(outboundEcomOrderList, iwmsRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            flag = ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage();
        }
        if (flag.equals("")) {
            responseData.setSuccess(true);
        } else {
            responseData.setSuccess(false);
        }
        responseData.setMessage(commonService.showMsg(request, flag));
        return responseData;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/updateReceiverView")
    @ResponseBody
    public ModelAndView updateReceiverView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Opens the receiver-edit page for a single order.
        ModelAndView mv = new ModelAndView(this.getViewPath() + "/stockOut/outbound_order_fy_edit");
        // The anonymous subclass sets the id in an instance initialiser, so only the id is set on
        // the filter. Page 1 with size 1 is requested.
        List<OutboundEcomOrder> orders = service.queryAll(requestContext, new OutboundEcomOrder() {
            {
                setId(id);
            }
        }, 1, 1);
        // Opening the edit page already records a SHIPPINGORDER log entry for each order returned,
        // before any change is saved.
        for (OutboundEcomOrder obo:orders
             ) {
            Oplog op = new Oplog();
            op.setKeyId(obo.getId());
            op.setKeyCode(obo.getBillCode());
            op.setMenuId(obo.getMenuID());
            op.setMenuCode(obo.getMenuCode());
            op.setMenuName(obo.getMenuName());
            op.setCommandCode("SHIPPINGORDER");
            op.setCommandName("修改发运单");
            op.setCreatedBy(requestContext.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(obo.getTableName());
            oplogMapper.insertSelective(op);
        }
        // Optional.get() throws NoSuchElementException when no order matched the id, and nothing
        // here catches it.
        mv.addObject("model", orders.stream().findFirst().get());
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/updateReceiver")
    @ResponseBody
    public ResponseData updateReceiver(HttpServletRequest request, @RequestBody OutboundEcomOrder order) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        // With no try/catch here, an exception from UpdateReceiverInfo reaches Spring instead of
        // becoming a failed ResponseData.
        businessService.UpdateReceiverInfo(requestContext, order);
        responseData.setSuccess(true);
        return responseData;
    }

    //库存视图数据查询
    @RequestMapping("/ord/outbound/ecom/order/getOrderInventory")
    @ResponseBody
    public ResponseData getOrderInventory(@RequestParam Long id, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        ResponseData responseData = new ResponseData(false);
        // An id of 0 returns a failed response before any context is built. A missing id is
        // rejected by Spring, because the parameter is required.
        if (id == 0)
            return responseData;
        IWMSRequest requestContext = createWMSRequestContext(request);
        return new ResponseData(businessService.GetOrderInventory(requestContext, id, page, pageSize));
    }

    // 订单执行
    @RequestMapping("/ord/outbound/ecom/order/queryOrderExecuteDetail")
    @ResponseBody
    public ResponseData queryOrderExecuteDetail(@RequestParam Long billId, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Returns the detail lines shown on the execute screen for the given bill.
        ResponseData rd = new ResponseData(detailService.GetOrderExecuteDetail(requestContext, billId));
        return rd;
    }

    /**
     * Only an exact "Y" as the first cached value of SYS.PARAMETERS_RETURN_SENDPART yields true.
     * An empty list or any other value yields false, and cache errors propagate to the caller.
     */
    private boolean AllowReturnSendPart(Locale locale) throws Exception {
        Optional<CodeValue> v = cacheService.getCommonCode("SYS.PARAMETERS_RETURN_SENDPART", locale).stream().findFirst();
        if (!v.isPresent())
            return false;
        return "Y".equals(v.get().getValue());
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/execute", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView executeView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // GET counterpart of the execute POST below, showing the order and whether partial sending
        // is allowed.
        ModelAndView mv = new ModelAndView(this.getViewPath() + "/stockOut/outbound_order_execute");
        List<OutboundEcomOrder> orders = service.queryAll(requestContext, new OutboundEcomOrder() {
            {
                setId(id);
            }
        }, 1, 1);
        // Throws NoSuchElementException when the id matched no order.
        OutboundEcomOrder odr = orders.stream().findFirst().get();;
        mv.addObject("model", odr);
        try {
            // Only bill type CGTHCKD consults the parameter; every other type gets "1". For
            // example, a CGTHCKD order whose parameter value is "N" gets "0".
            if (StringUtil.equals(odr.getBillType(), "CGTHCKD")) {
                mv.addObject("allowSendPart", AllowReturnSendPart(request.getLocale()) ? "1" : "0");
            } else {
                mv.addObject("allowSendPart", "1");
            }
        } catch (Exception ex) {
            // A failure while reading the parameter falls back to "1", the same value non-CGTHCKD
            // bills get.
            mv.addObject("allowSendPart", "1");
        }
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/execute", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData executeView(HttpServletRequest request, @RequestBody List<OutboundEcomOrderDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // Execute runs before logging, so if it throws, no Oplog row is written and success
            // stays false.
            businessService.Execute(requestContext, request.getLocale(), details);
            result.setSuccess(true);
            // 写操作轨迹
            OutboundEcomOrder odr  = new OutboundEcomOrder();
            Oplog op = new Oplog();
            // The log key and bill code come from the first detail line, so one EXECUTE entry is
            // written per call however many lines were sent.
            op.setKeyId(details.get(0).getBillId());
            op.setKeyCode(details.get(0).getBillCode());
            op.setMenuId(odr.getMenuID());
            op.setMenuCode(odr.getMenuCode());
            op.setMenuName(odr.getMenuName());
            op.setCommandCode("EXECUTE");
            op.setCommandName("执行");
            op.setCreatedBy(requestContext.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(odr.getTableName());
            oplogMapper.insertSelective(op);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    //批量执行
    @RequestMapping(value = "/ord/outbound/ecom/order/batchExecute", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData batchExecute(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> outboundEcomOrderList) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // One timestamp is applied to every order in the batch as its last update date.
            Date date = new Date();
            for (OutboundEcomOrder outboundEcomOrder: outboundEcomOrderList) {
                outboundEcomOrder.setLastUpdatedBy(requestContext.getUserId());
                outboundEcomOrder.setLastUpdateDate(date);
                Oplog op = new Oplog();
                op.setKeyId(outboundEcomOrder.getId());
                op.setKeyCode(outboundEcomOrder.getBillCode());
                op.setMenuId(outboundEcomOrder.getMenuID());
                op.setMenuCode(outboundEcomOrder.getMenuCode());
                op.setMenuName(outboundEcomOrder.getMenuName());
                op.setCommandCode("BATCHEXECUTION");
                op.setCommandName("批量执行");
                op.setCreatedBy(requestContext.getUserId());
                op.setIp(Utils.getIpAddress(request));
                op.setClientName(requestContext.getComputerName());
                op.setTableName(outboundEcomOrder.getTableName());
                // Log rows are inserted inside the loop before batchExecute is called, so an
                // exception in the loop stops the batch before any execution starts.
                oplogMapper.insertSelective(op);
            }
            // Receives the orders already stamped with lastUpdatedBy and lastUpdateDate above.
            businessService.batchExecute(request.getLocale(), outboundEcomOrderList);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    // 订单拒绝

    @RequestMapping(value = "/ord/outbound/ecom/order/queryOrderRejectDetail")
    @ResponseBody
    public ResponseData queryOrderRejectDetail(@RequestParam Long billId, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Returns the detail lines shown on the reject screen for the given bill.
        ResponseData rd = new ResponseData(detailService.GetOrderRejectDetail(requestContext, billId));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/reject", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView rejectView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(this.getViewPath() + "/stockOut/outbound_order_reject");
        // Loads the order through selectByPrimaryKey rather than the paged query that the execute
        // and receiver pages use.
        OutboundEcomOrder order = service.selectByPrimaryKey(requestContext, new OutboundEcomOrder() {
            {
                setId(id);
            }
        });
        // Opening the reject page records a REJECTION entry even when the user submits nothing.
        Oplog op = new Oplog();
        op.setKeyId(order.getId());
        op.setKeyCode(order.getBillCode());
        op.setMenuId(order.getMenuID());
        op.setMenuCode(order.getMenuCode());
        op.setMenuName(order.getMenuName());
        op.setCommandCode("REJECTION");
        op.setCommandName("拒收");
        op.setCreatedBy(requestContext.getUserId());
        op.setIp(Utils.getIpAddress(request));
        op.setClientName(requestContext.getComputerName());
        op.setTableName(order.getTableName());
        oplogMapper.insertSelective(op);
        mv.addObject("model", order);
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/reject", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData rejectView(HttpServletRequest request, @RequestBody List<OutboundEcomOrderDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // Rejection is applied per detail line; the response reports only overall success or
            // the exception message.
            businessService.Reject(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    // 异常处理
    @RequestMapping(value = "/ord/outbound/ecom/order/queryOrderExceptionHandleDetail")
    @ResponseBody
    public ResponseData queryOrderExceptionHandleDetail(@RequestParam Long billId, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Returns the detail lines shown on the exception-handling screen for the given bill.
        ResponseData rd = new ResponseData(detailService.GetExceptionHandleDetail(requestContext, billId));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/existsExceptionHandleDetail", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData exceptionHandleIsEmpty(HttpServletRequest request, @RequestParam Long billId) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The existence check is reported only through the success flag; no data or message is
        // attached.
        boolean exists = detailService.ExistsExceptionHandleDetail(requestContext, billId);
        // The anonymous ResponseData subclass sets success in an instance initialiser.
        return new ResponseData() {
            {
                setSuccess(exists);
            }
        };
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/exceptionHandle", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView exceptionHandleView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(this.getViewPath() + "/stockOut/outbound_order_exceptionhandle");
        OutboundEcomOrder order = service.selectByPrimaryKey(requestContext, new OutboundEcomOrder() {
            {
                setId(id);
            }
        });
        // Like rejectView, opening this page writes an EXCEPTIONHANDLING log entry before any
        // handling is submitted.
        Oplog op = new Oplog();
        op.setKeyId(order.getId());
        op.setKeyCode(order.getBillCode());
        op.setMenuId(order.getMenuID());
        op.setMenuCode(order.getMenuCode());
        op.setMenuName(order.getMenuName());
        op.setCommandCode("EXCEPTIONHANDLING");
        op.setCommandName("异常处理");
        op.setCreatedBy(requestContext.getUserId());
        op.setIp(Utils.getIpAddress(request));
        op.setClientName(requestContext.getComputerName());
        op.setTableName(order.getTableName());
        oplogMapper.insertSelective(op);
        mv.addObject("model", order);
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/exceptionHandle", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData exceptionHandleView(HttpServletRequest request, @RequestBody List<OutboundEcomOrderDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // Failures come back as success false with the exception message, as in the other POST
            // handlers.
            businessService.ExceptionHandle(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody OutboundEcomOrder data,
                               BindingResult result) {
        ResponseData responseData = new ResponseData(false);
        IWMSRequest requestContext = createWMSRequestContext(request);
        try {
            // Both new and existing orders go through the single CreateOrUpdate call; this handler
            // does not tell them apart.
            businessService.CreateOrUpdate(request,requestContext, request.getLocale(), data);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }
    @RequestMapping(value = "/ord/outbound/ecom/order/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> dto) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // 写操作轨迹
        for (OutboundEcomOrder obo: dto) {
            Oplog op = new Oplog();
            op.setKeyId(obo.getId());
            op.setKeyCode(obo.getBillCode());
            op.setMenuId(obo.getMenuID());
            op.setMenuCode(obo.getMenuCode());
            op.setMenuName(obo.getMenuName());
            op.setCommandCode("CANCEL");
            op.setCommandName("作废");
            op.setCreatedBy(requestContext.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(obo.getTableName());
            oplogMapper.insertSelective(op);
        }
        // With no try/catch here, a delete failure propagates to Spring, and the default
        // ResponseData is returned only after batchDelete completes.
        service.batchDelete(dto);
        return new ResponseData();
    }

    @RequestMapping(value = "/ord/outbound/ecom/order/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody OutboundEcomOrder dto) throws IOException {
        String columnHeader = "";
        String columnDesc = "";
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Passes every warehouse id from the request context into the export query's dto.
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            if ("true".equals(dcd.getIsChecked())) {
                // Codes that fail the whitelist are skipped silently rather than failing the
                // export.
                if (!isColumnCode(dcd.getFieldCode())) {
                    continue;
                }
                // The full-width "（主）" marks main-table columns, given the suffix _M, and "（从）"
                // marks detail columns, given the suffix _F. Any other value adds nothing. For
                // example, code bill_code with "（主）" and name X adds "ooo.bill_code_M," to the
                // header and "X(主)@" to the description.
                if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（主）")) {
                    columnHeader += "ooo." + dcd.getFieldCode()+"_M" + ",";
                    columnDesc += dcd.getFieldName()+"(主)" + "@";
                } else if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（从）")) {
                    columnHeader += "ooo." + dcd.getFieldCode()+"_F" + ",";
                    columnDesc += dcd.getFieldName()+"(从)" + "@";
                }
            }
        }
        // This strips the trailing comma. At least one checked column must pass both filters. With
        // none, a failed response is returned.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The rows from getAllDate are exported under the title 发货通知单, and the result is
        // serialised to a JSON string.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, outboundEcomOrderMapper.getAllDate(dto), "发货通知单"));
    }

    private static boolean isColumnCode(String fieldCode) {
        // Null is rejected explicitly. The + in the pattern also rejects an empty string, since at
        // least one character is required.
        return fieldCode != null && COLUMN_CODE_PATTERN.matcher(fieldCode).matches();
    }

    // 创建波次
    @RequestMapping(value = "/ord/outbound/ecom/order/createWave")
    @ResponseBody
    public ResponseData createWave(HttpServletRequest request, @RequestBody List<OutboundEcomOrder> dto) throws Exception {

        ResponseData responseData = new ResponseData();
        // Unlike the other handlers, this one builds a plain IRequest context through
        // createRequestContext.
        IRequest requestCxt = createRequestContext(request);
        // Exceptions from createWave propagate because the method declares throws Exception. The
        // default ResponseData is returned only after it completes.
        service.createWave(requestCxt, dto);
        return responseData;
    }
}
