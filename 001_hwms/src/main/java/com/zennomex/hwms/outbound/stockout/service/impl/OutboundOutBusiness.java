/*
 * Posts outbound shipments against stock. It ships or releases the locked quantity of a shipping
 * bill's detail lines, allocates stock to detail lines by batch, locks and unlocks serial-numbered
 * stock for serial orders, and builds or extends a shipping bill from handheld scans of a
 * container or of a single serial. Each operation loads the bill, its detail lines and the linked
 * notice order through mappers and services, works out new quantities in memory, and gathers
 * changed rows in lists whose __status is add, update or delete before handing them to batchUpdate
 * calls. The locking steps move quantity from qtyvalid into qtyLock, and the shipping steps later
 * take it back out of qtyLock and qty, writing stock log or lock log rows for the changes. The
 * class holds no mutable state besides its injected collaborators, so each call works only from
 * what it reads from the database and its arguments.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.mapper.ContainerMapper;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.mapper.serial.SerialnumberMapper;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.common.util.enums.OutboundEnum;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailBatchstockService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.mapper.SerialStockMapper;
import com.zennomex.hwms.stock.mapper.SerialStocklogMapper;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.stock.service.IOrderSerialNumberService;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.stock.service.ISerialStockLockLogService;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.stock.service.ISerialStocklogService;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockLogService;
import com.zennomex.hwms.stock.service.IStockService;
import com.zennomex.hwms.system.dto.WMSDTO;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.task.service.ITaskxjDetailService;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import jodd.util.Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Spring service behind IOutboundOutBusiness. It relies on inherited members that are used here
 * but not declared here: commonService for localized messages and parameter checks, getGoods, and
 * the createStockLog, createStockLockLog and createSerialStockLockLog builders.
 */
@Service
public class OutboundOutBusiness extends OutboundBusiness implements IOutboundOutBusiness {

    @Autowired
    IOutboundOutService service;

    @Autowired
    IOutboundOutDetailService detailService;

    @Autowired
    StockMapper stockMapper;

    @Autowired
    SerialStockMapper serialStockMapper;

    @Autowired
    OutboundOrderMapper outboundOrderMapper;

    @Autowired
    OutboundOrderDetailMapper orderDetailMapper;

    @Autowired
    IOutboundOrderDetailService orderDetailService;

    @Autowired
    IOutboundOrderService orderService;

    @Autowired
    IStockService stockService;

    @Autowired
    ISerialStockService serialStockService;

    @Autowired
    ISerialOrderService serialOrderService;

    @Autowired
    IOutboundOutDetailBatchstockService batchstockService;

    /**
     * Source of the common-code values read by IsValidOwner, which decides whether allocation and
     * stock matching also key on the owner.
     */
    @Autowired
    IObtainCacheService cacheService;

    @Autowired
    ISerialStocklogService serialStocklogService;

    @Autowired
    ISerialStockLockLogService serialStockLockLogService;

    @Autowired
    IStockLogService stockLogService;

    @Autowired
    IStockLockLogService stockLockLogService;

    @Autowired
    private OplogMapper oplogMapper;

    @Autowired
    private ContainerMapper containerMapper;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private OutboundOutMapper outboundOutMapper;

    @Autowired
    private OutboundOutDetailMapper outboundOutDetailMapper;

    @Autowired
    private SerialStocklogMapper serialStocklogMapper;

    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;

    @Autowired
    private LocationMapper locationMapper;

    @Autowired
    private StockLockLogMapper stockLockLogMapper;

    @Autowired
    private SerialnumberMapper serialnumberMapper;

    @Autowired
    private IOrderSerialNumberService orderSerialNumberService;

    @Autowired
    private TaskxjDetailMapper taskxjDetailMapper;

    @Autowired
    private ITaskxjDetailService taskxjDetailService;

    @Autowired
    private TaskxjMapper taskxjMapper;

    @Resource(name = "transactionManager")
    private DataSourceTransactionManager transactionManager;

    /**
     * 构造器
     *
     * @param goodsService   IGoodsService
     * @param commonService  ICommonService
     */
    @Autowired
    public OutboundOutBusiness(IGoodsService goodsService, ICommonService commonService) {
        // Hands the goods and common services to the base class; the methods below reach them
        // through getGoods and commonService.
        super(goodsService, commonService);
    }

    /**
     * 获取所有者仓库参数
     *
     * @param locale
     * @return
     * @throws Exception
     */
    private boolean IsValidOwner(Locale locale) throws Exception {
        // Takes the first value of the SYS.PARAMETERS_OUT_VALID_OWNER common code for the locale.
        // With no such value the owner check is off, and it is on only when the value is exactly
        // "Y" (case-sensitive), so "y" counts as off.
        Optional<CodeValue> v = cacheService.getCommonCode("SYS.PARAMETERS_OUT_VALID_OWNER", locale).stream().findFirst();
        if (v.isPresent() == false) return false;
        return "Y".equals(v.get().getValue());
    }

    /**
     * Used to put a goods name into error messages; the goods returned by getGoods is dereferenced
     * without a null check.
     */
    private String getGoodsName(IWMSRequest requestContext, Long goodsId) {
        Goods g = getGoods(requestContext, goodsId);
        return g.getGoodsName();
    }

