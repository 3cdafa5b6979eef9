/*
 * Turns each order print row's goods ID, production date, expiry date, batch code and serial code
 * into bracket-prefixed lines and joins them into attribute1. Only rows marked "add" are then
 * inserted, after the stored rows are cleared once. The reply lists only those inserted rows,
 * while query and remove pass straight through to IOrderPrintService.
 */
package com.zennomex.hwms.print.order.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.print.order.dto.OrderPrint;
import com.zennomex.hwms.print.order.service.IOrderPrintService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class OrderPrintController extends WMSBaseController {

    @Autowired
    private IOrderPrintService service;

    @RequestMapping(value = {"/tb/order/print/query"})
    @ResponseBody
    public ResponseData query(OrderPrint dto, @RequestParam(defaultValue = "1") int page,
                              @RequestParam(defaultValue = "10") int pageSize,
                              HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.select(requestContext, dto, page, pageSize));
    }

    @RequestMapping(value = {"/tb/order/print/insert"})
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<OrderPrint> dto) {

        IWMSRequest requestContext = createWMSRequestContext(request);
       // 获取IRequest
        createRequestContext(request);
        // 创建List<OrderPrint>
        List<OrderPrint> orderPrintList = new ArrayList<OrderPrint>();
        // 创建返回的ResponseData
        ResponseData responseData = new ResponseData();
        boolean cleared = false;
        // Every row is rewritten in place, but a row whose __status is not "add" is never saved or
        // returned.
        for (OrderPrint op : dto) {
            StringBuffer stringBuffer = new StringBuffer();
            new SimpleDateFormat("yyMMdd");
            // 依次处理商品ID、生产日期、有效期、批次号、序列号
            if (null != op.getGoodsId()) {
                // 拼接“(01)”
                op.setGoodsId("(01)" + op.getGoodsId());
                // 将 改好的op.getGoodsId加入stringbuffer中
                stringBuffer.append(op.getGoodsId()).append("\\n\\r");
            }
            // Expects yyyy-MM-dd or longer. Characters 2 to 9 give yy-MM-dd, and dropping the
            // hyphens leaves six digits, so the result is "(11)" followed by yyMMdd. A string
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            if (null != op.getProductDate()) {
                op.setProductDate("(11)" + op.getProductDate().substring(2, 10).replace("-", ""));
                // The Java literal "\\n\\r" appends the four characters backslash, n, backslash, r
                // rather than a line break, so attribute1 holds escaped text.
                stringBuffer.append(op.getProductDate()).append("\\n\\r");
            }
            // The same ten-character rule as the production date applies here, under the prefix
            // (17).
            if(null!=op.getExpiryDate())
            {
                op.setExpiryDate("(17)" + op.getExpiryDate().substring(2, 10).replace("-", ""));
                stringBuffer.append(op.getExpiryDate()).append("\\n\\r");

            }
            if (null != op.getBatchCode()) {
                op.setBatchCode("(10)" + op.getBatchCode());
                stringBuffer.append(op.getBatchCode()).append("\\n\\r");
            }
            if (null != op.getSerialCode()) {
                op.setSerialCode("(21)" + op.getSerialCode());
                stringBuffer.append(op.getSerialCode()).append("\\n\\r");
            }
            // attribute1 holds the tagged fields in goods, production, expiry, batch, serial
            // order, each followed by the separator. With no field set it is the empty string.
            op.setAttribute1(null!=stringBuffer?stringBuffer.toString():"");
            if ("add".equals(op.get__status())) {
                // Empties the buffer once, before the first added row, so it keeps every row added here.
                if (!cleared) {
                    service.deleteAll();
                    cleared = true;
                }
                 // op is replaced by the object the service returns, and that object is the one
                 // placed in the reply.
                 op = service.insert(requestContext, op);
                orderPrintList.add(op);
            }

        }
        // If no row is "add", nothing is cleared and rows is an empty list.
        responseData.setRows(orderPrintList);


    return responseData;
    }

    @RequestMapping(value = {"/tb/order/print/remove"})
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OrderPrint> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }
}
