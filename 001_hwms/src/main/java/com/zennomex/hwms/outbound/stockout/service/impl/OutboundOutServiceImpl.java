/*
 * Lists outbound orders within the caller's permissions and closes orders in bulk. Closing runs in
 * one transaction. Each requested order is reloaded and checked, then its pending batch-stock
 * records and single-item serial records are deleted through the business service. The order then
 * gets status "2" and an operation-log entry, and its open detail lines are queued. The queued
 * lines are written in one batchUpdate after the loop, and only when no cleanup step failed. A
 * failure marks the transaction rollback-only and returns an unsuccessful response instead of
 * throwing, so work already done for earlier orders in the list is undone too.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailBatchstockMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.base.mapper.serial.SerialOrderMapper;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 出库单主表-实现类
 */
@Service
@Transactional
public class OutboundOutServiceImpl extends BaseServiceImpl<OutboundOut> implements IOutboundOutService {

    /**
     * Reads and updates the order headers.
     */
    @Autowired
    private OutboundOutMapper serviceMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private OutboundOutDetailBatchstockMapper outboundOutDetailBatchstockMapper;
    /**
     * Carries out the deletion of batch-stock and serial records during a close.
     */
    @Autowired
    private IOutboundOutBusiness outboundOutBusiness;
    @Autowired
    private SerialOrderMapper serialOrderMapper;
    @Autowired
    private OplogMapper oplogMapper;
    @Autowired
    private OutboundOutDetailMapper outboundOutDetailMapper;
    /**
     * Used once, after the loop, to write all the collected detail lines.
     */
    @Autowired
    private IOutboundOutDetailService outboundOutDetailService;

    @Override
    public List<OutboundOut> queryAll(IWMSRequest requestContext, OutboundOut express, int page, int pagesize) {
        // Paging applies to the next query on this thread, which is the mapper call below.
        PageHelper.startPage(page, pagesize);
        IWMSRequest wmsRequest = requestContext;
        express.setPermissionsWarehouse(requestContext.getAllWarehouseId());
        // Same permission scoping as the outbound order query: warehouses go on the filter object,
        // and unit ids are passed as a list.
        return serviceMapper.queryAll(express, Arrays.stream(wmsRequest.getAllUnitId()).collect(Collectors.toList()));

    }