    /**
     * Shared core of the delay path (ExceptionHandle) and the ship path (ShippingHandle). It takes
     * open detail lines, groups them with queryGatherDetails, ties each group to exactly one stock
     * row, and for each line in the group lowers qtyLock and either returns the quantity to
     * qtyvalid (delay) or removes it from qty (ship). Stock rows are written inside the loop,
     * while detail, task, order-detail and log changes are buffered and written afterwards. Any
     * failure is thrown as an Exception carrying a message, and success returns an empty string.
     */
    private String OuboundOutHandle(HttpServletRequest request, IWMSRequest requestCtx, OutboundOut order, OutboundEnum outboundEnum) throws Exception {
        OutboundOut outboundOut = outboundOutMapper.selectByPrimaryKey(order.getId());
        // Only bills in status 10 or 20 may be processed; any other status stops the call with the
        // localized errorstatus message before anything is written.
        List<String> statusList = new ArrayList<>();
        statusList.add("10");
        statusList.add("20");
        if (!statusList.contains(outboundOut.getStatus())) {
            throw new Exception(commonService.showMsg(request.getLocale(), "error.outboundout.errorstatus"));
        }

        // One user id and one timestamp are taken here and copied onto every row touched below, so
        // all rows changed by one call carry the same audit stamp.
        outboundOut.setLastUpdatedBy(requestCtx.getUserId());
        outboundOut.setLastUpdateDate(new Date());

        // Buffers of rows to write after all groups are checked. Because they are written only
        // after the loop, a group that fails part way stops the call before any buffered row
        // reaches the database.
        List<OutboundOutDetail> lkOutDetailList = new LinkedList<>();
        List<OutboundOrderDetail> lkOrderDetailList = new LinkedList<>();
        List<StockLog> lkStockLogList = new LinkedList<>();
        List<StockLockLog> lkStockLockLogList = new LinkedList<>();
        List<TaskxjDetail> lkTaskXjDetailList = new LinkedList<>();

        List<OutboundOrderDetail> outboundOrderDetailList = null;
        List<TaskxjDetail> taskxjDetailList = null;

        // When the caller passes detail lines, only their distinct line numbers are loaded; with
        // no lines passed, every detail line of the bill is loaded.
        List<OutboundOutDetail> outboundOutDetailList = detailService.queryDetailAll(new OutboundOutDetail() {{
            setBillId(outboundOut.getId());
            if (order.getOutboundOutDetailList() != null && order.getOutboundOutDetailList().size() > 0)
                setLineNums(order.getOutboundOutDetailList().stream().map(x -> x.getLineNum()).distinct().collect(Collectors.toList()));
        }});
        if (outboundOutDetailList == null || outboundOutDetailList.size() <= 0)
            throw new Exception(commonService.showMsg(request.getLocale(), "error.outboundout.out.nodetail"));
        // Keeps only lines in status "5" whose plan is positive and above the shipped quantity.
        // For example, plan 8 with qtyOut 3 stays, while plan 5 with qtyOut 5 is dropped; if
        // nothing is left the nodetail message is thrown.
        outboundOutDetailList = outboundOutDetailList.stream().filter(x -> x.getStatus().equalsIgnoreCase("5") && x.getQtyPlan() > 0 && x.getQtyPlan() > x.getQtyOut()).collect(Collectors.toList());
        if (outboundOutDetailList == null || outboundOutDetailList.size() <= 0)
            throw new Exception(commonService.showMsg(request.getLocale(), "error.outboundout.out.nodetail"));
        // The grouping query is restricted to the line numbers that passed the filter, so each
        // returned row stands for a group of open lines whose qtyPlan is checked against locked
        // stock below.
        OutboundOutDetail outDetail = new OutboundOutDetail();
        outDetail.setBillId(outboundOut.getId());
        outDetail.setLineNums(outboundOutDetailList.stream().map(x -> x.getLineNum()).collect(Collectors.toList()));
        List<OutboundOutDetail> collectOrderDetail = outboundOutDetailMapper.queryGatherDetails(outDetail);

        // The notice order is found through the bill's sourceBillId, and a missing notice order
        // aborts the call.
        OutboundOrder outboundOrder = outboundOrderMapper.selectByPrimaryKey(outboundOut.getSourceBillId());
        if (outboundOrder == null) throw new Exception("发运单：" + outboundOut.getBillCode() + " 对应的通知单异常！");

        // Only the delay path needs the pick task details and notice order details, since it must
        // undo picking; both lists must be non-empty, and order details in status 1 or 2 are left
        // out of the candidates.
        if (outboundEnum == OutboundEnum.ExceptionHandle) {
            taskxjDetailList = taskxjDetailMapper.select(new TaskxjDetail() {{
                setSourceBillId(outboundOrder.getId());
                setSourceBillCode(outboundOrder.getBillCode());
            }});
            if (taskxjDetailList == null || taskxjDetailList.size() <= 0)
                throw new Exception("单号：" + outboundOrder.getBillCode() + " 挑库任务异常！");

            outboundOrderDetailList = orderDetailMapper.select(new OutboundOrderDetail() {{
                setBillId(outboundOut.getSourceBillId());
            }});
            if (outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0)
                throw new Exception("查询通知单明细行为空！");

            List<String> orderDetailStatusList = new ArrayList<>();
            orderDetailStatusList.add("1");
            orderDetailStatusList.add("2");
            outboundOrderDetailList = outboundOrderDetailList.stream().filter(x -> !orderDetailStatusList.contains(x.getStatus())).collect(Collectors.toList());
            if (outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0)
                throw new Exception("查询通知单明细行为空！");
        }

        // One pass per group; the try block turns any exception, including runtime ones, into a
        // plain Exception that stops the whole call.
        for (OutboundOutDetail detail : collectOrderDetail) {
            try {
                // Unboxes the group's plan quantity only to make a null plan fail here, before any
                // stock is touched.
                detail.getQtyPlan().doubleValue();
                // Stock lookup key for the group. For batch, location, container and box it uses
                // the id when present and otherwise the code normalized by Utils.ObjectToEmpty,
                // together with unit, warehouse and owner from the bill and goods from the group.
                Stock stockDto = new Stock() {{
                    setUnitId(outboundOut.getUnitId());
                    setWarehouseId(outboundOut.getWarehouseId());
                    setOwnerId(outboundOut.getOwnerId());
                    setGoodsId(detail.getGoodsId());
                    if (detail.getBatchId() != null) setBatchId(detail.getBatchId());
                    else setBatchCode(Utils.ObjectToEmpty(detail.getBatchCode()));
                    if (detail.getToLocId() != null) setLocationId(detail.getToLocId());
                    else setLocationCode(Utils.ObjectToEmpty(detail.getToLocCode()));
                    if (detail.getToCidId() != null) setCidId(detail.getToCidId());
                    else setCidCode(Utils.ObjectToEmpty(detail.getToCidCode()));
                    if (detail.getBoxId() != null) setBoxId(detail.getBoxId());
                    else setBoxCode(Utils.ObjectToEmpty(detail.getBoxCode()));
                }};
                // The group must map to exactly one stock row: none, or a total qtyLock below the
                // group plan, throws the insufficient-stock message, and more than one row throws
                // the not-unique message.
                List<Stock> stockList = stockMapper.queryCollectInventory(stockDto);
                if (stockList == null || stockList.size() <= 0)
                    throw new Exception("汇总物料：" + detail.getSku() + " 库存量不足！");
                if (stockList.size() > 1)
                    throw new Exception("汇总物料：" + detail.getSku() + " 在库存中不唯一！");
                if (detail.getQtyPlan() > stockList.stream().mapToDouble(x -> x.getQtyLock()).sum())
                    throw new Exception("汇总物料：" + detail.getSku() + " 库存量不足！");
                Stock stockInfo = stockList.get(0);
                // Picks the open lines belonging to this group: same goods, and for each of batch,
                // location, container and box either both ids null or both equal. For example, a
                // group with batch 7 and no box matches a line with batch 7 and a null box, but
                // not a line with batch 7 and box 3.
                List<OutboundOutDetail> detailList = outboundOutDetailList.stream().filter(x -> x.getGoodsId().equals(detail.getGoodsId()) &&
                        (((detail.getBatchId() == null && x.getBatchId() == null) || (detail.getBatchId() != null && x.getBatchId() != null && x.getBatchId().equals(detail.getBatchId()))) &&
                                ((detail.getToLocId() == null && x.getToLocId() == null) || (detail.getToLocId() != null && x.getToLocId() != null && x.getToLocId().equals(detail.getToLocId()))) &&
                                ((detail.getToCidId() == null && x.getToCidId() == null) || (detail.getToCidId() != null && x.getToCidId() != null && x.getToCidId().equals(detail.getToCidId()))) &&
                                ((detail.getBoxId() == null && x.getBoxId() == null) || (detail.getBoxId() != null && x.getBoxId() != null && x.getBoxId().equals(detail.getBoxId()))))).distinct().collect(Collectors.toList());
                if (detailList == null || detailList.size() <= 0)
                    throw new Exception("汇总订单明细行失败！");
                // stockInfo is an in-memory running balance of the group's locked quantity,
                // consumed line by line, so the lines of one group cannot together take more than
                // was locked. With lock 10 and lines of 6 and 5, the first leaves 4 and the second
                // (5 > 4) throws the lock-quantity message.
                for (OutboundOutDetail xDetail : detailList) {
                    if (xDetail.getQtyPlan() <= stockInfo.getQtyLock()) {
                        stockInfo.setQtyLock(stockInfo.getQtyLock() - xDetail.getQtyPlan());
                        // These changes only adjust the in-memory balance; the row that is saved
                        // is the one re-read below.
                        if (outboundEnum == OutboundEnum.ExceptionHandle) stockInfo.setQtyvalid(stockInfo.getQtyvalid() + xDetail.getQtyPlan());
                        else if (outboundEnum == OutboundEnum.ShippingHandle) stockInfo.setQty(stockInfo.getQty() - xDetail.getQtyPlan());

                        // Re-reads the stock row with the same key through select and saves it at
                        // once, so stock changes hit the database per line rather than with the
                        // buffered rows.
                        Optional<Stock> stockOptional = stockMapper.select(stockDto).stream().findFirst();
                        if (stockOptional.isPresent() == false)
                            throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 库存异常！");
                        Stock queryStock = stockOptional.get();
                        if (outboundEnum == OutboundEnum.ExceptionHandle) queryStock.setQtyvalid(queryStock.getQtyvalid() + xDetail.getQtyPlan());
                        else if (outboundEnum == OutboundEnum.ShippingHandle) queryStock.setQty(queryStock.getQty() - xDetail.getQtyPlan());

                        // Both paths lower qtyLock by the line plan; delay has already added it
                        // back to qtyvalid, and ship has already removed it from qty.
                        queryStock.setQtyLock(queryStock.getQtyLock() - xDetail.getQtyPlan());
                        queryStock.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                        queryStock.setLastUpdateDate(outboundOut.getLastUpdateDate());
                        if (stockMapper.updateByPrimaryKeySelective(queryStock) <= 0)
                            throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 扣减库存锁定数失败！");

                        // One stock log per line, built from the bill and the saved stock row:
                        // positive quantity with a release remark on the delay path, negative
                        // quantity with a deduction remark on the ship path. A plan of 4 logs +4
                        // or -4.
                        StockLog stockLog = packageStockLog(x -> {
                            x.setBillId(outboundOut.getId());
                            x.setBillCode(outboundOut.getBillCode());
                            x.setBillType(outboundOut.getBillType());
                            x.setOrigBillId(outboundOrder.getId());
                            x.setOrigBillCode(outboundOrder.getBillCode());
                            if (outboundEnum == OutboundEnum.ExceptionHandle) {
                                x.setQty(xDetail.getQtyPlan());
                                x.setRemark("发运单延交释放库存");
                            } else if (outboundEnum == OutboundEnum.ShippingHandle) {
                                x.setQty(xDetail.getQtyPlan() * -1);
                                x.setRemark("发运单发运扣减库存");
                            }
                            return x;
                        }, outboundOut, queryStock);
                        lkStockLogList.add(stockLog);

                        // The lock log to consume is found by unit, warehouse, the detail id and
                        // code, goods, line number, and the source task id and code; only the
                        // first match is used and none found throws.
                        StockLockLog stockLockLogDto = new StockLockLog() {{
                            setUnitId(outboundOut.getUnitId());
                            setWarehouseId(outboundOut.getWarehouseId());
                            setSourceBillId(xDetail.getId());
                            setSourceBillCode(xDetail.getBillCode());
                            setGoodsId(xDetail.getGoodsId());
                            setLineNum(xDetail.getLineNum());
                            setBillId(xDetail.getSourceTaskId());
                            setBillCode(xDetail.getSourceTaskCode());
                        }};
                        List<StockLockLog> stockLockLogList = stockLockLogMapper.select(stockLockLogDto);
                        if (stockLockLogList == null || stockLockLogList.size() <= 0)
                            throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 扣减库存锁定数失败！");
                        StockLockLog stockLockLog = stockLockLogList.get(0);
                        // The amount taken off the lock log is the smaller of its quantity and the
                        // line plan. A log of 10 with plan 4 becomes 6 and is updated; a log of 3
                        // with plan 4 takes 3, reaches 0 and is marked for deletion.
                        double qtyLock = stockLockLog.getQty() > xDetail.getQtyPlan() ? xDetail.getQtyPlan() : stockLockLog.getQty();
                        if (stockLockLog.getQty() - qtyLock <= 0)
                            stockLockLog.set__status("delete");
                        else {
                            stockLockLog.setQty(stockLockLog.getQty() - qtyLock);
                            stockLockLog.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                            stockLockLog.setLastUpdateDate(outboundOut.getLastUpdateDate());
                            stockLockLog.set__status("update");
                        }
                        lkStockLockLogList.add(stockLockLog);

                        // The delay path also undoes picking. The line must name a pick task
                        // detail found among the notice order's task details, and that task's
                        // scanned quantity must cover the line plan.
                        if (outboundEnum == OutboundEnum.ExceptionHandle) {
                            if (xDetail.getSourceTaskId() == null)
                                throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 对应的挑库任务不存在！");
                            Optional<TaskxjDetail> taskxjDetailOptional = taskxjDetailList.stream().filter(x -> x.getId().equals(xDetail.getSourceTaskId())).findFirst();
                            if (taskxjDetailOptional.isPresent() == false)
                                throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 对应的挑库任务不存在！");
                            TaskxjDetail taskxjDetail = taskxjDetailOptional.get();
                            // Scanned and planned task quantities both drop by the line plan; a
                            // task detail whose scanned quantity reaches zero or below is marked
                            // for deletion, otherwise it is updated.
                            if (taskxjDetail.getQtyScan() < xDetail.getQtyPlan())
                                throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 任务数量小余发运处理数量！");
                            taskxjDetail.setQtyScan(taskxjDetail.getQtyScan() - xDetail.getQtyPlan());
                            taskxjDetail.setQtyPlan(taskxjDetail.getQtyPlan() - xDetail.getQtyPlan());
                            if (taskxjDetail.getQtyScan() <= 0)
                                taskxjDetail.set__status("delete");
                            else taskxjDetail.set__status("update");
                            taskxjDetail.setLastUpdateDate(outboundOut.getLastUpdateDate());
                            taskxjDetail.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                            lkTaskXjDetailList.add(taskxjDetail);

                            // The notice order detail is reached through the task detail's
                            // sourceDetailId and must be among the candidates loaded earlier; its
                            // picked quantity must cover the line plan.
                            if (taskxjDetail.getSourceDetailId() == null)
                                throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 对应的订单明细不存在！");
                            Optional<OutboundOrderDetail> outboundOrderDetailOptional = outboundOrderDetailList.stream().filter(x -> x.getId().equals(taskxjDetail.getSourceDetailId())).findFirst();
                            if (outboundOrderDetailOptional.isPresent() == false)
                                throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 对应的订单明细不存在！");
                            OutboundOrderDetail outboundOrderDetail = outboundOrderDetailOptional.get();
                            if (outboundOrderDetail.getPickedQty() < xDetail.getQtyPlan())
                                throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 拣货数量小余扫描处理数量！");
                            outboundOrderDetail.setQtyScan(outboundOrderDetail.getQtyScan() - xDetail.getQtyPlan());
                            outboundOrderDetail.setPickedQty(outboundOrderDetail.getPickedQty() - xDetail.getQtyPlan());
                            // After lowering qtyScan and pickedQty, status 20 is set when nothing
                            // scanned is left, status 30 when picked quantity remains, and the
                            // status is kept otherwise. For example scan 5, picked 5, plan 5 ends
                            // at 0 and status 20.
                            if (outboundOrderDetail.getQtyScan() <= 0)
                                outboundOrderDetail.setStatus("20");
                            else if (outboundOrderDetail.getPickedQty() > 0)
                                outboundOrderDetail.setStatus("30");
                            outboundOrderDetail.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                            outboundOrderDetail.setLastUpdateDate(outboundOut.getLastUpdateDate());
                            outboundOrderDetail.set__status("update");
                            lkOrderDetailList.add(outboundOrderDetail);
                        }

                        xDetail.set__status("update");
                        xDetail.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                        xDetail.setLastUpdateDate(outboundOut.getLastUpdateDate());
                        // Delay mode puts released lines in status 15 and shipping puts them in
                        // 10 with the plan shipped in qtyOut. Both record the plan as qtyDelay.
                        if (outboundEnum == OutboundEnum.ExceptionHandle) xDetail.setStatus("15");
                        else if (outboundEnum == OutboundEnum.ShippingHandle) {
                            xDetail.setStatus("10");
                            xDetail.setQtyOut(xDetail.getQtyPlan());
                        }
                        xDetail.setQtyDelay(xDetail.getQtyPlan());
                        lkOutDetailList.add(xDetail);
                    } else throw new Exception("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 库存锁定数异常！");
                }
            } catch (Exception ex) {
                // Messages are kept as-is, and an exception without a message is reported by its
                // class name so the caller always gets some text.
                throw new Exception(ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage());
            }
        }

        // Write phase. Detail, task and order-detail changes go first, then all detail lines of
        // the bill are re-read so the header status reflects the rows just saved.
        try {
            if (lkOutDetailList != null && lkOutDetailList.size() > 0) detailService.batchUpdate(requestCtx, lkOutDetailList);
            if (lkTaskXjDetailList != null && lkTaskXjDetailList.size() > 0) taskxjDetailService.batchUpdate(requestCtx, lkTaskXjDetailList);
            if (lkOrderDetailList != null && lkOrderDetailList.size() > 0) orderDetailService.batchUpdate(requestCtx, lkOrderDetailList);

            List<OutboundOutDetail> orderDetailList = outboundOutDetailMapper.select(new OutboundOutDetail() {{
                setBillId(outboundOut.getId());
            }});
            List<String> detailStatusList = new ArrayList<>();
            detailStatusList.add("15");
            detailStatusList.add("10");
            if (outboundEnum == OutboundEnum.ExceptionHandle) {
                if (orderDetailList.stream().filter(x -> x.getStatus().equalsIgnoreCase("15")).count() == orderDetailList.size()) outboundOut.setStatus("1");
                else if (orderDetailList.stream().filter(x -> detailStatusList.contains(x.getStatus())).count() == orderDetailList.size()
                        && orderDetailList.stream().anyMatch(x -> x.getStatus().equalsIgnoreCase("10")))
                    outboundOut.setStatus("30");
            } else if (outboundEnum == OutboundEnum.ShippingHandle) {
                if (orderDetailList.stream().filter(x -> detailStatusList.contains(x.getStatus())).count() == orderDetailList.size()) outboundOut.setStatus("30");
                else {
                    outboundOut.setStatus("20");
                    outboundOrder.setStatus("80");
                }
            }
            outboundOutMapper.updateByPrimaryKeySelective(outboundOut);

            // Statuses that count as finished for a notice order line on the ship path.
            List<String> orderDetailStatusList = new ArrayList<>();
            orderDetailStatusList.add("1");
            orderDetailStatusList.add("2");
            orderDetailStatusList.add("100");
            if (outboundEnum == OutboundEnum.ShippingHandle) {
                // On the ship path the notice order details were not loaded earlier, so they are
                // read here, and the per-line shipped totals come from collectOutDetail for the
                // source bill.
                List<OutboundOutDetail> outDetailList = outboundOutDetailMapper.collectOutDetail(outboundOut.getSourceBillId());
                if (outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0)
                    outboundOrderDetailList = orderDetailMapper.select(new OutboundOrderDetail() {{
                        setBillId(outboundOut.getSourceBillId());
                    }});
                if (outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0)
                    throw new Exception("查询出库通知单明细行为空！");
                // A notice line becomes 100 when the first collected row with the same source line
                // number (case-insensitive) has qtyOut equal to the line's qtyPlan by
                // Double.equals, so 5.0 against 5.0 matches but 4.0 against 5.0 does not.
                outboundOrderDetailList.forEach(x -> {
                    Optional<OutboundOutDetail> outDetailOptional = outDetailList.stream().filter(p -> p.getSourceLineNum().equalsIgnoreCase(x.getLineNum())).findFirst();
                    if (outDetailOptional.isPresent() && outDetailOptional.get().getQtyOut().equals(x.getQtyPlan())) {
                        x.setStatus("100");
                        x.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                        x.setLastUpdateDate(outboundOut.getLastUpdateDate());
                        x.set__status("update");
                        lkOrderDetailList.add(x);
                    }
                });
                // The notice order becomes 100 with dealStatus 100 only when every line is in
                // status 1, 2 or 100; otherwise it stays at 80.
                if (outboundOrderDetailList.stream().allMatch(x -> orderDetailStatusList.contains(x.getStatus())) == false) outboundOrder.setStatus("80");
                else {
                    outboundOrder.setStatus("100");
                    outboundOrder.setDealStatus("100");
                }
            } else if (outboundEnum == OutboundEnum.ExceptionHandle) {
                // Delay path: pick task headers of the notice order that no longer have details
                // are deleted through deleteTaskByNoneDetail.
                taskxjMapper.deleteTaskByNoneDetail(new Taskxj() {{
                    setSourceBillId(outboundOrder.getId());
                    setSourceBillCode(outboundOrder.getBillCode());
                }});

                // When the scanned quantity summed over the candidate notice lines is zero or
                // less, the order goes to status 20 with dealStatus 40; otherwise only dealStatus
                // changes, to 45.
                if (outboundOrderDetailList.stream().mapToDouble(x -> x.getQtyScan()).sum() <= 0) {
                    outboundOrder.setStatus("20");
                    outboundOrder.setDealStatus("40");
                } else
                    outboundOrder.setDealStatus("45");
            }
            outboundOrder.setLastUpdateDate(outboundOut.getLastUpdateDate());
            outboundOrder.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
            outboundOrderMapper.updateByPrimaryKeySelective(outboundOrder);

            // Order-detail rows from the status pass are written here, with stock logs and lock
            // logs written last.
            if (lkOrderDetailList != null && lkOrderDetailList.size() > 0) orderDetailService.batchUpdate(requestCtx, lkOrderDetailList);
            if (lkStockLogList != null && lkStockLogList.size() > 0) stockLogService.batchUpdate(requestCtx, lkStockLogList);
            if (lkStockLockLogList != null && lkStockLockLogList.size() > 0) stockLockLogService.batchUpdate(requestCtx, lkStockLockLogList);
        } catch (Exception ex) {
            // Any write failure is rethrown with a prefix so it can be told apart from a per-group
            // validation message.
            throw new Exception("单据汇总逻辑处理异常：" + (ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage()));
        }
        // An empty string signals success; every failure above leaves by an exception.
        return "";
    }

    /**
     * Delay entry point: releases the locked quantity of open lines back to available stock and
     * undoes the related picking.
     */
    @Override
    public String OutboundExceptionHandle(HttpServletRequest request, IWMSRequest requestCtx, OutboundOut order) throws Exception {
        return OuboundOutHandle(request, requestCtx, order, OutboundEnum.ExceptionHandle);
    }

    /**
     * Ship entry point: deducts the locked quantity of open lines from stock and marks them
     * shipped.
     */
    @Override
    public String OutboundSend(HttpServletRequest request, IWMSRequest requestCtx, OutboundOut order) throws Exception {
        return OuboundOutHandle(request, requestCtx, order, OutboundEnum.ShippingHandle);
    }

