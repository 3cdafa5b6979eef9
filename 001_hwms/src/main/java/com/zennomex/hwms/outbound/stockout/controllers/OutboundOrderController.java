/*
 * Serves the web endpoints for outbound orders and their detail lines. Each handler builds an
 * IWMSRequest context from the servlet request, hands the work to the order, detail or business
 * service, and wraps the result in a ResponseData or a ModelAndView. Most handlers that change
 * orders catch any exception and return a failed ResponseData carrying its message. Many handlers
 * also write an Oplog audit row through OplogMapper, taking key, bill code, menu and table fields
 * from the order and user, IP and client name from the context. Download turns the columns a user
 * ticks into a column list for the mapper's export query.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.service.IWmsRoleService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderAndDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderService;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
public class OutboundOrderController extends WMSBaseController {
    @Autowired
    private IOutboundOrderService service;
    @Autowired
    private IOutboundOrderDetailService detailService;
    @Autowired
    private IOutboundOrderBusiness businessService;
    @Autowired
    private IObtainCacheService cacheService;
    @Autowired
    private IWmsRoleService roleService;
    @Autowired
    private ObjectMapper objectMapper;
    /**
     * Used only by Download, whose getAllDate call supplies the rows for the spreadsheet export.
     */
    @Autowired
    OutboundOrderMapper outboundOrderMapper;
    /**
     * Receives one audit row per logged action, always through insertSelective.
     */
    @Autowired
    private OplogMapper oplogMapper;

    @Autowired
    private ICommonService commonService;

    /**
     * Accepts only ASCII letters, digits and underscore; matches() requires the whole string to
     * fit, so a code like "QTY" passes and "QTY X" fails.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z0-9_]+");

    /**
     * Guards each field code before Download concatenates it into the column list handed to the
     * export query. A null or non-matching code throws IllegalArgumentException, which Download
     * does not catch, so the request fails instead of returning a ResponseData.
     */
    private static String columnName(String fieldCode) {
        if (fieldCode == null || !COLUMN_NAME.matcher(fieldCode).matches()) {
            throw new IllegalArgumentException("Invalid field code: " + fieldCode);
        }
        return fieldCode;
    }


    @RequestMapping("/ord/outbound/order/query")
    @ResponseBody
    public ResponseData query(OutboundOrder dto,
                              @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Paging is passed straight to the service; page defaults to 1 and pageSize to 10 when the
        // client omits them.
        ResponseData rd = new ResponseData(service.queryAll(requestContext, dto, page, pageSize));
        return rd;
    }

    @RequestMapping("/ord/outbound/order/queryDetail")
    @ResponseBody
    public ResponseData queryDetail(OutboundOrderDetail dto, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Returns every detail matching the filter, with no paging.
        ResponseData rd = new ResponseData(detailService.queryDetailAll(dto));
        return rd;
    }

    @RequestMapping("/ord/outbound/order/orderStock")
    @ResponseBody
    public ResponseData orderStock(OutboundOrderDetail dto,
                                   @RequestParam(defaultValue = "1") int page,
                                   @RequestParam(defaultValue = "10") int pageSize,
                                   HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // page and pageSize are accepted but not passed on, so the full detail list comes back
        // exactly as in queryDetail.
        ResponseData rd = new ResponseData(detailService.queryDetailAll(dto));
        return rd;
    }

    /**
     * 取消单据
     */
    @RequestMapping("/ord/outbound/order/cancelledBill")
    @ResponseBody
    public ResponseData cancelledBill(HttpServletRequest request, @RequestBody List<OutboundOrder> dtoList) {

        IWMSRequest requestContext = createWMSRequestContext(request);
        // Stays failed unless every order in the list is cancelled without an exception.
        ResponseData responseData = new ResponseData(false);
        try {
            String status = "CANCEL";
            // Orders are cancelled one call at a time; an exception ends the loop, so calls
            // already made for earlier orders in the list are not undone here.
            for (OutboundOrder dto : dtoList) {
                businessService.Cancellation(request, requestContext, request.getLocale(), dto.getId(), status);
            }
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    /**
     * 审核单据
     */
    @RequestMapping("/ord/outbound/order/auditBill")
    @ResponseBody
    public ResponseData auditBill(HttpServletRequest request, @RequestBody List<OutboundOrder> dto) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        // Passing false means no new session is created; the handler expects the user to be logged
        // in already.
        HttpSession session = request.getSession(false);
        try {
            //从session中拿出用户ID 就是审核人
            Date date = new Date();
            for (OutboundOrder outboundOrder : dto) {
                // Concatenating with "" turns a missing employeeId attribute into the text "null"
                // rather than throwing. Without a session, the call itself throws, and the catch
                // returns a failed response.
                outboundOrder.setAuditBy("" + session.getAttribute("employeeId"));
                // All orders in one request share the same audit timestamp.
                outboundOrder.setAuditDate(date);
            }
            // The whole list goes to Audit in one call, after every order has been stamped.
            businessService.Audit(request, requestContext, request.getLocale(), dto);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }

        return responseData;
    }


    /**
     * 反审核单据
     */
    @RequestMapping("/ord/outbound/order/unAuditBill")
    @ResponseBody
    public ResponseData unAuditBill(HttpServletRequest request, @RequestBody List<OutboundOrder> dto) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        try {
            // Unlike auditBill, no audit user or date is set here; the list goes to UnAudit as
            // received.
            businessService.UnAudit(request, requestContext, request.getLocale(), dto);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }

    /**
     * 订单分配
     */
    @RequestMapping("/ord/outbound/order/assignmentTask")
    @ResponseBody
    public ResponseData assignmentTask(HttpServletRequest request, @RequestBody OutboundOrderAndDetail outboundOrderAndDetail) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        // Empty string means success; any text the business service returns, or any exception
        // message, marks the call as failed.
        String flag = "";
        List<OutboundOrder> outboundOrderList = new ArrayList<>();
        List<OutboundOrderDetail> outboundOrderDetailList = new ArrayList<>();
        // A missing body returns a fresh ResponseData without calling the service or setting a
        // message.
        if (null == outboundOrderAndDetail) {
            return responseData;
        }
        outboundOrderDetailList = outboundOrderAndDetail.getOutboundOrderDetailList();
        outboundOrderList = outboundOrderAndDetail.getOutboundOrderList();
        try {
            // Concatenating onto "" turns a null return into the text "null", which counts as
            // failure below.
            flag = flag + businessService.assignmentTask(outboundOrderList,outboundOrderDetailList, iwmsRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions without a message fall back to the class name, so flag is never left
            // empty after a failure.
            flag = ex.getMessage() == null ?  ex.getClass().getName() : ex.getMessage();
        }
        if (flag.equals("")) {
            responseData.setSuccess(true);
        }else{
            responseData.setSuccess(false);
        }
        // The message is set even on success, with showMsg receiving the empty flag.
        responseData.setMessage(commonService.showMsg(request, flag));

        return responseData;
    }

    /**
     * 分配取消
     */
    @RequestMapping("/ord/outbound/order/assignmentCancell")
    @ResponseBody
    public ResponseData assignmentCancell(HttpServletRequest request, @RequestBody OutboundOrderAndDetail outboundOrderAndDetail) {
        IWMSRequest iwmsRequest = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData();
        String flag = "";
        List<OutboundOrder> outboundOrderList = new ArrayList<>();
        List<OutboundOrderDetail> outboundOrderDetailList = new ArrayList<>();
        if (null == outboundOrderAndDetail) {
            return responseData;
        }
        outboundOrderDetailList = outboundOrderAndDetail.getOutboundOrderDetailList();
        outboundOrderList = outboundOrderAndDetail.getOutboundOrderList();
        try {
            // Same flag handling as assignmentTask: an empty result means success, and a null
            // return becomes "null".
            flag = flag + businessService.assignmentCancell(outboundOrderList,outboundOrderDetailList, iwmsRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A message-less exception is reported by its class name so that success stays false.
            flag = ex.getMessage() == null ?  ex.getClass().getName() : ex.getMessage();
        }
        if (flag.equals("")) {
            responseData.setSuccess(true);
        }else{
            responseData.setSuccess(false);
        }
        responseData.setMessage(commonService.showMsg(request, flag));

        return responseData;
    }


    /**
     * 修改收货方信息窗口
     *
     * @param id 出库通知单ID
     */
    @RequestMapping("/ord/outbound/order/updateReceiverView")
    @ResponseBody
    public ModelAndView updateReceiverView(HttpServletRequest request,@RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_order_fy_edit");
        // The anonymous subclass's initializer sets only the id, and the query asks for page 1
        // with page size 1.
        List<OutboundOrder> orders = service.queryAll(requestContext, new OutboundOrder() {{
            setId(id);
        }}, 1, 1);
        // Writes one SHIPPINGORDER audit row for each order returned, before the edit view is
        // rendered.
        for (OutboundOrder obo:orders) {
            Oplog op=new Oplog();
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
        // Throws NoSuchElementException when no order matches the id, so the view is never built
        // for a missing order.
        mv.addObject("model", orders.stream().findFirst().get());
        return mv;
    }
    /**
     * 异常出库明细关闭
     *
     */
    @RequestMapping("/ord/outbound/order/closeHandleEvent")
    @ResponseBody
    public ResponseData exceptionHandleEvent(HttpServletRequest request, HttpServletResponse response, @RequestBody OutboundOrder outboundOrder){
        IWMSRequest requestCtx = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        String message = "";
        // The close only runs when a body with an id is sent; otherwise a fixed error message is
        // returned.
        if (null != outboundOrder && outboundOrder.getId() != null) {
            try {
                // The business call reports problems through its returned message rather than by
                // throwing; both paths end up in message.
                message = businessService.OutboundCloseRowHandle(request, requestCtx, outboundOrder);
            } catch (Exception ex) {
                // Uses the class name when the exception has no message, so a failure never leaves
                // the message blank.
                message = ex.getMessage() == null ?  ex.getClass().getName() : ex.getMessage();
            }
            // Success is reported only when Utils.IsNotNull does not accept the message, so any
            // non-empty text from the service or an exception leaves success false.
            if (!Utils.IsNotNull(message)) {
                responseData.setSuccess(true);
            }
            responseData.setMessage(message);
        } else {
            responseData = new ResponseData() {{
                setSuccess(false);
                setMessage("传递的对象为空！");
            }};
        }
        return responseData;
    }
    /**
     * 修改收货方信息
     *
     * @param order 出库通知单
     */
    @RequestMapping("/ord/outbound/order/updateReceiver")
    @ResponseBody
    public ResponseData updateReceiver(HttpServletRequest request, @RequestBody OutboundOrder order) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData responseData = new ResponseData(false);
        // No try block: an exception here propagates to Spring instead of producing a failed
        // ResponseData.
        businessService.UpdateReceiverInfo(requestContext, order);
        responseData.setSuccess(true);
        return responseData;
    }

    @RequestMapping("/ord/outbound/order/getOrderInventory")
    @ResponseBody
    public ResponseData getOrderInventory(@RequestParam Long id,
                                          @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        ResponseData responseData = new ResponseData(false);
        // An id of 0 returns the failed response before the context is built or the service is
        // called.
        if (id == 0) return responseData;
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Paging defaults to page 1 with 10 rows.
        return new ResponseData(businessService.GetOrderInventory(requestContext, id, page, pageSize));
    }


    @RequestMapping("/ord/outbound/order/queryOrderExecuteDetail")
    @ResponseBody
    public ResponseData queryOrderExecuteDetail(@RequestParam Long billId, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData rd = new ResponseData(detailService.getOrderExecuteDetail(requestContext, billId));
        return rd;
    }

    private boolean AllowReturnSendPart(Locale locale) throws Exception {
        // Takes only the first code value cached for the request locale.
        Optional<CodeValue> v = cacheService.getCommonCode("SYS.PARAMETERS_RETURN_SENDPART", locale).stream().findFirst();
        // An empty code list counts as not allowed.
        if (!v.isPresent()) return false;
        // Only the exact value "Y" enables partial sending; "y", "N" or null give false.
        return "Y".equals(v.get().getValue());
    }

    @RequestMapping(value = "/ord/outbound/order/execute", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView executeView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_order_execute");
        List<OutboundOrder> orders = service.queryAll(requestContext, new OutboundOrder() {{
            setId(id);
        }}, 1, 1);
        // get() throws NoSuchElementException when no order has the id.
        OutboundOrder odr = orders.stream().findFirst().get();
        mv.addObject("model", odr);
        try {
            // The allowSendPart flag depends on the parameter only for bill type "CGTHCKD": a
            // parameter value of "Y" gives "1" and "N" gives "0". All other bill types always get
            // "1".
            if (StringUtil.equals(odr.getBillType(), "CGTHCKD")) {
                mv.addObject("allowSendPart", AllowReturnSendPart(request.getLocale()) ? "1" : "0");
            } else {
                mv.addObject("allowSendPart", "1");
            }
        } catch (Exception ex) {
            // If the parameter lookup throws, the view falls back to allowing partial sends.
            mv.addObject("allowSendPart", "1");
        }
        return mv;
    }

    @RequestMapping(value = "/ord/outbound/order/execute", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData executeView(HttpServletRequest request, @RequestBody List<OutboundOrderDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // The audit row below is written only after Execute returns without an exception.
            businessService.Execute(requestContext, request.getLocale(), details);
            result.setSuccess(true);

            // A fresh OutboundOrder supplies the menu and table fields, so the audit row gets
            // whatever values a new instance holds.
            OutboundOrder odr = new OutboundOrder();
            Oplog op=new Oplog();
            // Bill id and code come from the first detail line, so all submitted lines are logged
            // against one bill.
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
    @RequestMapping(value = "/ord/outbound/order/batchExecute", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData batchExecute(HttpServletRequest request, @RequestBody List<OutboundOrder> outboundOrderList) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // One timestamp is shared by every order in the batch.
            Date date = new Date();
            for (OutboundOrder outboundOrder : outboundOrderList) {
                outboundOrder.setLastUpdatedBy(requestContext.getUserId());
                outboundOrder.setLastUpdateDate(date);
                // Audit rows are inserted before batchExecute runs, one per order, with the
                // command code BATCHEXECUTION.
                Oplog op=new Oplog();
                op.setKeyId(outboundOrder.getId());
                op.setKeyCode(outboundOrder.getBillCode());
                op.setMenuId(outboundOrder.getMenuID());
                op.setMenuCode(outboundOrder.getMenuCode());
                op.setMenuName(outboundOrder.getMenuName());
                op.setCommandCode("BATCHEXECUTION");
                op.setCommandName("批量执行");
                op.setCreatedBy(requestContext.getUserId());
                op.setIp(Utils.getIpAddress(request));
                op.setClientName(requestContext.getComputerName());
                op.setTableName(outboundOrder.getTableName());
                oplogMapper.insertSelective(op);
            }
            // Receives the orders after their last-updated fields were stamped above.
            businessService.batchExecute(request.getLocale(), outboundOrderList);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping("/ord/outbound/order/queryOrderRejectDetail")
    @ResponseBody
    public ResponseData queryOrderRejectDetail(@RequestParam Long billId, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData rd = new ResponseData(detailService.getOrderRejectDetail(requestContext, billId));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/order/reject", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView rejectView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_order_reject");
        // Loads the order by primary key instead of through the paged query used by the execute
        // and receiver views.
        OutboundOrder order= service.selectByPrimaryKey(requestContext, new OutboundOrder() {{
            setId(id);
        }});
        // Opening the reject view logs a REJECTION audit row even if nothing is rejected later.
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

    @RequestMapping(value = "/ord/outbound/order/reject", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData rejectView(HttpServletRequest request, @RequestBody List<OutboundOrderDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // Rejection itself is not audit-logged here; the audit row is written when the view
            // opens.
            businessService.Reject(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }

    @RequestMapping("/ord/outbound/order/queryOrderExceptionHandleDetail")
    @ResponseBody
    public ResponseData queryOrderExceptionHandleDetail(@RequestParam Long billId, HttpServletRequest request) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData rd = new ResponseData(detailService.getExceptionHandleDetail(requestContext, billId));
        return rd;
    }

    @RequestMapping(value = "/ord/outbound/order/existsExceptionHandleDetail", method = RequestMethod.GET)
    @ResponseBody
    public ResponseData exceptionHandleIsEmpty(HttpServletRequest request, @RequestParam Long billId) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // The success flag carries the lookup result: true means exception-handling detail lines
        // exist for the bill, false means none.
        boolean exists = detailService.existsExceptionHandleDetail(requestContext, billId);
        return new ResponseData() {{
            setSuccess(exists);
        }};
    }

    @RequestMapping(value = "/ord/outbound/order/exceptionHandle", method = RequestMethod.GET)
    @ResponseBody
    public ModelAndView exceptionHandleView(HttpServletRequest request, @RequestParam Long id) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/stockOut/outbound_order_exceptionhandle");
        OutboundOrder order = service.selectByPrimaryKey(requestContext, new OutboundOrder() {{
            setId(id);
        }});
        // Opening the exception-handling view logs an EXCEPTIONHANDLING audit row before the model
        // is added.
        Oplog op=new Oplog();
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

    @RequestMapping(value = "/ord/outbound/order/exceptionHandle", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData exceptionHandleView(HttpServletRequest request, @RequestBody List<OutboundOrderDetail> details) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        ResponseData result = new ResponseData(false);
        try {
            // The submitted lines go to ExceptionHandle in one call; any exception becomes a
            // failed response with its message.
            businessService.ExceptionHandle(requestContext, request.getLocale(), details);
            result.setSuccess(true);
        } catch (Exception ex) {
            result.setMessage(ex.getMessage());
        }
        return result;
    }



    @RequestMapping("/ord/outbound/order/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody OutboundOrder data, BindingResult result) {
        ResponseData responseData = new ResponseData(false);
        IWMSRequest requestContext = createWMSRequestContext(request);
        try {
            // Create versus update is decided inside the business service; the controller passes
            // the order through unchanged.
            businessService.CreateOrUpdate(request, requestContext, request.getLocale(), data);
            responseData.setSuccess(true);
        } catch (Exception ex) {
            responseData.setMessage(ex.getMessage());
        }
        return responseData;
    }


    @RequestMapping("/ord/outbound/order/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OutboundOrder> dto) {
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Writes one CANCEL audit row per order before the delete, so the rows are written ahead
        // of batchDelete.
        for (OutboundOrder obo:dto) {
            Oplog op=new Oplog();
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
        // No try block: a delete failure propagates to Spring, and only a normal return sends the
        // fresh ResponseData.
        service.batchDelete(dto);
        return new ResponseData();
    }




    /**
     * 导出发货通知单
     *
     * @throws IOException
     */
    @RequestMapping("/ord/outbound/order/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody OutboundOrder dto) throws IOException {
        //动态列
        String columnHeader = "";
        // Holds the display names of the chosen columns, each followed by "@"; columnHeader
        // collects the matching "ooo." column codes.
        String columnDesc = "";
        IWMSRequest requestContext = createWMSRequestContext(request);
        // Limits the exported rows to the warehouses the user's context grants.
        dto.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
            // Only entries whose isChecked is exactly the text "true" become columns.
            if ("true".equals(dcd.getIsChecked())) {
                if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（主）")) {
                    // A main-table field adds its code with an "_M" suffix: field code "QTY" gives
                    // "ooo.QTY_M," and its name followed by "(主)@".
                    columnHeader = columnHeader + "ooo." + columnName(dcd.getFieldCode()) + "_M,";
                    columnDesc = columnDesc + dcd.getFieldName() + "(主)@";
                } else if (dcd.getIsMain() != "" && dcd.getIsMain().equals("（从）")) {
                    // A detail-table field adds an "_F" suffix, for example "ooo.SKU_F,", and its
                    // name tagged "(从)".
                    columnHeader = columnHeader + "ooo." + columnName(dcd.getFieldCode()) + "_F,";
                    columnDesc = columnDesc + dcd.getFieldName() + "(从)@";
                }
            }
        }
        // Strips the trailing comma, giving "ooo.QTY_M,ooo.SKU_F". With no column selected, a
        // failed response is returned. The export below still receives the header with its
        // trailing comma.
        if (columnHeader.isEmpty()) {
            return objectMapper.writeValueAsString(new ResponseData(false));
        }
        // The mapper's getAllDate query receives the trimmed column list through neededColumn.
        dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
        // The export result is serialized to a JSON string for the response body, with the
        // document title passed as the last argument.
        return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, outboundOrderMapper.getAllDate(dto), "发货通知单"));
    }
}