    /**
     * 关闭单据
     *
     * @param request           request
     * @param requestCtx        当前用户信息
     * @param locale            local
     * @param outboundOutList   单据列表
     * @return responseData
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData OperatorOrder(HttpServletRequest request, IWMSRequest requestCtx, Locale locale, List<OutboundOut> outboundOutList) {

        // Starts as a failure, but both outcomes below replace the message, so this text is only a
        // default.
        ResponseData responseData = new ResponseData(false);
        responseData.setMessage(commonService.showMsg(locale, "error.ordernoexecorder"));
        request.getSession(false);
        // Collects the detail lines to close across all orders, so they can be written together at
        // the end.
        List<OutboundOutDetail> details = new LinkedList<>();
        // Set when cleanup of an order throws; it stops the loop and triggers the rollback below.
        boolean result = false;
        for (OutboundOut outboundOut : outboundOutList) {
            // Reloaded by id so the status check uses the stored state; only the id and __status
            // are taken from the request object.
            OutboundOut object =this.serviceMapper.selectByPrimaryKey(outboundOut.getId());
            Oplog op = new Oplog();
            // A missing order is skipped, and the remaining orders in the list are still processed.
            if (null == object)
                continue;
            // Read from the request object; a null __status raises a NullPointerException, which
            // propagates, and with rollbackFor Exception the transaction rolls back.
            String __status = outboundOut.get__status().toLowerCase();
            // Acts only on a "close" request for an order whose stored status parses to 10 through
            // 99. For example, status "30" is closed, while "5" or "100" is left unchanged without
            // an error. A non-numeric status throws NumberFormatException outside the try block.
            if ((__status.equalsIgnoreCase("close")) && Integer.valueOf(object.getStatus()) >= 10 && Integer.valueOf(object.getStatus()) < 100) {
                //删除配货表
                if (!object.getStatus().equals("10")) {
                    // Reached only for stored statuses 11 to 99; an order at exactly "10" skips
                    // this cleanup and is closed directly.
                    List<OutboundOutDetail> outboundOutDetailList = outboundOutDetailMapper.queryDetailAll(new OutboundOutDetail() {{
                        setBillId(object.getId());
                    }});
                    // Keeps lines with status 10 through 99 and a positive planned-out quantity,
                    // and only these decide which cleanup runs. For example, a line at status 50
                    // with qtyPlanOut 0 is ignored. This parsing sits outside the try, so a bad
                    // line status propagates instead of setting result.
                    outboundOutDetailList = outboundOutDetailList.stream().filter(x -> Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100 && x.getQtyPlanOut().intValue() > 0).collect(Collectors.toList());
                    //获取要删除的配货信息
                    try {
                        // Serial type -1 on any remaining line triggers deletion of batch-stock
                        // records; a null serial type throws inside the try and is caught below.
                        if (outboundOutDetailList.stream().anyMatch(x -> x.getSerialtype().equals(Long.valueOf("-1")))) {
                            // The query matches the whole bill at status "10", not just the lines
                            // that passed the filter.
                            List<OutboundOutDetailBatchstock> detailBatchstocks = outboundOutDetailBatchstockMapper.select(new OutboundOutDetailBatchstock() {
                                {
                                    setBillId(object.getId());
                                    setBillCode(object.getBillCode());
                                    setStatus("10");
                                }
                            });
                            //删除配货信息
                            if (detailBatchstocks != null && detailBatchstocks.size() > 0) {
                                detailBatchstocks.forEach(x -> {
                                    x.setObjectVersionNumber(null);
                                    x.set__status("delete");
                                });
                                // All records are flagged "delete" with the version number
                                // cleared, then handed to the business service line by line.
                                for (List<OutboundOutDetailBatchstock> lineBatchstocks : detailBatchstocks.stream().collect(Collectors.groupingBy(OutboundOutDetailBatchstock::getLineNum)).values())
                                    outboundOutBusiness.UpdateDistributionBatch(requestCtx, locale, lineBatchstocks);
                            }
                        }

                        //单件序列号标签时,需要删除序列号记录
                        if ((outboundOutDetailList.stream().anyMatch(x -> x.getSerialtype().equals(Long.valueOf("1"))))) {
                            // Serial records are looked up per line, keyed by bill id, bill code
                            // and line number at status 10.
                            for (OutboundOutDetail entry : outboundOutDetailList.stream().filter(x -> x.getSerialtype().equals(Long.valueOf("1"))).collect(Collectors.toList())) {
                                //获取序列号信息
                                List<SerialOrder> serialOrderList = serialOrderMapper.select(new SerialOrder() {
                                    {
                                        setBillId(object.getId());
                                        setBillCode(object.getBillCode());
                                        setLineNum(entry.getLineNum());
                                        setStatus(Long.valueOf("10"));
                                    }
                                });
                                if (serialOrderList != null && serialOrderList.size() > 0) {
                                    //删除序列号单据
                                    serialOrderList.forEach(x -> {
                                        x.setObjectVersionNumber(null);
                                        x.set__status("delete");
                                    });
                                    //删除
                                    outboundOutBusiness.ModifySerialOrder(requestCtx, locale, serialOrderList);
                                }
                            }

                        }
                    } catch (Exception ex) {
                        // Falls back to the exception class name when there is no message, so the
                        // response message is never null.
                        responseData.setMessage(ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage());
                        result = true;
                        // The break leaves this order unclosed and skips all later orders; the
                        // rollback below also undoes orders closed earlier in the loop.
                        break;
                    }
                }
                // Closed headers get status "2", the same value given to the detail lines below.
                object.setStatus("2");

                //记录操作日志
                op.setKeyId(object.getId());
                op.setKeyCode(object.getBillCode());
                op.setMenuId(object.getMenuID());
                op.setMenuCode(object.getMenuCode());
                op.setMenuName(object.getMenuName());
                op.setCommandCode("CLOSE");
                op.setCommandName("关闭");
                // createdBy uses the user id, while lastUpdatedBy below uses the employee id.
                op.setCreatedBy(requestCtx.getUserId());
                op.setIp(Utils.getIpAddress(request));
                op.setClientName(requestCtx.getComputerName());
                op.setTableName(object.getTableName());
                // The log entry is written before the header update, and both are rolled back
                // together if a later order fails.
                oplogMapper.insertSelective(op);

                object.setObjectVersionNumber(null);
                object.setLastUpdatedBy(requestCtx.getEmployeeId());
                object.setLastUpdateDate(new Date());
                // Writes back the header loaded above, now carrying the new status and update
                // fields.
                this.serviceMapper.updateByPrimaryKey(object);
                if ((__status.equalsIgnoreCase("close"))) {
                    List<OutboundOutDetail> orderDetails = outboundOutDetailMapper.select(new OutboundOutDetail() {
                        {
                            setBillId(object.getId());
                        }
                    });
                    orderDetails.forEach(x -> {
                        // Only lines below status 80 are closed. For an order with lines at 10, 50
                        // and 80, the first two get status "2" and the third is left as it is.
                        if (Integer.valueOf(x.getStatus()) < 80) {
                            x.setStatus("2");
                            x.setObjectVersionNumber(null);
                            x.set__status("update");
                            x.setLastUpdatedBy(requestCtx.getEmployeeId());
                            x.setLastUpdateDate(new Date());
                            // Queued instead of updated now; these lines are written only if the
                            // whole loop finishes without a cleanup failure.
                            details.add(x);
                        }
                    });
                }
            }
        }
        if (result) {
            responseData.setSuccess(false);
            // Marks the surrounding Spring transaction for rollback while still returning
            // normally, so the caller gets the response carrying the exception message.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        } else {
            responseData.setSuccess(true);
            responseData.setMessage(commonService.showMsg(request, "inboundorder.edit_success"));
            //更新明细
            if (details != null && details.size() > 0)
                outboundOutDetailService.batchUpdate(requestCtx, details);
        }
        return responseData;
    }
}