    /**
     * Ship-only variant of the shared core that collects problems instead of throwing. It runs in
     * its own REQUIRES_NEW transaction and returns JSON with ERROR_TYPE "S" after a commit or "E"
     * after a rollback, plus ERROR_MESSAGE holding the list of messages.
     */
    private JSONObject OutboundSendTo(HttpServletRequest request, IWMSRequest requestCtx, OutboundOut order) {
        JSONObject jsonObject = new JSONObject();
        // Starts as failure and is switched to "S" only after the commit succeeds.
        jsonObject.put("ERROR_TYPE", "E");
        List<String> errorMsg = new ArrayList<>();

        OutboundOut outboundOut = outboundOutMapper.selectByPrimaryKey(order.getId());
        List<String> statusList = new ArrayList<>();
        statusList.add("10");
        statusList.add("20");
        // A wrong status only records a message and processing goes on, but any message makes the
        // final step roll back.
        if (!statusList.contains(outboundOut.getStatus()))
            errorMsg.add(commonService.showMsg(request.getLocale(), "error.outboundout.errorstatus"));

        outboundOut.setLastUpdatedBy(requestCtx.getUserId());
        outboundOut.setLastUpdateDate(new Date());

        List<OutboundOutDetail> lkOutDetailList = new LinkedList<>();
        List<OutboundOrderDetail> lkOrderDetailList = new LinkedList<>();
        List<StockLog> lkStockLogList = new LinkedList<>();
        List<StockLockLog> lkStockLockLogList = new LinkedList<>();

        List<OutboundOutDetail> outboundOutDetailList = detailService.queryDetailAll(new OutboundOutDetail() {{
            setBillId(outboundOut.getId());
            if (order.getOutboundOutDetailList() != null && order.getOutboundOutDetailList().size() > 0)
                setLineNums(order.getOutboundOutDetailList().stream().map(x -> x.getLineNum()).distinct().collect(Collectors.toList()));
        }});
        if (outboundOutDetailList == null || outboundOutDetailList.size() <= 0)
            errorMsg.add(commonService.showMsg(request.getLocale(), "error.outboundout.out.nodetail"));
        outboundOutDetailList = outboundOutDetailList.stream().filter(x -> x.getStatus().equalsIgnoreCase("5") && x.getQtyPlan() > 0 && x.getQtyPlan() > x.getQtyOut()).collect(Collectors.toList());
        if (outboundOutDetailList == null || outboundOutDetailList.size() <= 0)
            errorMsg.add(commonService.showMsg(request.getLocale(), "error.outboundout.out.nodetail"));
        OutboundOutDetail outDetail = new OutboundOutDetail();
        outDetail.setBillId(outboundOut.getId());
        outDetail.setLineNums(outboundOutDetailList.stream().map(x -> x.getLineNum()).collect(Collectors.toList()));
        List<OutboundOutDetail> collectOrderDetail = outboundOutDetailMapper.queryGatherDetails(outDetail);

        OutboundOrder outboundOrder = outboundOrderMapper.selectByPrimaryKey(outboundOut.getSourceBillId());
        if (outboundOrder == null) errorMsg.add("发运单：" + outboundOut.getBillCode() + " 对应的通知单异常！");

        // A new transaction is opened after the reads and before any write, suspending a caller's
        // transaction, so the per-line stock updates and the batch writes below are committed or
        // rolled back together.
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus status = transactionManager.getTransaction(def);

        // Same matching as the shared core in ship mode, but each failed check adds a message and
        // skips the rest of that group or line instead of stopping. A group whose stock row is not
        // unique is skipped while the others are still checked, and the collected message then
        // forces a rollback.
        for (OutboundOutDetail detail : collectOrderDetail) {
            try {
                detail.getQtyPlan().doubleValue();
                Stock stockDto = new Stock() {{
                    setUnitId(outboundOut.getUnitId());
                    setWarehouseId(outboundOut.getWarehouseId());
                    setOwnerId(outboundOut.getOwnerId());
                    setGoodsId(detail.getGoodsId());
                    if (detail.getBatchId() != null) setBatchId(detail.getBatchId());
                    else setBatchCode(Utils.ObjectToEmpty(detail.getBatchCode()));
                    if (detail.getToLocId() != null) setLocationId(detail.getToLocId());
                    else setLocationCode(Utils.ObjectToEmpty(detail.getToLocCode()));
                    if (detail.getToCidId() != null) setCidId(detail.getToCidId());
                    else setCidCode(Utils.ObjectToEmpty(detail.getToCidCode()));
                    if (detail.getBoxId() != null) setBoxId(detail.getBoxId());
                    else setBoxCode(Utils.ObjectToEmpty(detail.getBoxCode()));
                }};
                List<Stock> stockList = stockMapper.queryCollectInventory(stockDto);
                if (stockList == null || stockList.size() <= 0)
                    errorMsg.add("汇总物料：" + detail.getSku() + " 库存量不足！");
                else if (stockList.size() > 1)
                    errorMsg.add("汇总物料：" + detail.getSku() + " 在库存中不唯一！");
                else if (detail.getQtyPlan() > stockList.stream().mapToDouble(x -> x.getQtyLock()).sum()) {
                    errorMsg.add("汇总物料：" + detail.getSku() + " 库存量不足！");
                } else {
                    Stock stockInfo = stockList.get(0);
                    List<OutboundOutDetail> detailList = outboundOutDetailList.stream().filter(x -> x.getGoodsId().equals(detail.getGoodsId()) &&
                            (((detail.getBatchId() == null && x.getBatchId() == null) || (detail.getBatchId() != null && x.getBatchId() != null && x.getBatchId().equals(detail.getBatchId()))) &&
                                    ((detail.getToLocId() == null && x.getToLocId() == null) || (detail.getToLocId() != null && x.getToLocId() != null && x.getToLocId().equals(detail.getToLocId()))) &&
                                    ((detail.getToCidId() == null && x.getToCidId() == null) || (detail.getToCidId() != null && x.getToCidId() != null && x.getToCidId().equals(detail.getToCidId()))) &&
                                    ((detail.getBoxId() == null && x.getBoxId() == null) || (detail.getBoxId() != null && x.getBoxId() != null && x.getBoxId().equals(detail.getBoxId()))))).distinct().collect(Collectors.toList());
                    if (detailList == null || detailList.size() <= 0)
                        errorMsg.add("汇总订单明细行失败！");
                    else {
                        for (OutboundOutDetail xDetail : detailList) {
                            // Lines of a group consume the group's lock balance in order; a line
                            // whose plan exceeds the balance left adds the lock-quantity message.
                            if (xDetail.getQtyPlan() <= stockInfo.getQtyLock()) {
                                stockInfo.setQtyLock(stockInfo.getQtyLock() - xDetail.getQtyPlan());
                                stockInfo.setQty(stockInfo.getQty() - xDetail.getQtyPlan());

                                // As in the shared core, the stock row is re-read and saved per
                                // line; only when that save succeeds are the stock log, lock log
                                // and detail change queued.
                                Optional<Stock> stockOptional = stockMapper.select(stockDto).stream().findFirst();
                                if (stockOptional.isPresent() == false)
                                    errorMsg.add("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 库存异常！");
                                else {
                                    Stock queryStock = stockOptional.get();
                                    queryStock.setQty(queryStock.getQty() - xDetail.getQtyPlan());
                                    queryStock.setQtyLock(queryStock.getQtyLock() - xDetail.getQtyPlan());
                                    queryStock.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                                    queryStock.setLastUpdateDate(outboundOut.getLastUpdateDate());
                                    if (stockMapper.updateByPrimaryKeySelective(queryStock) <= 0)
                                        errorMsg.add("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 扣减库存锁定数失败！");
                                    else {
                                        StockLog stockLog = packageStockLog(x -> {
                                            x.setBillId(outboundOut.getId());
                                            x.setBillCode(outboundOut.getBillCode());
                                            x.setBillType(outboundOut.getBillType());
                                            x.setOrigBillId(outboundOrder.getId());
                                            x.setOrigBillCode(outboundOrder.getBillCode());
                                            x.setQty(xDetail.getQtyPlan() * -1);
                                            x.setRemark("发运单发运扣减库存");
                                            return x;
                                        }, outboundOut, queryStock);
                                        lkStockLogList.add(stockLog);

                                        StockLockLog stockLockLogDto = new StockLockLog() {{
                                            setUnitId(outboundOut.getUnitId());
                                            setWarehouseId(outboundOut.getWarehouseId());
                                            setSourceBillId(xDetail.getId());
                                            setSourceBillCode(xDetail.getBillCode());
                                            setGoodsId(xDetail.getGoodsId());
                                            setLineNum(xDetail.getLineNum());
                                            setBillId(xDetail.getSourceTaskId());
                                            setBillCode(xDetail.getSourceTaskCode());
                                        }};
                                        List<StockLockLog> stockLockLogList = stockLockLogMapper.select(stockLockLogDto);
                                        if (stockLockLogList == null || stockLockLogList.size() <= 0)
                                            errorMsg.add("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 扣减库存锁定数失败！");
                                        else {
                                            StockLockLog stockLockLog = stockLockLogList.get(0);
                                            // The lock log is lowered by the smaller of its
                                            // quantity and the line plan and deleted when that
                                            // leaves nothing, exactly as on the ship path of the
                                            // shared core.
                                            double qtyLock = stockLockLog.getQty() > xDetail.getQtyPlan() ? xDetail.getQtyPlan() : stockLockLog.getQty();
                                            if (stockLockLog.getQty() - qtyLock <= 0)
                                                stockLockLog.set__status("delete");
                                            else {
                                                stockLockLog.setQty(stockLockLog.getQty() - qtyLock);
                                                stockLockLog.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                                                stockLockLog.setLastUpdateDate(outboundOut.getLastUpdateDate());
                                                stockLockLog.set__status("update");
                                            }
                                            lkStockLockLogList.add(stockLockLog);

                                            xDetail.set__status("update");
                                            xDetail.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                                            xDetail.setLastUpdateDate(outboundOut.getLastUpdateDate());
                                            xDetail.setStatus("10");
                                            // This path records the shipped quantity in qtyOut.
                                            xDetail.setQtyOut(xDetail.getQtyPlan());
                                            lkOutDetailList.add(xDetail);
                                        }
                                    }
                                }
                            } else errorMsg.add("行号：" + xDetail.getLineNum() + " 物料：" + xDetail.getSku() + " 库存锁定数异常！");
                        }
                    }
                }
            } catch (Exception ex) {
                // Turns an unexpected exception into a message, using the class name when the
                // exception has no message.
                errorMsg.add(ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage());
            }
        }

        // Writes run only when no group or line produced a message.
        if (errorMsg == null || errorMsg.size() <= 0) {
            try {
                if (lkOutDetailList != null && lkOutDetailList.size() > 0) detailService.batchUpdate(requestCtx, lkOutDetailList);
                List<OutboundOutDetail> orderDetailList = outboundOutDetailMapper.select(new OutboundOutDetail() {{
                    setBillId(outboundOut.getId());
                }});
                List<String> detailStatusList = new ArrayList<>();
                detailStatusList.add("15");
                detailStatusList.add("10");
                if (orderDetailList.stream().filter(x -> detailStatusList.contains(x.getStatus())).count() == orderDetailList.size()) outboundOut.setStatus("30");
                else {
                    outboundOut.setStatus("20");
                    outboundOrder.setStatus("80");
                }
                outboundOutMapper.updateByPrimaryKeySelective(outboundOut);

                // Notice lines are completed the same way as on the shared ship path, by matching
                // source line numbers and comparing qtyOut with qtyPlan.
                List<OutboundOutDetail> outDetailList = outboundOutDetailMapper.collectOutDetail(outboundOut.getSourceBillId());
                List<OutboundOrderDetail> outboundOrderDetailList = orderDetailMapper.select(new OutboundOrderDetail() {{
                    setBillId(outboundOut.getSourceBillId());
                }});
                if (outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0)
                    errorMsg.add("查询通知单明细行为空！");
                outboundOrderDetailList.forEach(x -> {
                    Optional<OutboundOutDetail> outDetailOptional = outDetailList.stream().filter(p -> p.getSourceLineNum().equalsIgnoreCase(x.getLineNum())).findFirst();
                    if (outDetailOptional.isPresent() && outDetailOptional.get().getQtyOut().equals(x.getQtyPlan())) {
                        x.setStatus("100");
                        x.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                        x.setLastUpdateDate(outboundOut.getLastUpdateDate());
                        x.set__status("update");
                        lkOrderDetailList.add(x);
                    }
                });
                List<String> orderDetailStatusList = new ArrayList<>();
                orderDetailStatusList.add("1");
                orderDetailStatusList.add("100");
                if (outboundOrderDetailList.stream().anyMatch(x -> orderDetailStatusList.contains(x.getStatus())) == false) outboundOrder.setStatus("80");
                else {
                    outboundOrder.setStatus("100");
                    outboundOrder.setDealStatus("100");
                }
                outboundOrder.setLastUpdateDate(outboundOut.getLastUpdateDate());
                outboundOrder.setLastUpdatedBy(outboundOut.getLastUpdatedBy());
                outboundOrderMapper.updateByPrimaryKeySelective(outboundOrder);

                if (lkOrderDetailList != null && lkOrderDetailList.size() > 0) orderDetailService.batchUpdate(requestCtx, lkOrderDetailList);
                if (lkStockLogList != null && lkStockLogList.size() > 0) stockLogService.batchUpdate(requestCtx, lkStockLogList);
                if (lkStockLockLogList != null && lkStockLockLogList.size() > 0) stockLockLogService.batchUpdate(requestCtx, lkStockLockLogList);
            } catch (Exception ex) {
                // A write failure becomes a message, which leads to the rollback below.
                errorMsg.add("单据汇总逻辑处理异常：" + (ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage()));
            }
        }

        // With any message the whole new transaction is rolled back, stock updates included;
        // otherwise it is committed and ERROR_TYPE becomes "S".
        if (errorMsg != null && errorMsg.size() > 0) transactionManager.rollback(status);
        else {
            transactionManager.commit(status);
            jsonObject.put("ERROR_TYPE", "S");
        }
        jsonObject.put("ERROR_MESSAGE", errorMsg);
        return jsonObject;
    }

    /**
     * Posts the shipment of a whole bill in one transaction that rolls back on any Exception. For
     * each detail not yet in status 10 with a non-zero plan it takes the plan out of qty and
     * qtyLock on the first matching stock row, deletes the first lock log linked to the detail,
     * queues a negative stock log and marks the line shipped. It then closes the bill, updates the
     * notice order, writes the stock logs and records a DELIVERY operation log.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String Outbound(HttpServletRequest request, IWMSRequest requestContext, Locale locale, Long billId) throws Exception {
        OutboundOut out = service.selectByPrimaryKey(requestContext, new OutboundOut() {{
            setId(billId);
        }});
        if (out == null) {
            throw new Exception(commonService.showMsg(locale, "error.outboundout.nobill"));
        }
        boolean isNotStatus15 = !out.getStatus().equals("15");
        if (!out.getStatus().equals("5") && !out.getStatus().equals("15")) {
            throw new Exception(commonService.showMsg(locale, "error.outboundout.errorstatus"));
        }

        List<OutboundOutDetail> outDetails = detailService.queryDetailAll(new OutboundOutDetail() {{
            setBillId(billId);
        }});
        // The bill must have detail lines and at least one must have a positive plan.
        if (outDetails.size() == 0) {
            throw new Exception(commonService.showMsg(locale, "error.outboundout.out.nodetail"));
        }
        if (outDetails.stream().anyMatch(x -> x.getQtyPlan() > 0) == false) {
            throw new Exception(commonService.showMsg(locale, "error.outboundout.out.nooutdata"));
        }

        //不允许退货部分发运
        if (out.getBillType().equalsIgnoreCase("CGTHCKD")) {
            // For CGTHCKD bills, when the SYS.PARAMETERS_RETURN_SENDPART parameter does not allow
            // it, any line whose plan is not a whole number stops the call. A plan of 2.5
            // (intValue 2) is rejected, while 3.0 passes.
            boolean flag = commonService.AllowReturnSendPart("SYS.PARAMETERS_RETURN_SENDPART", locale);
            if (!flag && outDetails.stream().filter(x -> x.getQtyPlan().intValue() != x.getQtyPlan()).count() > 0) {
                throw new Exception(commonService.showMsg(locale, "error.outbound.purchase.partially.shipped"));
            }
        }


        orderDetailMapper.select(new OutboundOrderDetail() {{
            setBillId(out.getSourceBillId());
        }});

        List<OutboundOrderDetail> updateOrderDetails = new LinkedList<>();
        List<SerialOrder> updateSerialOrders = new LinkedList<>();
        List<OutboundOutDetail> updateOutDetails = new LinkedList<>();
        List<OutboundOutDetailBatchstock> updateBs = new LinkedList<>();
        List<SerialStock> updateSerialStocks = new LinkedList<>();

        List<SerialStocklog> updateSerialStocklogs = new LinkedList<>();
        List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<>();
        List<StockLog> updateStockLogs = new LinkedList<>();
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        List<Long> serialIds = new ArrayList<>();
        List<Long> ownerIds = new ArrayList<>();
        List<Long> locationIds = new ArrayList<>();
        List<Long> cidIds = new ArrayList<>();
        List<Long> boxIds = new ArrayList<>();

        OutboundOut finalMain = out;
        boolean haveNoHandleRow = false;
        // The loop reads out and writes ood through the same objects it later passes to
        // batchUpdate, so each change made here is what gets saved.
        for (OutboundOutDetail ood : outDetails) {
            // Lines already in status 10 are left alone, and lines with a zero plan are skipped as
            // well.
            if (ood.getStatus().equals("10")) continue;
            Double qtyPlan = ood.getQtyPlan();
            if (qtyPlan.doubleValue() == 0d) {
                haveNoHandleRow = true;
                continue;
            }

            Goods goods = getGoods(requestContext, ood.getGoodsId());

            //汇总出库明细中的汇总发运数量
            Double currOut = ood.getQtyPlan();
            if (currOut.equals(0L)) {
                haveNoHandleRow = true;
                continue;
            }

            //查出库存，使用下列各个输入条件共同限制
            Stock Stockquery = new Stock();
            Stockquery.setGoodsId(ood.getGoodsId());
            Stockquery.setSku(ood.getSku());
            Stockquery.setOwnerId(out.getOwnerId());
            Stockquery.setOwnerCode(out.getOwnerCode());
            Stockquery.setWarehouseId(ood.getToWhareaId());
            Stockquery.setWarehouseCode(ood.getWarehousecode());
            Stockquery.setLocationId(ood.getToLocId());
            Stockquery.setLocationCode(ood.getToLocCode());
            Stockquery.setCidId(ood.getToCidId());
            Stockquery.setCidCode(ood.getToCidCode());
            Stockquery.setBatchId(ood.getBatchId());
            Stockquery.setBatchCode(ood.getBatchCode());
            // The stock key mixes the detail's goods, sku, target area id as warehouse, location,
            // container and batch with the bill's owner; only the first row returned by queryAll
            // is used, and none at all stops the call with the nostockqty message.
            List<Stock> stocks = stockMapper.queryAll(Stockquery, null);
            if (stocks.size() == 0) {
                throw new Exception(commonService.showMsg(request, "error.outboundoutbatchstock.update.nostockqty"));
            }
            // The full plan is taken from both qtyLock and qty of that row without a check against
            // what is left on it.
            Stock stock = stocks.get(0);
            Double currQty = ood.getQtyPlan();
            stock.setQtyLock(stock.getQtyLock() - currQty);
            stock.setQty(stock.getQty() - currQty);
            if (stock.getQty() - currQty == 0) stock.set__status("delete");
            else stock.set__status("update");
            stockService.updateByPrimaryKeySelective(requestContext, stock);

            // The lock log is looked up only by sourceBillId equal to the detail id, and just the
            // first match is deleted directly, outside the batch writes.
            StockLockLog stockLockLogQuery = new StockLockLog();
            stockLockLogQuery.setSourceBillId(ood.getId());
            List<StockLockLog> stockLockLogList = stockLockLogMapper.select(stockLockLogQuery);
            if (stockLockLogList.size() != 0) stockLockLogMapper.delete(stockLockLogList.get(0));

            // The stock log carries the negative plan, so a plan of 4 is logged as -4 with the
            // bill's line number.
            updateStockLogs.add(createOutboundOutStockLog(finalMain, stock, ood.getLineNum(), -1d * currQty, "发运单处理减库存"));

            //更新出库单明细行
            ood.setQtyOut(ood.getQtyPlan());
            // Once shipped, the line's shipped quantity equals its plan and nothing is left
            // planned for shipping.
            ood.setQtyPlanOut(0d);
            ood.setStatus("10");
            ood.set__status("update");
            updateOutDetails.add(ood);
        }

        // The header goes to status 10 and records when and by which employee it was shipped,
        // whatever the state of the lines that were skipped.
        out.setStatus("10");
        out.setChargeDate(new Date());
        out.setChargeBy(requestContext.getEmployeeId());
        service.updateByPrimaryKeySelective(requestContext, out);
        if (updateBs.size() > 0) batchstockService.batchUpdate(requestContext, updateBs);
        if (updateSerialOrders.size() > 0) serialOrderService.batchUpdate(requestContext, updateSerialOrders);
        if (updateOutDetails.size() > 0) detailService.batchUpdate(requestContext, updateOutDetails);
        OutboundOrder order = orderService.selectByPrimaryKey(requestContext, new OutboundOrder() {{
            setId(out.getSourceBillId());
        }});
        if (order != null) {
            int outCount = 0;
            outCount = outboundOrderMapper.setectOutCount(new OutboundOrder() {{
                setId(out.getSourceBillId());
            }});
            System.out.print("outCount" + outCount);
            System.out.print("----------------2323---" + outboundOrderMapper.setectOutCount(new OutboundOrder() {{
                setId(out.getSourceBillId());
            }}));

            // The notice order becomes 100 when setectOutCount returns zero for it and 80
            // otherwise; it is saved only when the notice order exists.
            order.setStatus(outCount == 0 ? "100" : "80");
            order.set__status("update");
            orderService.updateByPrimaryKeySelective(requestContext, order);
        }
        if (updateSerialStocklogs.size() > 0) serialStocklogService.batchUpdate(requestContext, updateSerialStocklogs);
        if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);

        // Goods ids are taken from all stock logs before the logs are split below.
        List<Long> goodsIds = updateStockLogs.stream().map(x -> x.getGoodsId()).distinct().collect(Collectors.toList());
        // Logs that carry a batch code are written as they are and taken out of the list, so only
        // batch-less logs reach the grouping below.
        if (updateStockLogs.size() > 0 && updateStockLogs.stream().filter(x -> Utils.IsNotNull(x.getBatchCode())).count() > 0) {
            stockLogService.batchUpdate(requestContext, updateStockLogs.stream().filter(x -> Utils.IsNotNull(x.getBatchCode())).collect(Collectors.toList()));
            updateStockLogs.removeAll(updateStockLogs.stream().filter(x -> Utils.IsNotNull(x.getBatchCode())).collect(Collectors.toList()));
        }

        List<StockLog> tmp_stocklog = new LinkedList<>();
        if (updateStockLogs.size() > 0) {
            // Batch-less logs are grouped by line number, owner and location code, and one log per
            // group is written with the summed quantity, reusing the group's first log object.
            // Logs of -2 and -3 on line "1", owner 5, location "A" become one log of -5; a null
            // line number, owner or location code makes groupingBy throw.
            Map<String, Map<Long, Map<String, List<StockLog>>>> amp = updateStockLogs.stream().filter(x -> !Utils.IsNotNull(x.getBatchCode())).collect(Collectors.groupingBy(StockLog::getLineNum, Collectors.groupingBy(StockLog::getOwnerId, Collectors.groupingBy(StockLog::getLocationCode))));
            amp.forEach((key, value) -> value.forEach((key2, value2) -> value2.forEach((key31, value3) -> {
                Double qty = value3.stream().mapToDouble(x -> x.getQty()).sum();
                StockLog stockLog = value3.get(0);
                stockLog.setQty(qty);
                tmp_stocklog.add(stockLog);
            })));
            if (tmp_stocklog.size() > 0)
                stockLogService.batchUpdate(requestContext, tmp_stocklog);
        }

        if (updateStockLockLogs.size() > 0) serialStockLockLogService.batchUpdate(requestContext, updateSerialStockLocklogs);

        if (out.getBillType().equals("PFCKD") && serialIds != null && serialIds.size() > 0 && null != request
                && commonService.AllowReturnSendPart("SYS.PARAMETERS_OUT_UP_SERIAL", request.getLocale())) {
            Hashtable ht_param = new Hashtable();
            ht_param.put("customerId", out.getCustomerId());
            ht_param.put("customerCode", out.getCustomerCode());
            ht_param.put("lastUpdatedBy", requestContext.getEmployeeId());
            ht_param.put("attribute4", Utils.ObjectToEmpty(out.getAttribute4()));
            ht_param.put("serialIds", serialIds.stream().distinct().collect(Collectors.toList()));
            if (out.getCustomerId() != null) serialnumberMapper.modifySerialInfo(ht_param);
        }

        if (out.getBillType().equals("PFCKD") && cidIds != null && cidIds.size() > 0 && null != request
                && commonService.AllowReturnSendPart("SYS.PARAMETERS_OUT_UNPACKCID", request.getLocale())) {
            Hashtable ht_param = new Hashtable();
            ht_param.put("warehouseId", out.getWarehouseId());
            if (ownerIds != null && ownerIds.size() > 0)
                ht_param.put("ownerIds", ownerIds.stream().distinct().collect(Collectors.toList()));
            if (locationIds != null && locationIds.size() > 0)
                ht_param.put("locationIds", locationIds.stream().distinct().collect(Collectors.toList()));
            ht_param.put("cidIds", cidIds.stream().distinct().collect(Collectors.toList()));
            if (boxIds != null && boxIds.size() > 0)
                ht_param.put("boxIds", boxIds.stream().distinct().collect(Collectors.toList()));
            List<StockLog> lk_stockLogs = new LinkedList<>();
            List<Stock> lk_stocks = new LinkedList<>();
            List<SerialStocklog> lk_SerialStocklogs = new LinkedList<>();
            StockLog stockLog = new StockLog();
            List<Stock> stockList = stockMapper.UnPackingCidStock(ht_param);
            if (stockList != null && stockList.size() > 0) {
                List<SerialStock> serialStockList = serialStockMapper.UnPackingCidSerialStock(ht_param);
                String billCode = commonService.GeneralWMSBillCode("UNPACKINGBOX", out.getUnitCode(), "CXLX");
                if (commonService.AllowReturnSendPart("SYS.PARAMETERS_OUT_UNPACKLOG", request.getLocale())) {
                    for (Stock stock : stockList) {
                        stockLog = packageStockLog(x-> {
                            x.setBillCode(billCode);
                            x.setBillType("CXLX");
                            x.setCidId(stock.getCidId());
                            x.setCidCode(stock.getCidCode());
                            x.setQty((double)(stock.getQty().intValue() * -1));
                            x.setCreatedBy(requestContext.getEmployeeId());
                            x.setRemark("发运拆箱操作减库位库存");
                            return x;
                        }, out, stock);
                        lk_stockLogs.add(stockLog);
                        stockLog = packageStockLog(x-> {
                            x.setBillCode(billCode);
                            x.setBillType("CXLX");
                            x.setQty((double)stock.getQty().intValue());
                            x.setCreatedBy(requestContext.getEmployeeId());
                            x.setRemark("发运拆箱操作加库位库存");
                            return x;
                        }, out, stock);
                        lk_stockLogs.add(stockLog);
                    }
                }
                List<Long> Ids = stockList.stream().map(x -> x.getId()).distinct().collect(Collectors.toList());
                List<Long> de_Ids = new ArrayList<>();
                ht_param = new Hashtable();
                ht_param.put("warehouseId", out.getWarehouseId());
                if (ownerIds != null && ownerIds.size() > 0)
                    ht_param.put("ownerIds", ownerIds.stream().distinct().collect(Collectors.toList()));
                if (locationIds != null && locationIds.size() > 0)
                    ht_param.put("locationIds", locationIds.stream().distinct().collect(Collectors.toList()));
                if (boxIds != null && boxIds.size() > 0)
                    ht_param.put("boxIds", boxIds.stream().distinct().collect(Collectors.toList()));
                if (goodsIds != null && goodsIds.size() > 0)
                    ht_param.put("goodsIds", goodsIds);
                List<Stock> existsstockList = stockMapper.UnPackingCidStock(ht_param);
                if (existsstockList != null && existsstockList.size() > 0) {
                    for (Stock stock : existsstockList) {
                        Optional<Stock> stockOptional = stockList.stream().filter(x -> x.getWarehouseId().equals(stock.getWarehouseId()) && x.getOwnerId().equals(stock.getOwnerId()) && x.getGoodsId().equals(stock.getGoodsId()) && Utils.ObjectToEmpty(x.getLocationCode()).equalsIgnoreCase(Utils.ObjectToEmpty(stock.getLocationCode())) && Utils.ObjectToEmpty(x.getBoxCode()).equalsIgnoreCase(Utils.ObjectToEmpty(stock.getBoxCode()))).findFirst();
                        if (stockOptional.isPresent()) {
                            Stock up_stock = stockOptional.get();
                            stock.setQty(stock.getQty() + up_stock.getQty());
                            stock.setQtyLock(stock.getQtyLock() + up_stock.getQtyLock());
                            stock.setQtyvalid(stock.getQtyvalid() + up_stock.getQtyvalid());
                            stock.setLastUpdateDate(new Date());
                            stock.setLastUpdatedBy(requestContext.getEmployeeId());
                            stock.set__status("update");
                            de_Ids.add(up_stock.getId());
                            lk_stocks.add(stock);
                        }
                    }
                }
                if (de_Ids != null && de_Ids.size() > 0) stockMapper.deleteUnPackingStock(de_Ids.stream().map(x -> x.intValue()).distinct().collect(Collectors.toList()));
                List<Long> Up_Ids = Ids.stream().filter(x-> !de_Ids.contains(x)).distinct().collect(Collectors.toList());
                if (Up_Ids != null && Up_Ids.size() > 0) stockMapper.modifyUnPackingStock(Up_Ids.stream().map(x -> x.intValue()).distinct().collect(Collectors.toList()));
                if (serialStockList != null && serialStockList.size() > 0) {
                    if (commonService.AllowReturnSendPart("SYS.PARAMETERS_OUT_UNPACKLOG", request.getLocale())) {
                        for (SerialStock serialStock : serialStockList) {
                            SerialStocklog serialStocklog = packageSerialStockLog(x->{
                                x.setBillCode(billCode);
                                x.setBillType("CXLX");
                                x.setCidId(serialStock.getCidId());
                                x.setCidCode(serialStock.getCidCode());
                                x.setCreatedBy(requestContext.getEmployeeId());
                                x.setQty((long)(serialStock.getQty().intValue() * -1));
                                x.setRemark("发运单拆箱操作减序列号库存");
                                return x;
                            }, serialStock);
                            lk_SerialStocklogs.add(serialStocklog);
                            lk_SerialStocklogs.add(packageSerialStockLog(x->{
                                x.setBillCode(billCode);
                                x.setBillType("CXLX");
                                x.setCreatedBy(requestContext.getEmployeeId());
                                x.setQty(Math.abs(serialStocklog.getQty()));
                                x.setRemark("发运单拆箱操作加序列号库存");
                                return x;
                            }, serialStock));
                        }
                    }
                    List<Integer> SerialStockIds = serialStockList.stream().map(x -> x.getId().intValue()).distinct().collect(Collectors.toList());
                    if (SerialStockIds != null && SerialStockIds.size() > 0) serialStockMapper.modifyUnPackingSerialStock(SerialStockIds);
                }
                if (lk_stocks != null && lk_stocks.size() > 0) stockService.batchUpdate(requestContext, lk_stocks);
                if (lk_stockLogs != null && lk_stockLogs.size() > 0) stockLogService.batchUpdate(requestContext, lk_stockLogs);
                if (lk_SerialStocklogs != null && lk_SerialStocklogs.size() > 0) serialStocklogService.batchUpdate(requestContext, lk_SerialStocklogs);
            }
        }

        // One operation log per shipment records the bill, its menu fields and the DELIVERY
        // command with the requesting user and computer name.
        Oplog op = new Oplog();
        op.setKeyId(out.getId());
        op.setKeyCode(out.getBillCode());
        op.setMenuId(out.getMenuID());
        op.setMenuCode(out.getMenuCode());
        op.setMenuName(out.getMenuName());
        op.setCommandCode("DELIVERY");
        op.setCommandName("发货");
        op.setCreatedBy(requestContext.getUserId());
        // The client IP is filled only when an HTTP request is present, so calls without a request
        // still log.
        if (null != request) {
            op.setIp(Utils.getIpAddress(request));
        }
        op.setClientName(requestContext.getComputerName());
        op.setTableName(out.getTableName());
        oplogMapper.insertSelective(op);
        return "";
    }

    private StockLockLog packageStockLockLog(Function<StockLockLog, StockLockLog> func, OutboundOut outboundOut, Stock stock) {
        StockLockLog tempObj = new StockLockLog();
        tempObj.setCompanyId(outboundOut.getCompanyId());
        tempObj.setCompanyCode(outboundOut.getCompanyCode());
        tempObj.setSyncBillId(outboundOut.getSyncBillId());
        tempObj.setUnitId(outboundOut.getUnitId());
        tempObj.setUnitCode(outboundOut.getUnitCode());
        tempObj.setWarehouseId(outboundOut.getWarehouseId());
        tempObj.setWarehouseCode(outboundOut.getWarehouseCode());
        tempObj.setOwnerId(stock.getOwnerId());
        tempObj.setOwnerCode(stock.getOwnerCode());
        tempObj.setGoodsId(stock.getGoodsId());
        tempObj.setSku(stock.getSku());
        tempObj.setBatchId(stock.getBatchId());
        tempObj.setBatchCode(stock.getBatchCode());
        tempObj.setLocationId(stock.getLocationId());
        tempObj.setLocationCode(stock.getLocationCode());
        tempObj.setCidId(stock.getCidId());
        tempObj.setCidCode(stock.getCidCode());
        tempObj.setBoxId(stock.getBoxId());
        tempObj.setBoxCode(stock.getBoxCode());
        tempObj.setCreatedBy(outboundOut.getCreatedBy());
        tempObj.setCreationDate(outboundOut.getCreationDate());
        tempObj.setTableName("ord_outbound_out");
        tempObj.setUploadflag(0L);
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Builds a new stock log pre-filled from the bill (company, unit, warehouse, sync bill id,
     * creator and creation date) and from the stock row (owner, goods, batch, location, container,
     * box), marked "add" with uploadflag 0. The callback runs last, so it can set the quantity and
     * remark and override any default; its return value is ignored, so it must change the object
     * it is given.
     */
    private StockLog packageStockLog(Function<StockLog, StockLog> func, OutboundOut outboundOut, Stock stock) {
        StockLog tempObj = new StockLog();
        tempObj.setCompanyId(outboundOut.getCompanyId());
        tempObj.setCompanyCode(outboundOut.getCompanyCode());
        tempObj.setSyncbillId(outboundOut.getSyncBillId());
        tempObj.setUnitId(outboundOut.getUnitId());
        tempObj.setUnitCode(outboundOut.getUnitCode());
        tempObj.setWarehouseId(outboundOut.getWarehouseId());
        tempObj.setWarehouseCode(outboundOut.getWarehouseCode());
        tempObj.setOwnerId(stock.getOwnerId());
        tempObj.setOwnerCode(stock.getOwnerCode());
        tempObj.setGoodsId(stock.getGoodsId());
        tempObj.setSku(stock.getSku());
        tempObj.setBatchId(stock.getBatchId());
        tempObj.setBatchCode(stock.getBatchCode());
        tempObj.setLocationId(stock.getLocationId());
        tempObj.setLocationCode(stock.getLocationCode());
        tempObj.setCidId(stock.getCidId());
        tempObj.setCidCode(stock.getCidCode());
        tempObj.setBoxId(stock.getBoxId());
        tempObj.setBoxCode(stock.getBoxCode());
        tempObj.setCreatedBy(outboundOut.getCreatedBy());
        tempObj.setCreationDate(outboundOut.getCreationDate());
        tempObj.setTableName("ord_outbound_out");
        tempObj.setUploadflag(0L);
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Builds a new serial stock log from a serial stock row with the current time as creation
     * date, marked "add"; as with the stock log builder, the callback runs last and must change
     * the object it receives.
     */
    private SerialStocklog packageSerialStockLog(Function<SerialStocklog, SerialStocklog> func, SerialStock serialStock) {
        SerialStocklog tempObj = new SerialStocklog();
        tempObj.setCompanyId(serialStock.getCompanyId());
        tempObj.setCompanycode(serialStock.getCompanyCode());
        tempObj.setUnitId(serialStock.getUnitId());
        tempObj.setUnitcode(serialStock.getUnitCode());
        tempObj.setWarehouseId(serialStock.getWarehouseId());
        tempObj.setWarehousecode(serialStock.getWarehouseCode());
        tempObj.setOwnerId(serialStock.getOwnerId());
        tempObj.setOwnercode(serialStock.getOwnerCode());
        tempObj.setLocationId(serialStock.getLocationId());
        tempObj.setLocationCode(serialStock.getLocationCode());
        tempObj.setSerialId(serialStock.getSerialId());
        tempObj.setSerialCode(serialStock.getSerialCode());
        tempObj.setSerialCodeSecond(serialStock.getSerialCodeSecond());
        tempObj.setGoodsId(serialStock.getGoodsId());
        tempObj.setSku(serialStock.getSku());
        tempObj.setCreationDate(new Date());
        tempObj.setTableName("wrm_serial_stock");
        tempObj.setUploadflag(0L);
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Closes detail lines by hand in one transaction. Each line is reloaded by id; a line already
     * in status 1 or 100 stops the whole batch before any write, and otherwise the line becomes
     * 100 when something was shipped or 1 when nothing was. qtyOut 3 gives 100, qtyOut 0 gives 1.
     */
    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public void ExceptionHandle(IWMSRequest requestContext, Locale locale, List<OutboundOutDetail> outDetails) throws Exception {
        List<OutboundOutDetail> updateDetails = new LinkedList<>();
        for (OutboundOutDetail detail : outDetails) {
            OutboundOutDetail updateDetail = detailService.selectByPrimaryKey(requestContext, new OutboundOutDetail() {{
                setId(detail.getId());
            }});
            String status = updateDetail.getStatus();
            if (status.equals("1") || status.equals("100"))
                throw new Exception(commonService.showMsg(locale, "error.outboundout.exceptionhandle.invalidstatus"));
            Double qtyOut = updateDetail.getQtyOut();
            if (qtyOut.doubleValue() != 0d) {
                updateDetail.setStatus("100");
            } else {
                updateDetail.setStatus("1");
            }
            updateDetail.set__status("update");
            updateDetails.add(updateDetail);
        }
        // All lines are written together only after every line has passed the status check.
        detailService.batchUpdate(requestContext, updateDetails);
    }

    /**
     * Builds a new allocation row for a detail line from a stock row, in status 10 and enabled. In
     * DistributionBatch the stock's qty has been replaced by disStock with the amount allocated
     * from that row, so the row records the allocated amount rather than the stock on hand.
     */
    private OutboundOutDetailBatchstock CreateBatchstock(IWMSRequest requestContext, Long billId, String billCode, String lineNum, Stock s) {
        OutboundOutDetailBatchstock data = new OutboundOutDetailBatchstock();
        data.setUnitId(s.getUnitId());
        data.setUnitCode(s.getUnitCode());
        data.setOwnerId(s.getOwnerId());
        data.setOwnerCode(s.getOwnerCode());
        data.setStatus("10");
        data.setBillId(billId);
        data.setBillCode(billCode);
        data.setLineNum(lineNum);
        data.setBatchId(s.getBatchId());
        data.setBatchCode(s.getBatchCode());
        data.setBoxId(s.getBoxId());
        data.setBoxCode(s.getBoxCode());
        data.setCidId(s.getCidId());
        data.setCidCode(s.getCidCode());
        data.setEnabledFlag("Y");
        data.setGoodsId(s.getGoodsId());
        data.setSku(s.getSku());
        data.setWarehouseId(s.getWarehouseId());
        data.setWarehouseCode(s.getWarehouseCode());
        data.setLocationId(s.getLocationId());
        data.setLocationCode(s.getLocationCode());
        data.setQty(s.getQty());
        return data;
    }

    private boolean StockEquals(Locale locale, Stock stock, OutboundOutDetailBatchstock batchstock) throws Exception {
        // Batch, container and box ids are compared null-safely. The other ids are unboxed through
        // equals on the stock side, so a null id there throws instead of comparing false.
        boolean isEquals = Util.equals(stock.getBatchId(), batchstock.getBatchId()) &&
                Util.equals(stock.getCidId(), batchstock.getCidId()) &&
                stock.getWarehouseId().equals(batchstock.getWarehouseId()) &&
                stock.getLocationId().equals(batchstock.getLocationId()) &&
                stock.getGoodsId().equals(batchstock.getGoodsId()) &&
                Util.equals(stock.getBoxId(), batchstock.getBoxId()) &&
                stock.getUnitId().equals(batchstock.getUnitId());
        // Owner equality is added only when the owner parameter is on, and that parameter is read
        // from the cache on every comparison.
        if (IsValidOwner(locale)) {
            return stock.getOwnerId().equals(batchstock.getOwnerId()) && isEquals;
        }
        return isEquals;
    }

    /**
     * Query key that finds the stock row behind an allocation row; the owner is always part of
     * this key, unlike in StockEquals.
     */
    private Stock createQueryStockForBatchstock(Locale locale, OutboundOutDetailBatchstock batchstock) throws Exception {
        Stock s = new Stock() {{
            setBatchId(batchstock.getBatchId());
            setCidId(batchstock.getCidId());
            setWarehouseId(batchstock.getWarehouseId());
            setLocationId(batchstock.getLocationId());
            setGoodsId(batchstock.getGoodsId());
            setBoxId(batchstock.getBoxId());
            setOwnerId(batchstock.getOwnerId());
            setUnitId(batchstock.getUnitId());
        }};
        return s;
    }

    /**
     * Query key that finds the stock row behind a serial stock row, using the same fields as the
     * allocation key.
     */
    private Stock createQueryStockForSerialStock(Locale locale, SerialStock serialStock) throws Exception {
        Stock s = new Stock() {{
            setUnitId(serialStock.getUnitId());
            setBatchId(serialStock.getBatchId());
            setCidId(serialStock.getCidId());
            setWarehouseId(serialStock.getWarehouseId());
            setLocationId(serialStock.getLocationId());
            setGoodsId(serialStock.getGoodsId());
            setBoxId(serialStock.getBoxId());
            setOwnerId(serialStock.getOwnerId());
        }};
        return s;
    }

    /**
     * Takes the first stock row on the first page of size 1; when there is none it throws the
     * nostockdata message formatted with the serial codes passed as tips.
     */
    private Stock getStockForSerialStock(IWMSRequest requestContext, Locale locale, SerialStock mapSerialStock, String tips) throws Exception {
        List<Stock> mapStocks = stockService.select(requestContext,
                createQueryStockForSerialStock(locale, mapSerialStock), 1, 1);
        if (mapStocks.size() == 0) {
            throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nostockdata"), tips));
        }
        Stock mapStock = mapStocks.get(0);
        return mapStock;
    }

    /**
     * Loads the serial stock row that a serial order points to through its serialStockId.
     */
    private SerialStock getSerialStockForSerialOrder(IWMSRequest requestContext, SerialOrder so) {
        SerialStock mapSerialStock = serialStockService.selectByPrimaryKey(requestContext, new SerialStock() {{
            setId(so.getSerialStockId());
        }});
        return mapSerialStock;
    }

    /**
     * Lock log for a bill line built through the inherited createStockLockLog with the given
     * quantity, with company, unit, bill and line fields from the bill and a fixed table name,
     * marked "add".
     */
    private StockLockLog createOutboundOutStockLockLog(OutboundOut out, Stock s, String lineNum, Double qty, String remark) {
        StockLockLog ssl = createStockLockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(out.getUnitCode());
            x.setUnitId(out.getUnitId());
            x.setTableName("ord_outbound_out");
            x.setRemark(remark);
            x.setLineNum(lineNum);
            x.setBillCode(out.getBillCode());
            x.setBillId(out.getId());
            return x;
        }, s, qty);
        ssl.set__status("add");
        return ssl;
    }

    /**
     * Stock log for a bill line built the same way through createStockLog, additionally carrying
     * the bill's sync id and bill type.
     */
    private StockLog createOutboundOutStockLog(OutboundOut out, Stock s, String lineNum, Double qty, String remark) {
        StockLog ssl = createStockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(out.getUnitCode());
            x.setUnitId(out.getUnitId());
            x.setTableName("ord_outbound_out");
            x.setRemark(remark);
            x.setLineNum(lineNum);
            x.setBillCode(out.getBillCode());
            x.setBillId(out.getId());
            x.setSyncbillId(out.getSyncBillId());
            x.setBillType(out.getBillType());
            return x;
        }, s, qty);
        ssl.set__status("add");
        return ssl;
    }

    /**
     * Greedy allocation over the stock rows in the order given. Each usable row gives the smaller
     * of the remaining need and its qtyvalid, which moves from qtyvalid into qtyLock and is saved
     * with a full update; afterwards the row's qty is overwritten in memory with the amount taken,
     * so callers can read it. With need 10 and rows holding 4, 0.5 and 8, the first gives 4, the
     * second is skipped since 0.5 truncates to 0, and the third gives 6 and ends the loop.
     */
    private List<Stock> disStock(IWMSRequest requestContext, List<Stock> stocks, Double max) {
        List<Stock> selectedStocks = new LinkedList<>();
        for (Stock s : stocks) {
            // Rows without a warehouse or location cannot be matched to an allocation row and are
            // passed over.
            if (s.getWarehouseId() == null ||
                    s.getLocationId() == null) continue;

            //当前仓库可以分配数
            Double curr = Math.min(max, s.getQtyvalid());
            // The whole-number test skips rows whose share truncates to zero, including fractional
            // leftovers below 1.
            if (curr.longValue() <= 0) continue;
            s.setQtyLock((s.getQtyLock() == null ? 0 : s.getQtyLock()) + curr);
            s.setQtyvalid((s.getQtyvalid() == null ? 0 : s.getQtyvalid()) - curr);
            stockService.updateByPrimaryKey(requestContext, s);
            // qty is changed only after the save, so the stored quantity stays as it was and only
            // the in-memory row carries the allocated amount.
            s.setQty(curr);
            selectedStocks.add(s);
            max -= curr;
            // The loop stops only when the need is exactly zero; otherwise it runs until the rows
            // are used up.
            if (max == 0) break;
        }
        return selectedStocks;
    }

    /**
     * Allocates stock to every open detail line of a bill in one transaction, returning 0 when no
     * line has anything planned for shipping, 2 when every line's qtyPlanOut equals its plan minus
     * shipped, and 1 for anything in between. Found stock is merged into a matching allocation row
     * or inserted as a new one, and a lock log is queued for each piece.
     */
    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public Long DistributionBatch(IWMSRequest requestContext, Locale locale, Long billId) throws Exception {
        List<OutboundOutDetail> details = detailService.getAllBatchDetail(requestContext, billId);
        String disStatus = GetDistributionBatchStatus(requestContext, locale, billId);
        OutboundOut main = service.selectByPrimaryKey(requestContext, new OutboundOut() {{
            setId(billId);
        }});
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        List<OutboundOutDetail> updateOutDetails = new LinkedList<>();
        for (OutboundOutDetail detail : details) {
            if (detail.getStatus().equals("1") || detail.getStatus().equals("100")) continue;
            // Need per line is plan minus shipped with nulls taken as zero; lines in status 1 or
            // 100 and lines with no need are skipped.
            Double max = (detail.getQtyPlan() == null ? 0 : detail.getQtyPlan()) - (detail.getQtyOut() == null ? 0 : detail.getQtyOut());
            if (max <= 0) continue;//当前订单行的明细已全部分配
            List<OutboundOutDetailBatchstock> diseds = new LinkedList<>();
            // Only when the bill's allocation status is "1" are existing status-10 allocation rows
            // loaded and their quantity taken off the need. Plan 10, shipped 2 and allocated 3
            // leave a need of 5; with any other status the need stays 8 and no existing rows are
            // merged.
            if (disStatus.equals("1")) {
                diseds = batchstockService.queryBatchStock(new OutboundOutDetailBatchstock() {{
                    setBillId(detail.getBillId());
                    setLineNum(detail.getLineNum());
                    setStatus("10");
                }}, 1, 99999);
                for (OutboundOutDetailBatchstock obs : diseds) {
                    max -= obs.getQty();
                }
            }

            if (max == 0) continue;//已分配完的不再进行分配

            // Candidate stock is looked up by sku, batch code, warehouse and the line's target
            // location, plus owner when the owner parameter is on and vendor for CGTHCKD bills,
            // sorted by batch code so allocation follows that order.
            List<Stock> stocks = stockMapper.queryAll(new Stock() {{
                setSku(detail.getSku());
                setBatchCode(detail.getBatchCode());
                setOwnerId(IsValidOwner(locale) ? main.getOwnerId() : null);
                setWarehouseId(main.getWarehouseId());
                setLocationId(detail.getToLocId());
                if (main.getBillType().equalsIgnoreCase("CGTHCKD")) {
                    setVendorId(main.getVendorId());
                }
                setSortname("batchCode");
            }}, null);
            List<Stock> selectedStocks = disStock(requestContext, stocks, max);
            for (Stock s : selectedStocks) {
                // Each allocated piece is merged into the first existing allocation row that
                // StockEquals accepts; an exception during the comparison counts as no match,
                // which leads to a new row being inserted.
                Optional<OutboundOutDetailBatchstock> optional = diseds.stream().filter(x -> {
                    try {
                        return StockEquals(locale, s, x);
                    } catch (Exception e) {
                        return false;
                    }
                }).findFirst();
                if (optional.isPresent()) {
                    OutboundOutDetailBatchstock existsBatchstock = optional.get();
                    existsBatchstock.setQty(existsBatchstock.getQty() + s.getQty());
                    batchstockService.updateByPrimaryKeySelective(requestContext, existsBatchstock);
                } else {
                    OutboundOutDetailBatchstock data = CreateBatchstock(requestContext, detail.getBillId(), detail.getBillCode(), detail.getLineNum(), s);
                    batchstockService.insertSelective(requestContext, data);
                }
                // The lock log carries the amount taken from that stock row, as left in its qty by
                // disStock.
                updateStockLockLogs.add(createOutboundOutStockLockLog(main, s, detail.getLineNum(), s.getQty(), "发运单处理锁库存"));
            }
            if (selectedStocks.size() > 0) {
                // qtyPlanOut grows by the total allocated in this call; reduce().get() cannot fail
                // here because the list is known to be non-empty.
                detail.setQtyPlanOut((detail.getQtyPlanOut() == null ? 0 : detail.getQtyPlanOut()) +
                        selectedStocks.stream().map(x -> x.getQty()).reduce((x, y) -> x + y).get());
                detail.set__status("update");
                updateOutDetails.add(detail);
            }
        }
        if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
        if (updateOutDetails.size() > 0) detailService.batchUpdate(requestContext, updateOutDetails);
        // The result is computed from the in-memory detail objects, so lines skipped above still
        // count with their loaded values.
        if (details.stream().allMatch(x -> x.getQtyPlanOut() == null || x.getQtyPlanOut().doubleValue() == 0d)) return 0L;
        if (details.stream().allMatch(x -> x.getQtyPlanOut() != null && x.getQtyPlanOut().equals((x.getQtyPlan() == null ? 0 : x.getQtyPlan()) - (x.getQtyOut() == null ? 0 : x.getQtyOut()))))
            return 2L;
        return 1L;
    }

    /**
     * Maps the counts from getDistributionBatchStatus to a code: "1" when count is above zero, "2"
     * when haveBatchDetail is zero, "0" otherwise; a missing key in the map throws.
     */
    @Override
    public String GetDistributionBatchStatus(IWMSRequest requestContext, Locale locale, Long billId) {
        HashMap result = batchstockService.getDistributionBatchStatus(billId);
        if (Long.parseLong(result.get("count").toString()) > 0) return "1";
        if (Long.parseLong(result.get("haveBatchDetail").toString()) == 0) return "2";
        return "0";
    }

    /**
     * Lowers or removes allocation rows of one detail line in one transaction; the line is taken
     * from the first row's bill id and line number. For each changed row the difference is moved
     * from qtyLock back to qtyvalid on its stock row, taken off the line's qtyPlanOut and logged
     * as a negative lock log. Allocation 5 lowered to 3 gives a difference of 2: lock -2,
     * available +2, planned-out -2 and a log of -2.
     */
    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public void UpdateDistributionBatch(IWMSRequest requestContext, Locale locale, List<OutboundOutDetailBatchstock> datas) throws Exception {
        if (datas == null || datas.size() == 0)
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nodata"));

        // The detail line is found through queryDetailAll by bill id and line number; no match
        // stops the call with the lostbill message.
        Optional<OutboundOutDetail> optDetail = detailService.queryDetailAll(new OutboundOutDetail() {{
            setBillId(datas.get(0).getBillId());
            setLineNum(datas.get(0).getLineNum());
        }}).stream().findFirst();
        if (optDetail.isPresent() == false)
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.lostbill"));
        OutboundOutDetail detail = optDetail.get();
        OutboundOut main = service.selectByPrimaryKey(requestContext, new OutboundOut() {{
            setId(detail.getBillId());
        }});
        // The submitted quantities together may not exceed what the line currently has planned for
        // shipping.
        Double max = detail.getQtyPlanOut();
        Double curr = 0d;
        for (OutboundOutDetailBatchstock commit : datas)
            curr += commit.getQty();
        if (curr > max)
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.overqty"));
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        for (OutboundOutDetailBatchstock commit : datas) {
            // A null status is set to "" so the equalsIgnoreCase checks below work on every
            // submitted row.
            if (commit.get__status() == null) commit.set__status("");
            List<OutboundOutDetailBatchstock> diseds = batchstockService.queryBatchStock(new OutboundOutDetailBatchstock() {{
                setId(commit.getId());
            }}, 1, 1);
            if (diseds.size() == 0)
                throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.lostdata"));
            OutboundOutDetailBatchstock refBatchstock = diseds.stream().findFirst().get();
            // Rows can only shrink: a row that is not being deleted may not ask for more than it
            // currently holds.
            if (commit.get__status().equalsIgnoreCase("delete") == false && commit.getQty() > refBatchstock.getQty())
                throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.overdisqty"));

            //当前需要减掉多少锁库存
            Double diff = commit.get__status().equalsIgnoreCase("delete") ? refBatchstock.getQty() : refBatchstock.getQty() - commit.getQty();
            // Rows whose quantity does not change are skipped without touching stock or logs.
            if (diff == 0) continue;

            // The stock row is found with the allocation row's full key including owner; none
            // found throws with the goods name.
            List<Stock> stocks = stockMapper.queryAll(createQueryStockForBatchstock(locale, refBatchstock), null);
            if (stocks.size() == 0) {
                throw new Exception(String.format(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nostockqty"), getGoodsName(requestContext, refBatchstock.getGoodsId())));
            }
            Stock mapStock = stocks.get(0);
            mapStock.setQtyLock(mapStock.getQtyLock() - diff);
            mapStock.setQtyvalid(mapStock.getQtyvalid() + diff);

            refBatchstock.setQty(commit.getQty());

            detail.setQtyPlanOut(detail.getQtyPlanOut() - diff);
            updateStockLockLogs.add(createOutboundOutStockLockLog(main, mapStock, commit.getLineNum(), -1d * diff, "发运单处理减库存"));

            stockService.updateByPrimaryKeySelective(requestContext, mapStock);
            batchstockService.updateByPrimaryKeySelective(requestContext, refBatchstock);

            // A deleted row is removed by the key of the submitted object; other rows are saved
            // with their new quantity.
            if (commit.get__status().equalsIgnoreCase("delete"))
                batchstockService.deleteByPrimaryKey(commit);
            else
                batchstockService.updateByPrimaryKeySelective(requestContext, refBatchstock);
        }
        // The detail line is saved once after all rows, carrying the sum of all differences; lock
        // logs are batch-written even when the list is empty.
        detailService.updateByPrimaryKeySelective(requestContext, detail);
        stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
    }

    /**
     * Turns scanned serial numbers into locked serial orders for one detail line in one
     * transaction. The line must exist and must not be in status 1 or 100. Matching serial stock
     * is resolved by serial numbers, sku, the bill's warehouse and the line's target location,
     * then checked against the bill's vendor, and one "add" serial order in status 10 is built per
     * row and locked through ModifySerialOrder.
     */
    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public List<SerialOrder> GetSerialOrderIfSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNumbers, Long billId, String billCode, String lineNum, String billType, String sku) throws Exception {
        List<OutboundOutDetail> details = detailService.select(requestContext, new OutboundOutDetail() {{
            setBillId(billId);
            setLineNum(lineNum);
        }}, 1, 1);
        if (details.size() <= 0)
            throw new Exception(commonService.showMsg(locale, "error.outboundout.nodetailrow"));
        if (details.get(0).getStatus().equals("1") || details.get(0).getStatus().equals("100"))
            throw new Exception(commonService.showMsg(locale, "error.outboundout.out.errorrowstatus"));

        OutboundOut out = service.selectByPrimaryKey(requestContext, new OutboundOut() {{
            setId(billId);
        }});

        // Serial stock resolution is delegated to orderSerialNumberService, so what counts as a
        // match is decided there.
        List<SerialStock> stocks = orderSerialNumberService.getSerialStock(requestContext, locale, serialNumbers, sku, out.getWarehouseId(), details.get(0).getToLocId());

        //特殊验证
        SpecialValidSerialStocks(locale, out, stocks);

        List<SerialOrder> results = new LinkedList<>();
        for (SerialStock ss : stocks) {
            SerialOrder so = new SerialOrder() {{
                setBillId(billId);
                setLineNum(lineNum);
                setBillCode(billCode);
                setBillType(out.getBillType());
                setBatchId(ss.getBatchId());
                setBatchCode(ss.getBatchCode());
                setCidId(ss.getCidId());
                setCidCode(ss.getCidCode());
                setWarehouseId(ss.getWarehouseId());
                setWarehousecode(ss.getWarehouseCode());
                setLocationId(ss.getLocationId());
                setLocationCode(ss.getLocationCode());
                setGoodsId(ss.getGoodsId());
                setBoxId(ss.getBoxId());
                setBoxCode(ss.getBoxCode());
                setOwnerId(ss.getOwnerId());
                setOwnercode(ss.getOwnerCode());
                setEnabledFlag("Y");
                setQty(ss.getQty());
                setSku(ss.getSku());
                setSerialCode(ss.getSerialCode());
                setSerialCodeSecond(ss.getSerialCodeSecond());
                setSerialId(ss.getSerialId());
                setSerialStockId(ss.getId());
                setStatus(10l);
                set__status("add");
            }};
            results.add(so);
        }
        // Locking happens before the read-back, so the returned rows reflect the locked state.
        ModifySerialOrder(requestContext, locale, results);
        List<Long> ids = new LinkedList<>();
        for (SerialOrder so : results)
            ids.add(so.getId());
        // The saved serial orders are read back by the ids found on the same objects after
        // ModifySerialOrder has written them.
        return serialOrderService.queryAllByIds(requestContext, ids);
    }

    /**
     * 特殊验证序列号库存
     *
     * @param locale
     * @param out
     * @param serialStocks
     * @throws Exception
     */
    private void SpecialValidSerialStocks(Locale locale, OutboundOut out, List<SerialStock> serialStocks) throws Exception {
        //采购退货出库，供应商校验
        if (out.getBillType().equals("CGTHCKD") && Utils.IsNotNull(out.getVendorCode())) {
            // For CGTHCKD bills with a vendor code, every serial must carry the bill's vendor id,
            // compared null-safely.
            List<SerialStock> diff = serialStocks.stream().filter(x -> !Util.equals(x.getVendorId(), out.getVendorId())).collect(Collectors.toList());
            if (diff != null && diff.size() > 0) {
                // Mismatches are listed as serial code and second code joined with "|", one serial
                // per line using the system line separator, and inserted into the localized
                // message.
                String tips = diff.stream().map(x -> x.getSerialCode() + "|" + x.getSerialCodeSecond()).reduce((x, y) -> x + System.getProperty("line.separator") + y).get();
                throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.diffvendor"), tips));
            }
        }
    }

    /**
     * Locks or unlocks serial stock for serial orders in one transaction. An "add" row moves its
     * quantity from qtyvalid into qtyLock on both the serial stock and the stock row and raises
     * the line's qtyPlanOut; a "delete" row does the reverse. Rows with any other status are not
     * processed here but are still passed to the serial order batch write at the end.
     */
    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public void ModifySerialOrder(IWMSRequest requestContext, Locale locale, List<SerialOrder> serialOrders) throws Exception {
        List<SerialStock> updateSerialStocks = new LinkedList<>();
        List<Stock> updateStocks = new LinkedList<>();
        Map<String, OutboundOutDetail> updateOutDetails = new LinkedHashMap<>();
        Map<Long, OutboundOut> cacheOutboundOuts = new LinkedHashMap<>();
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<>();
        for (SerialOrder so : serialOrders) {
            // Only add and delete rows change stock; update rows and rows without a change are
            // passed through.
            if (so.get__status().equalsIgnoreCase("add") || so.get__status().equalsIgnoreCase("delete")) {
                SerialStock mapSerialStock = getSerialStockForSerialOrder(requestContext, so);
                // Detail lines are cached under "billId|lineNum", so several serials on one line
                // add up on the same object and the line is written once.
                String key = String.format("%s|%s", so.getBillId().toString(), so.getLineNum());
                OutboundOutDetail updateOutDetail = updateOutDetails.get(key);
                String currTips = ((so.getSerialCode() != null ? so.getSerialCode() : "") + "|" + (so.getSerialCodeSecond() != null ? so.getSerialCodeSecond() : ""));
                if (updateOutDetail == null) {
                    Optional<OutboundOutDetail> opt = detailService.select(requestContext, new OutboundOutDetail() {{
                        setBillId(so.getBillId());
                        setLineNum(so.getLineNum());
                    }}, 1, 1).stream().findFirst();
                    if (opt.isPresent() == false)
                        throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nooutdetaildata"), currTips));
                    updateOutDetail = opt.get();
                    updateOutDetail.set__status("update");
                    updateOutDetails.put(key, updateOutDetail);
                }
                if (updateOutDetail.getStatus().equals("1") || updateOutDetail.getStatus().equals("100"))
                    throw new Exception(commonService.showMsg(locale, "error.outboundout.statuserror"));
                // The signed quantity drives every change below: add with qty 1 gives +1, delete
                // with qty 1 gives -1.
                Long opQty = so.get__status().equalsIgnoreCase("add") ? so.getQty() : so.getQty() * -1;
                if (so.get__status().equalsIgnoreCase("add") && opQty > mapSerialStock.getQtyvalid())
                    throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.noenoughtqty"), currTips));

                // An add may not exceed the serial stock's qtyvalid; the stock row behind the
                // serial is then looked up, and none found throws with the serial codes.
                Stock mapStock = getStockForSerialStock(requestContext, locale, mapSerialStock, currTips);

                //如果为删除行为，则开始释放库存
                mapStock.setQtyLock(mapStock.getQtyLock() + opQty);
                mapStock.setQtyvalid(mapStock.getQtyvalid() - opQty);

                mapSerialStock.setQtyLock(mapSerialStock.getQtyLock() + opQty);
                mapSerialStock.setQtyvalid(mapSerialStock.getQtyvalid() - opQty);
                mapSerialStock.set__status("update");
                mapStock.set__status("update");
                updateSerialStocks.add(mapSerialStock);
                updateStocks.add(mapStock);

                // A null qtyPlanOut is treated as zero before the signed quantity is added, so the
                // first add on such a line gives 1.
                Double qtyPlanOut = updateOutDetail.getQtyPlanOut() == null ? 0 : updateOutDetail.getQtyPlanOut();
                updateOutDetail.setQtyPlanOut(qtyPlanOut + opQty);

                // Bill headers are cached by bill id so each header is read once per call.
                OutboundOut main = cacheOutboundOuts.get(so.getBillId());
                if (main == null) {
                    main = service.selectByPrimaryKey(requestContext, new OutboundOut() {{
                        setId(so.getBillId());
                    }});
                    cacheOutboundOuts.put(so.getBillId(), main);
                }
                OutboundOut finalMain = main;
                // Both a serial lock log and a stock lock log are queued, with a lock remark for
                // positive quantities and a deduction remark for negative ones.
                SerialStockLockLog ssl = createSerialStockLockLog(x -> {
                    x.setCompanyCode(finalMain.getCompanyCode());
                    x.setCompanyId(finalMain.getCompanyId());
                    x.setUnitCode(finalMain.getUnitCode());
                    x.setUnitId(finalMain.getUnitId());
                    x.setTableName("ord_outbound_out");
                    x.setRemark(opQty > 0 ? "发运单处理锁库存" : "发运单处理减库存");
                    return x;
                }, so, opQty);
                updateSerialStockLocklogs.add(ssl);
                updateStockLockLogs.add(createOutboundOutStockLockLog(main, mapStock, updateOutDetail.getLineNum(), Double.valueOf(opQty), opQty > 0 ? "发运单处理锁库存" : "发运单处理减库存"));
            } else {
                //不处理
            }
        }
        // Write order is serial stock, stock, serial orders, detail lines, then both kinds of lock
        // logs, all inside the caller's transaction.
        if (updateSerialStocks.size() > 0) serialStockService.batchUpdate(requestContext, updateSerialStocks);
        if (updateStocks.size() > 0) stockService.batchUpdate(requestContext, updateStocks);
        if (serialOrders.size() > 0) serialOrderService.batchUpdate(requestContext, serialOrders);
        if (updateOutDetails.size() > 0)
            detailService.batchUpdate(requestContext, updateOutDetails.values().stream().collect(Collectors.toList()));
        if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
        if (updateSerialStockLocklogs.size() > 0)
            serialStockLockLogService.batchUpdate(requestContext, updateSerialStockLocklogs);
    }

    /**
     * Handles a handheld scan against a notice order found by sync bill id, in one transaction.
     * Validation problems come back as a message string with nothing written, while inconsistent
     * write sets throw and roll back; success returns an empty string. A scan is either a
     * container code, taking all its available stock and serials, or one serial with its sku.
     * Remaining need per sku and per line is plan minus what was already scanned, and the matching
     * serials are assigned to lines, locked and recorded on a shipping bill that is reused or
     * created.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String pdaOutCompleteOrder(IWMSRequest request, OutboundOut mainObj) throws Exception {
        // Both a detail list and a serial list are required, and only their first entries are
        // read.
        if (mainObj == null || mainObj.getOutboundOutDetailList() == null || mainObj.getOutboundOutDetailList().size() <= 0 ||
                mainObj.getSerialOrderList() == null || mainObj.getSerialOrderList().size() <= 0)
            return commonService.showMsg(Locale.getDefault(), "error.orderdetailnotexist");
        OutboundOrder outboundOrder = null;
        List<OutboundOrderDetail> outboundOrderDetailList = new ArrayList<>();

        // Without a sync bill id nothing is looked up and a prompt message is returned.
        if (!Utils.IsNotNull(mainObj.getSyncBillId())) return "请扫描同步单号！";

        List<OutboundOrder> outboundOrderList = outboundOrderMapper.select(new OutboundOrder() {{
            setSyncBillId(mainObj.getSyncBillId());
        }});
        // Only notice orders with a numeric status from 10 up to but not including 100 are
        // eligible, and the first one is used; a non-numeric status makes Integer.valueOf throw.
        outboundOrderList = outboundOrderList.stream().filter(x -> Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100).collect(Collectors.toList());
        if (outboundOrderList == null || outboundOrderList.size() <= 0) return "单号：" + mainObj.getSyncBillId() + " 不存在或已发货！";

        outboundOrder = outboundOrderList.get(0);
        OutboundOrderDetail orderDetail = new OutboundOrderDetail();
        orderDetail.setBillId(outboundOrder.getId());
        outboundOrderDetailList = orderDetailMapper.select(orderDetail);
        if (outboundOrderDetailList == null || outboundOrderDetailList.size() <= 0)
            return "单号：" + mainObj.getSyncBillId() + " 没有原始单据明细！";

        OutboundOutDetail outboundOutDetailObj = mainObj.getOutboundOutDetailList().get(0);
        SerialOrder serialOrderObj = mainObj.getSerialOrderList().get(0);
        // A scan needs either a container code or both a sku and a serial code; a partial single
        // scan gets its own message.
        if (!Utils.IsNotNull(outboundOutDetailObj.getFromCidCode()) && !Utils.IsNotNull(outboundOutDetailObj.getSku()) && !Utils.IsNotNull(serialOrderObj.getSerialCode()))
            return "请扫描二级码/一级码！";

        if (!Utils.IsNotNull(outboundOutDetailObj.getFromCidCode()) && (!Utils.IsNotNull(outboundOutDetailObj.getSku()) || !Utils.IsNotNull(serialOrderObj.getSerialCode())))
            return "一级码信息不完整！";

        Stock stock_dto = new Stock();
        stock_dto.setWarehouseId(outboundOrder.getWarehouseId());
        stock_dto.setOwnerId(outboundOrder.getOwnerId());

        SerialStock serialStock_dto = new SerialStock();
        serialStock_dto.setWarehouseId(outboundOrder.getWarehouseId());
        serialStock_dto.setOwnerId(outboundOrder.getOwnerId());

        List<Stock> stockList = null;
        List<SerialStock> serialStockList = null;
        List<SerialOrder> lk_SerialOrders = new LinkedList<>();
        List<SerialStock> lk_SerialStocks = new LinkedList<>();
        List<SerialStockLockLog> lk_SerialStockLockLogs = new LinkedList<>();
        List<StockLockLog> stockLockLogList = new ArrayList<>();
        List<StockLockLog> lk_StockLockLogs = new LinkedList<>();
        List<Stock> lk_Stocks = new LinkedList<>();
        List<OutboundOutDetail> outboundOutDetailList = new ArrayList<>();
        List<OutboundOutDetail> lk_OutboundOutDetails = new LinkedList<>();
        List<SerialStocklog> stocklogList = new ArrayList<>();

        List<String> skuList = outboundOrderDetailList.stream().map(j -> j.getSku()).distinct().collect(Collectors.toList());
        // Container scans and single-serial scans share the code below; this flag switches the
        // per-sku limits that apply only to container scans.
        boolean isCidOut = true;
        // Container scan: the container must exist, and stock and serial stock in it are kept only
        // when qtyvalid truncates to at least 1, so a row with 0.5 available is ignored.
        if (Utils.IsNotNull(outboundOutDetailObj.getFromCidCode())) {
            Container container = containerMapper.selectOne(new Container() {{
                setCidCode(outboundOutDetailObj.getFromCidCode());
            }});
            if (container == null) return "二级码：" + outboundOutDetailObj.getFromCidCode() + " 不存在！";

            stock_dto.setCidId(container.getId());
            stock_dto.setCidCode(container.getCidCode());
            stockList = stockMapper.select(stock_dto).stream().filter(x -> x.getQtyvalid().intValue() > 0).collect(Collectors.toList());
            if (stockList == null || stockList.size() <= 0) return "二级码：" + container.getCidCode() + " 没有可用的库存！";

            serialStock_dto.setCidId(container.getId());
            serialStock_dto.setCidCode(container.getCidCode());
            serialStockList = serialStockMapper.select(serialStock_dto).stream().filter(x -> x.getQtyvalid().intValue() > 0).collect(Collectors.toList());
            if (serialStockList == null || serialStockList.size() <= 0)
                return "二级码：" + container.getCidCode() + " 没有可用的序列号库存！";

            // At least one sku held in the container must appear on the notice order, or there is
            // nothing to ship from it.
            List<String> stockSkuList = stockList.stream().map(x -> x.getSku()).distinct().collect(Collectors.toList());
            boolean isExistsSku = false;
            for (String item : stockSkuList) {
                if (skuList.contains(item)) {
                    isExistsSku = true;
                    break;
                }
            }
            if (!isExistsSku) return "二级码：" + container.getCidCode() + " 没有需要出库的商品！";

            // Serial stock logs already collected for this notice order give the quantities
            // scanned so far, by sku and by line.
            stocklogList = serialStocklogMapper.queryOutDetailCollect(outboundOrder.getId().intValue());
        } else {
            // Single-serial scan: the sku must be on the notice order and exist as enabled goods
            // of the order's owner.
            if (!skuList.contains(outboundOutDetailObj.getSku()))
                return "扫描的物料：" + outboundOutDetailObj.getSku() + " 不存在单据中！";
            Goods goodsdto = new Goods();
            goodsdto.setSku(outboundOutDetailObj.getSku());
            goodsdto.setEnabledFlag("Y");
            goodsdto.setOwnerId(outboundOrder.getOwnerId());
            Goods goods = goodsMapper.queryInfoForInterface(goodsdto);
            if (goods == null) return "物料：" + outboundOutDetailObj.getSku() + " 不存在！";

            stocklogList = serialStocklogMapper.queryOutDetailCollect(outboundOrder.getId().intValue());
            // A serial already present in the scanned logs, compared case-insensitively, is
            // refused as scanned before.
            if (stocklogList.stream().anyMatch(x -> x.getSerialCode().equalsIgnoreCase(serialOrderObj.getSerialCode())))
                return "序列号：" + serialOrderObj.getSerialCode() + " 已扫描！";

            serialStock_dto.setSerialCode(serialOrderObj.getSerialCode());
            serialStockList = serialStockMapper.select(serialStock_dto).stream().filter(x -> x.getQtyvalid().intValue() > 0).collect(Collectors.toList());
            if (serialStockList == null || serialStockList.size() <= 0)
                return "序列号：" + serialOrderObj.getSerialCode() + " 没有可用的库存！";
            // Exactly one available serial stock row must match the serial, and its sku must equal
            // the scanned goods.
            if (serialStockList.size() > 1) return "序列号：" + serialOrderObj.getSerialCode() + " 库存异常！";

            SerialStock serialStock = serialStockList.get(0);
            if (!serialStock.getSku().equalsIgnoreCase(goods.getSku()))
                return "序列号：" + serialStock.getSerialCode() + " 和物料：" + goods.getSku() + " 不匹配！";

            // The stock row is located at the serial's own goods, location, container and box,
            // with the codes normalized through Utils.ObjectToEmpty.
            stock_dto.setGoodsId(serialStock.getGoodsId());
            stock_dto.setLocationId(serialStock.getLocationId());
            stock_dto.setCidId(serialStock.getCidId());
            stock_dto.setBoxId(serialStock.getBoxId());
            stock_dto.setCidCode(Utils.ObjectToEmpty(serialStock.getCidCode()));
            stock_dto.setBoxCode(Utils.ObjectToEmpty(serialStock.getBoxCode()));
            stockList = stockMapper.select(stock_dto).stream().filter(x -> x.getQtyvalid().intValue() > 0).collect(Collectors.toList());
            if (stockList == null || stockList.size() <= 0)
                return "物料：" + goods.getSku() + " 没有可用的库存！";

            // Notice lines and scanned logs are narrowed to the scanned sku so the need below
            // covers only that goods.
            outboundOrderDetailList = outboundOrderDetailList.stream().filter(x -> x.getSku().equalsIgnoreCase(goods.getSku())).collect(Collectors.toList());
            stocklogList = stocklogList.stream().filter(x -> x.getSku().equalsIgnoreCase(goods.getSku())).collect(Collectors.toList());
            isCidOut = false;
        }

        // Available stock by sku, planned quantity by sku and by line, and scanned quantity by
        // line; the planned maps are reduced by what was scanned below.
        Map<String, Double> stock_amp = stockList.stream().collect(Collectors.groupingBy(Stock::getSku, Collectors.summingDouble(Stock::getQtyvalid)));
        Map<String, Double> old_amp = outboundOrderDetailList.stream().collect(Collectors.groupingBy(OutboundOrderDetail::getSku, Collectors.summingDouble(OutboundOrderDetail::getQtyPlan)));
        Map<String, Double> old_line_amp = outboundOrderDetailList.stream().collect(Collectors.groupingBy(OutboundOrderDetail::getLineNum, Collectors.summingDouble(OutboundOrderDetail::getQtyPlan)));
        Map<String, Long> out_line_amp = stocklogList.stream().collect(Collectors.groupingBy(SerialStocklog::getLineNum, Collectors.summingLong(SerialStocklog::getQty)));
        // Remaining need is computed in whole units through intValue. Sku A planned 10 with 7
        // scanned leaves 3; 12 scanned returns an outbound error message instead.
        if (stocklogList != null && stocklogList.size() > 0) {
            Map<String, Long> out_amp = stocklogList.stream().collect(Collectors.groupingBy(SerialStocklog::getSku, Collectors.summingLong(SerialStocklog::getQty)));
            for (Map.Entry<String, Double> entry : old_amp.entrySet()) {
                if (out_amp.containsKey(entry.getKey()) && entry.getValue().intValue() - out_amp.get(entry.getKey()).intValue() < 0)
                    return "物料：" + entry.getKey() + " 出库异常！";
                if (out_amp.containsKey(entry.getKey()))
                    entry.setValue(Double.valueOf(entry.getValue().intValue() - out_amp.get(entry.getKey()).intValue()));
            }
            for (Map.Entry<String, Double> entry : old_line_amp.entrySet()) {
                if (out_line_amp.containsKey(entry.getKey()) && entry.getValue().intValue() - out_line_amp.get(entry.getKey()).intValue() < 0)
                    return "物料：" + entry.getKey() + " 出库异常！";
                if (out_line_amp.containsKey(entry.getKey()))
                    entry.setValue(Double.valueOf(entry.getValue().intValue() - out_line_amp.get(entry.getKey()).intValue()));
            }
        }
        // Entries with nothing left are dropped, so both maps hold only open needs.
        RemoveMap(old_amp);
        RemoveMap(old_line_amp);

        // With no open need the scan ends with the no-lines message and nothing is written.
        if (old_amp != null && old_amp.size() > 0) {
            // For container scans, the available stock of each needed sku may not exceed its
            // remaining need; remaining 3 against 5 in the container returns the exceeds-need
            // message. For single-serial scans the isCidOut guard bypasses the check.
            for (Map.Entry<String, Double> entry : stock_amp.entrySet()) {
                if (old_amp.containsKey(entry.getKey())) {
                    int qtyValid = isCidOut ? old_amp.get(entry.getKey()).intValue() : 1;
                    if (isCidOut && skuList.contains(entry.getKey()) && entry.getValue().intValue() > qtyValid)
                        return "二级码超出需求数！";
                }
            }

            // The same limit is applied to the serial stock in the container, summed by sku.
            Map<String, Long> serial_amp = serialStockList.stream().collect(Collectors.groupingBy(SerialStock::getSku, Collectors.summingLong(SerialStock::getQtyvalid)));
            for (Map.Entry<String, Long> entry : serial_amp.entrySet()) {
                if (old_amp.containsKey(entry.getKey())) {
                    int qtyValid = isCidOut ? old_amp.get(entry.getKey()).intValue() : 1;
                    if (isCidOut && skuList.contains(entry.getKey()) && entry.getValue().intValue() > qtyValid)
                        return "二级码超出需求数！";
                }
            }

            // Reuses an open shipping bill for the notice order or builds a new one; an existing
            // bill is saved with the new audit stamp, and a new one is inserted.
            OutboundOut outboundOut_dto = new OutboundOut();
            outboundOut_dto.setSourceBillId(outboundOrder.getId());
            OutboundOut out = packageOutboundOut(request, outboundOrder, outboundOut_dto);
            if (out.getId() != null && out.getId().intValue() > 0) {
                outboundOutMapper.updateByPrimaryKeySelective(out);
                OutboundOutDetail outboundOutDetail_dto = new OutboundOutDetail();
                outboundOutDetail_dto.setBillId(out.getId());
                outboundOutDetailList = outboundOutDetailMapper.select(outboundOutDetail_dto);
                // A reused bill must still have a detail line with a status from 10 up to but not
                // including 100, or the scan throws and rolls back.
                if (outboundOutDetailList.stream().anyMatch(x -> Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100) == false)
                    throw new Exception("发运单：" + out.getBillCode() + " 状态异常！");

                StockLockLog stockLockLog = new StockLockLog();
                stockLockLog.setBillId(out.getId());
                stockLockLog.setBillCode(out.getBillCode());
                // Existing lock logs of the bill with zero or negative quantity are kept so new
                // deductions can be merged into them instead of adding rows.
                stockLockLogList = stockLockLogMapper.select(stockLockLog).stream().filter(x -> x.getQty().intValue() <= 0).collect(Collectors.toList());
            } else outboundOutMapper.insertSelective(out);

            // Serials are assigned oldest first by creation date.
            serialStockList.sort(Comparator.comparing(WMSDTO::getCreationDate));
            for (SerialStock serialStock : serialStockList) {
                if (!old_amp.containsKey(serialStock.getSku())) continue;
                // Each serial goes to the first line of its own goods in the per-line need map.
                // That is a HashMap, so the line order is unspecified. A line drained to zero is
                // removed, which moves later serials on to the next line of that goods. A serial
                // whose goods has no line need left is skipped.
                List<OutboundOrderDetail> lineDetails = outboundOrderDetailList;
                Optional<String> lineOpt = old_line_amp.keySet().stream().filter(k -> lineDetails.stream().anyMatch(d -> d.getLineNum().equalsIgnoreCase(k) && d.getSku().equalsIgnoreCase(serialStock.getSku()))).findFirst();
                if (!lineOpt.isPresent()) continue;
                String lineNum = lineOpt.get();

                // One serial order of quantity 1 in status 10 per assigned serial, on the bill and
                // line chosen above.
                SerialOrder serialOrder = new SerialOrder();
                serialOrder.setBillId(out.getId());
                serialOrder.setBillCode(out.getBillCode());
                serialOrder.setWarehouseId(out.getWarehouseId());
                serialOrder.setWarehousecode(out.getWarehouseCode());
                serialOrder.setOwnerId(out.getOwnerId());
                serialOrder.setOwnercode(out.getOwnerCode());
                serialOrder.setSku(serialStock.getSku());
                serialOrder.setGoodsId(serialStock.getGoodsId());
                serialOrder.setSerialId(serialStock.getSerialId());
                serialOrder.setSerialCode(serialStock.getSerialCode());
                serialOrder.setSerialStockId(serialStock.getId());
                serialOrder.setLocationId(serialStock.getLocationId());
                serialOrder.setLocationCode(serialStock.getLocationCode());
                serialOrder.setCidId(serialStock.getCidId());
                serialOrder.setCidCode(serialStock.getCidCode());
                serialOrder.setQty(1l);
                serialOrder.setStatus(10l);
                serialOrder.setBillType(out.getBillType());
                serialOrder.setLineNum(lineNum);
                serialOrder.setCreatedBy(request.getEmployeeId());
                serialOrder.setCreationDate(new Date());
                serialOrder.set__status("add");
                lk_SerialOrders.add(serialOrder);

                // The serial stock is set outright to lock 1 and available 0 (qty 1 minus 1),
                // since one serial is one unit.
                serialStock.setQtyLock(serialOrder.getQty());
                serialStock.setQtyvalid(serialOrder.getQty() - 1l);
                serialStock.setLastUpdatedBy(request.getEmployeeId());
                serialStock.setLastUpdateDate(new Date());
                serialStock.set__status("update");
                lk_SerialStocks.add(serialStock);

                // The matching serial lock log records -1 with the bill, line, source order and
                // the serial's location keys.
                SerialStockLockLog serialStockLockLog = new SerialStockLockLog();
                serialStockLockLog.setSyncBillId(out.getSyncBillId());
                serialStockLockLog.setBillId(out.getId());
                serialStockLockLog.setBillCode(out.getBillCode());
                serialStockLockLog.setLineNum(serialOrder.getLineNum());
                serialStockLockLog.setSourceBillId(outboundOrder.getId());
                serialStockLockLog.setSourceBillCode(outboundOrder.getBillCode());
                serialStockLockLog.setCompanyId(out.getCompanyId());
                serialStockLockLog.setCompanyCode(out.getCompanyCode());
                serialStockLockLog.setUnitId(out.getUnitId());
                serialStockLockLog.setUnitCode(out.getUnitCode());
                serialStockLockLog.setWarehouseId(out.getWarehouseId());
                serialStockLockLog.setWarehouseCode(out.getWarehouseCode());
                serialStockLockLog.setOwnerId(out.getOwnerId());
                serialStockLockLog.setOwnerCode(out.getOwnerCode());
                serialStockLockLog.setLocationId(serialOrder.getLocationId());
                serialStockLockLog.setLocationCode(serialOrder.getLocationCode());
                serialStockLockLog.setCidId(serialOrder.getCidId());
                serialStockLockLog.setCidCode(serialOrder.getCidCode());
                serialStockLockLog.setBoxId(serialOrder.getBoxId());
                serialStockLockLog.setBoxCode(serialOrder.getBoxCode());
                serialStockLockLog.setSku(serialOrder.getSku());
                serialStockLockLog.setGoodsId(serialOrder.getGoodsId());
                serialStockLockLog.setSerialId(serialOrder.getSerialId());
                serialStockLockLog.setSerialCode(serialOrder.getSerialCode());
                serialStockLockLog.setQty(serialOrder.getQty() * -1l);
                serialStockLockLog.setTableName("ord_outbound_out");
                serialStockLockLog.setUploadflag(0l);
                serialStockLockLog.setRemark("发运单处理减库存");
                serialStockLockLog.setCreatedBy(request.getEmployeeId());
                serialStockLockLog.setCreationDate(new Date());
                serialStockLockLog.set__status("add");
                lk_SerialStockLockLogs.add(serialStockLockLog);

                // Remaining need drops by one for the sku and for the line, and emptied entries
                // are removed.
                old_amp.put(serialStock.getSku(), Double.valueOf(old_amp.get(serialStock.getSku()).intValue() - 1));
                old_line_amp.put(lineNum, Double.valueOf(old_line_amp.get(lineNum).intValue() - 1));
                RemoveMap(old_amp);
                RemoveMap(old_line_amp);
                // The loop stops once no need is left at all.
                if (old_amp == null || old_amp.size() <= 0) break;

                // The loop also stops when none of the skus still needed appear among the scanned
                // serials' skus, since no further serial could be used.
                boolean breakflag = false;
                for (Map.Entry<String, Double> entry : old_amp.entrySet()) {
                    if (serial_amp.containsKey(entry.getKey())) {
                        breakflag = true;
                        break;
                    }
                }
                if (!breakflag) break;
            }

            // Totals of assigned serials per line and per sku, used to update detail lines, lock
            // logs and stock.
            Map<String, Map<String, Long>> serialorder_amp = lk_SerialOrders.stream().collect(Collectors.groupingBy(SerialOrder::getLineNum, Collectors.groupingBy(SerialOrder::getSku, Collectors.summingLong(SerialOrder::getQty))));
            HashMap<String, Long> ht_stock = new HashMap<>();
            for (Stock stock : stockList) {
                Location location = locationMapper.queryAll(new Location() {{
                    setId(stock.getLocationId());
                }}).get(0);

                OutboundOutDetail outDetail = null;
                long stockQty = 0L;
                // For each stock row, every line total of the same sku is applied to it; a total
                // above the row's whole-number qtyvalid throws and rolls back.
                for (Map.Entry<String, Map<String, Long>> entry : serialorder_amp.entrySet()) {
                    for (Map.Entry<String, Long> entry1 : entry.getValue().entrySet()) {
                        if (!entry1.getKey().equalsIgnoreCase(stock.getSku())) continue;
                        if (entry1.getValue().intValue() > stock.getQtyvalid().intValue())
                            throw new Exception("物料：" + stock.getSku() + " 库存扣减失败！");

                        // An open shipping detail for the line and sku (status from 10 up to but
                        // not including 100) has its plan and planned-out raised by the total.
                        List<OutboundOutDetail> outDetailList = outboundOutDetailList.stream().filter(x -> x.getLineNum().equalsIgnoreCase(entry.getKey()) && x.getSku().equalsIgnoreCase(stock.getSku()) && Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100).collect(Collectors.toList());
                        if (outDetailList != null && outDetailList.size() > 0) {
                            outDetail = outDetailList.get(0);
                            outDetail.setQtyPlan(Double.valueOf(outDetail.getQtyPlan().intValue() + entry1.getValue().intValue()));
                            outDetail.setQtyPlanOut(Double.valueOf(outDetail.getQtyPlanOut().intValue() + entry1.getValue().intValue()));
                            outDetail.setLastUpdatedBy(request.getEmployeeId());
                            outDetail.setLastUpdateDate(new Date());
                            outDetail.set__status("update");
                        } else {
                            // Otherwise a new detail in status 10 is built, copying area, location
                            // and container from the notice line with the same line number.
                            OutboundOrderDetail orderDetail1 = outboundOrderDetailList.stream().filter(x -> x.getLineNum().equalsIgnoreCase(entry.getKey())).findFirst().get();
                            outDetail = new OutboundOutDetail();
                            outDetail.setBillId(out.getId());
                            outDetail.setBillCode(out.getBillCode());
                            outDetail.setStatus("10");
                            if (orderDetail1 != null) {
                                outDetail.setFromWhareaId(orderDetail1.getWhareaId());
                                outDetail.setToWhareaId(orderDetail1.getWhareaId());
                                outDetail.setFromWhareaCode(orderDetail1.getWhareacode());
                                outDetail.setToWhareaCode(orderDetail1.getWhareacode());
                                outDetail.setFromLocId(orderDetail1.getLocationId());
                                outDetail.setToLocId(orderDetail1.getLocationId());
                                outDetail.setFromLocCode(orderDetail1.getLocationCode());
                                outDetail.setToLocCode(orderDetail1.getLocationCode());
                                outDetail.setFromCidId(orderDetail1.getCidId());
                                outDetail.setFromCidCode(orderDetail1.getCidCode());
                                outDetail.setToCidId(orderDetail1.getCidId());
                                outDetail.setToCidCode(orderDetail1.getCidCode());
                            }
                            outDetail.setLineNum(entry.getKey());
                            outDetail.setGoodsId(stock.getGoodsId());
                            outDetail.setSku(stock.getSku());
                            outDetail.setQtyPlan(entry1.getValue().doubleValue());
                            outDetail.setQtyOut(0d);
                            outDetail.setQtyPlanOut(entry1.getValue().doubleValue());
                            outDetail.setCreatedBy(request.getEmployeeId());
                            outDetail.setCreationDate(new Date());
                            outDetail.set__status("add");
                        }
                        lk_OutboundOutDetails.add(outDetail);

                        // Lock logs are merged by line, sku, location and normalized container and
                        // box codes.
                        StockLockLog stockLockLog = null;
                        List<StockLockLog> lockLogList = stockLockLogList.stream().filter(x -> x.getLineNum().equalsIgnoreCase(entry.getKey()) && x.getSku().equalsIgnoreCase(stock.getSku()) && x.getLocationId().equals(stock.getLocationId()) && Utils.ObjectToEmpty(x.getCidCode()).equals(Utils.ObjectToEmpty(stock.getCidCode())) && Utils.ObjectToEmpty(x.getBoxCode()).equals(Utils.ObjectToEmpty(stock.getBoxCode()))).collect(Collectors.toList());
                        if (lockLogList != null && lockLogList.size() > 0) {
                            stockLockLog = lockLogList.get(0);
                            // A matched lock log becomes more negative by the total: -2 with a
                            // total of 3 gives -5. Without a match a new log is added with the
                            // negated total.
                            stockLockLog.setQty(Double.valueOf(stockLockLog.getQty().intValue() + entry1.getValue().intValue() * -1));
                            stockLockLog.setLastUpdatedBy(request.getEmployeeId());
                            stockLockLog.setLastUpdateDate(new Date());
                            stockLockLog.set__status("update");
                        } else {
                            stockLockLog = new StockLockLog();
                            stockLockLog.setBillId(out.getId());
                            stockLockLog.setBillCode(out.getBillCode());
                            stockLockLog.setSyncBillId(out.getSyncBillId());
                            stockLockLog.setSourceBillId(outboundOrder.getId());
                            stockLockLog.setSourceBillCode(outboundOrder.getBillCode());
                            stockLockLog.setLineNum(entry.getKey());
                            stockLockLog.setCompanyId(out.getCompanyId());
                            stockLockLog.setCompanyCode(out.getCompanyCode());
                            stockLockLog.setUnitId(out.getUnitId());
                            stockLockLog.setUnitCode(out.getUnitCode());
                            stockLockLog.setWarehouseId(out.getWarehouseId());
                            stockLockLog.setWarehouseCode(out.getWarehouseCode());
                            stockLockLog.setOwnerId(out.getOwnerId());
                            stockLockLog.setOwnerCode(out.getOwnerCode());
                            stockLockLog.setLocationId(stock.getLocationId());
                            stockLockLog.setLocationCode(stock.getLocationCode());
                            stockLockLog.setCidId(stock.getCidId());
                            stockLockLog.setCidCode(stock.getCidCode());
                            stockLockLog.setSku(stock.getSku());
                            stockLockLog.setGoodsId(stock.getGoodsId());
                            stockLockLog.setBoxId(stock.getBoxId());
                            stockLockLog.setBoxCode(stock.getBoxCode());
                            stockLockLog.setUploadflag(0l);
                            stockLockLog.setQty(entry1.getValue().doubleValue() * -1);
                            stockLockLog.setTableName("ord_outbound_out");
                            stockLockLog.setRemark("发运单处理减库存");
                            stockLockLog.setCreatedBy(request.getEmployeeId());
                            stockLockLog.setCreationDate(new Date());
                            stockLockLog.set__status("add");
                        }
                        lk_StockLockLogs.add(stockLockLog);

                        // Running totals per sku; here they only show whether any stock was
                        // matched at all.
                        if (ht_stock.containsKey(entry1.getKey())) {
                            ht_stock.put(entry1.getKey(), ht_stock.get(entry1.getKey()) + entry1.getValue());
                        } else ht_stock.put(entry1.getKey(), entry1.getValue());
                        stockQty += entry1.getValue();
                    }
                }
                // The stock row moves the summed total from qtyvalid into qtyLock and is queued
                // only when something was applied to it.
                if (stockQty > 0) {
                    stock.setQtyLock(stock.getQtyLock() + stockQty);
                    stock.setQtyvalid(stock.getQtyvalid() - stockQty);
                    stock.setLastUpdatedBy(request.getEmployeeId());
                    stock.setLastUpdateDate(new Date());
                    stock.set__status("update");
                    lk_Stocks.add(stock);
                }
            }

            // Writes run in a fixed order: details, serial orders, stock, serial stock, lock logs,
            // serial lock logs. Each stage requires the earlier lists to be non-empty, and a
            // missing stage throws with the sync bill id, which rolls back everything written so
            // far.
            if (ht_stock != null && ht_stock.size() > 0) {
                if (lk_OutboundOutDetails != null && lk_OutboundOutDetails.size() > 0) {
                    detailService.batchUpdate(request, lk_OutboundOutDetails);
                    if (lk_SerialOrders != null && lk_SerialOrders.size() > 0) {
                        serialOrderService.batchUpdate(request, lk_SerialOrders);
                        if (lk_Stocks != null && lk_Stocks.size() > 0) {
                            stockService.batchUpdate(request, lk_Stocks);
                            if (lk_SerialStocks != null && lk_SerialStocks.size() > 0) {
                                serialStockService.batchUpdate(request, lk_SerialStocks);
                                if (lk_StockLockLogs != null && lk_StockLockLogs.size() > 0) {
                                    stockLockLogService.batchUpdate(request, lk_StockLockLogs);
                                    if (lk_SerialStockLockLogs != null && lk_SerialStockLockLogs.size() > 0)
                                        serialStockLockLogService.batchUpdate(request, lk_SerialStockLockLogs);
                                    else
                                        throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 序列号库存锁单日志处理异常！");
                                } else
                                    throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 库位库存锁单日志处理异常！");
                            } else
                                throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 序列号库存处理异常！");
                        } else
                            throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 库位库存处理异常！");
                    } else
                        throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 序列号订单明细处理异常！");
                } else
                    throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 发运单明细处理异常！");
            } else
                throw new Exception("同步单号：" + outboundOrder.getSyncBillId() + " 库存扣减失败！");
        } else return "同步单号：" + outboundOrder.getSyncBillId() + " 没有需要出库的明细行！";
        // Reached only after all six write stages succeed.
        return "";
    }

    /**
     * Finds an open shipping bill matching the given example or builds a new one from the notice
     * order; the new bill is not saved here.
     */
    private OutboundOut packageOutboundOut(IWMSRequest request, OutboundOrder outboundOrder, OutboundOut outboundOut) {
        OutboundOut out = null;
        List<OutboundOut> outboundOutList = outboundOutMapper.select(outboundOut);
        // Bills with a numeric status from 10 up to but not including 100 count as open; the first
        // such bill is reused with only its audit stamp refreshed.
        outboundOutList = outboundOutList.stream().filter(x -> Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100).collect(Collectors.toList());
        if (outboundOutList != null && outboundOutList.size() > 0) {
            out = outboundOutList.get(0);
            out.setLastUpdatedBy(request.getEmployeeId());
            out.setLastUpdateDate(new Date());
        } else {
            // A new bill starts in status 65, which falls in the open range, so later scans of the
            // same notice order reuse it; the receiver address goes into attribute4.
            out = new OutboundOut();
            out.setBillCode(createOutboundOutBillCode(outboundOrder.getUnitCode(), outboundOrder.getBillType()));
            out.setBillType(outboundOrder.getBillType());
            out.setBusinessType(outboundOrder.getBusinessType());
            out.setSourceBillId(outboundOrder.getId());
            out.setSourceBillCode(outboundOrder.getBillCode());
            out.setSyncBillId(outboundOrder.getSyncBillId());
            out.setCustomerId(outboundOrder.getCustomerId());
            out.setCustomerCode(outboundOrder.getCustomerCode());
            out.setStatus("65");
            out.setCompanyId(outboundOrder.getCompanyId());
            out.setCompanyCode(outboundOrder.getCompanyCode());
            out.setUnitId(outboundOrder.getUnitId());
            out.setUnitCode(outboundOrder.getUnitCode());
            out.setCompanyId(outboundOrder.getCompanyId());
            out.setCompanyCode(outboundOrder.getCompanyCode());
            out.setWarehouseId(outboundOrder.getWarehouseId());
            out.setWarehouseCode(outboundOrder.getWarehouseCode());
            out.setOwnerId(outboundOrder.getOwnerId());
            out.setOwnerCode(outboundOrder.getOwnerCode());
            out.setBillDate(new Date());
            out.setCreatedBy(request.getEmployeeId());
            out.setCreationDate(new Date());
            out.setLastUpdatedBy(request.getEmployeeId());
            out.setLastUpdateDate(new Date());
            out.setVendorId(outboundOrder.getVendorId());
            out.setVendorCode(outboundOrder.getVendorCode());
            out.setAttribute4(outboundOrder.getReceiverAddress());
        }
        return out;
    }

    /**
     * Removes entries whose value truncates to zero or less, so 0.7 is removed as well as 0 and
     * negatives.
     */
    private void RemoveMap(Map<String, Double> old_amp) {
        Iterator<Map.Entry<String, Double>> iter = old_amp.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Double> entry = iter.next();
            // Removal goes through the iterator so the map can change while it is being walked.
            if (entry.getValue().intValue() <= 0) {
                iter.remove();
            }
        }
    }

    /**
     * Asks the rule service for a bill code for module OUTBOUNDOUT with the given unit code and
     * bill type.
     */
    private String createOutboundOutBillCode(String unitCode, String billType) {
        Hashtable ht = new Hashtable();
        ht.put("modulecode", "OUTBOUNDOUT");
        ht.put("unitcode", unitCode);
        ht.put("billtype", billType);
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        // Uses the first code returned, or an empty string when the service returns none.
        if (billCodeList == null || billCodeList.size() < 1) return "";
        else return billCodeList.get(0);
    }
}
