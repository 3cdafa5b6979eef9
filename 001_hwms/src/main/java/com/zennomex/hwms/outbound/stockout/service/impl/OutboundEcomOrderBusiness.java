/*
 * Manages outbound orders of type OutboundEcomOrder across their whole life in the warehouse
 * system. This covers saving a header with its detail lines and serial numbers, audit and its
 * reversal, cancel and close, receiver updates, and execution into outbound-out bills with their
 * lines. Status strings, compared as text or parsed as integers, gate each step: audit moves an
 * order from 10 to 20, and execution accepts 20, 30 or 80. Pick assignment creates a task header
 * and lines, moves stock from valid to locked quantity, keeps the locked amount in each line's
 * QtyScan and writes lock log rows. Cancelling the assignment deletes those tasks, uses QtyScan to
 * release the lock and returns the order to 20. Bill and task codes come from the rule order flow
 * service by module code, unit code and bill type, and save, audit, unaudit, cancel and close also
 * write an Oplog row.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderBusiness;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailService;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.system.dto.WMSDTO;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jodd.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean. Most dependencies are field-injected, while goodsService and commonService
 * reach OutboundBusiness through the constructor. Throughout the class, commonService.showMsg
 * builds the text of most thrown exceptions from the locale and a message key.
 */
@Service
public class OutboundEcomOrderBusiness extends OutboundBusiness implements IOutboundEcomOrderBusiness {
    @Autowired
    private IOutboundEcomOrderService service;
    @Autowired
    private OutboundEcomOrderMapper outboundEcomOrderMapper;
    @Autowired
    private OutboundEcomOrderDetailMapper outboundEcomOrderDetailMapper;
    /**
     * Hands out every bill code and task code used here; each create...BillCode helper and the
     * task-creating assignmentTask overload query it with a Hashtable of module code, unit code
     * and bill type.
     */
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;
    @Autowired
    private IOutboundEcomOrderDetailService detailService;
    @Autowired
    private IOutboundOutService outService;
    @Autowired
    private OutboundOutMapper outboundOutMapper;
    @Autowired
    private OutboundOutDetailMapper outboundOutDetailMapper;
    @Autowired
    private IOutboundOutDetailService outDetailService;
    @Autowired
    private ISerialOrderService serialOrderService;
    @Autowired
    private UnitMapper unitMapper;
    /**
     * Supplies the common code list that AllowReturnSendPart reads for the partial-send switch.
     */
    @Autowired
    private IObtainCacheService cacheService;
    @Autowired
    private OplogMapper oplogMapper;
    @Autowired
    private WhareaMapper whareaMapper;
    @Autowired
    private TaskxjMapper taskxjMapper;
    @Autowired
    private TaskxjDetailMapper taskxjDetailMapper;
    @Autowired
    private LocationMapper locationMapper;
    @Autowired
    private StockMapper stockMapper;
    @Autowired
    private StockLockLogMapper stockLockLogMapper;

    /**
     * Constructor injection for the two services OutboundBusiness needs; getGoods and
     * commonService, used further down, come from that parent.
     */
    @Autowired
    public OutboundEcomOrderBusiness(IGoodsService goodsService, ICommonService commonService) {
        super(goodsService, commonService);
    }

    /**
     * Asks the rule service for a code under module OUTBOUNDOUT for the given unit and bill type
     * and takes the first one. A null or empty answer yields an empty string instead of an
     * exception, so Execute and packageOutboundOut go on and store an empty bill code.
     */
    private String createOutboundOutBillCode(String unitCode, String billType) {
        Hashtable ht = new Hashtable();
        //必要参数
        ht.put("modulecode", "OUTBOUNDOUT");// 配置头中的单据类型编码
        ht.put("unitcode", unitCode);// 通过界面或者单据上取得作业单元CODE
        ht.put("billtype", billType);// 指定生成的单据取的单据类型 如：INB10
        // 返回参数
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if (billCodeList == null || billCodeList.size() < 1) return "";
        return billCodeList.get(0);
    }

    /**
     * Same lookup as createOutboundOutBillCode but under module OUTBOUNDORDER; CreateOrUpdate uses
     * it to number a new order, and an empty answer again gives an empty string.
     */
    private String createOutboundOrderBillCode(String unitCode, String billType) {
        Hashtable ht = new Hashtable();
        //必要参数
        ht.put("modulecode", "OUTBOUNDORDER");// 配置头中的单据类型编码
        ht.put("unitcode", unitCode);// 通过界面或者单据上取得作业单元CODE
        ht.put("billtype", billType);// 指定生成的单据取的单据类型 如：INB10
        // 返回参数
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if (billCodeList == null || billCodeList.size() < 1) return "";
        return billCodeList.get(0);
    }

    /**
     * Same lookup again under module INBOUNDRECEIPT, with the same empty-string result when no
     * code comes back.
     */
    private String createInboundReceptBillCode(String unitCode, String billType){
        Hashtable ht = new Hashtable();
        //必要参数
        ht.put("modulecode", "INBOUNDRECEIPT");// 配置头中的单据类型编码
        ht.put("unitcode", unitCode);// 通过界面或者单据上取得作业单元CODE
        ht.put("billtype", billType);// 指定生成的单据取的单据类型 如：INB10
        // 返回参数
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if (billCodeList == null || billCodeList.size() < 1) return "";
        return billCodeList.get(0);
    }




    /**
     * Reads common code SYS.PARAMETERS_RETURN_SENDPART for the locale and answers true only when
     * the first entry's value is exactly "Y". A missing entry, or a value such as "y" or "N",
     * gives false. Execute uses it to decide whether an order of bill type CGTHCKD may send less
     * than planned.
     */
    private boolean AllowReturnSendPart(Locale locale) throws Exception {
        Optional<CodeValue> v = cacheService.getCommonCode("SYS.PARAMETERS_RETURN_SENDPART", locale).stream().findFirst();
        if (!v.isPresent()) return false;
        return "Y".equals(v.get().getValue());
    }

    /**
     * Handles both cancel and close of one order, chosen by __status compared without regard to
     * case. Both paths end in the shared tail below: abolish fields, order update, log row, then
     * the closed detail lines.
     */
    @Override
    public void Cancellation(HttpServletRequest request, IWMSRequest requestContext, Locale locale, Long billId, String __status) throws Exception {
        // getSession(false) returns null rather than creating a session; the session is only read
        // later for the employeeId attribute written into AbolishBy.
        HttpSession session = request.getSession(false);

        OutboundEcomOrder order = service.selectByPrimaryKey(requestContext,new OutboundEcomOrder(){{setId(billId);}});

        String commandCode = "";
        String commandName = "";
        List<OutboundEcomOrderDetail> details = new LinkedList<>();
        // Cancel is accepted only when the status string equals 10 and sets the order to status 1.
        // The details list stays empty in this branch, so no detail line is changed by a cancel.
        if (__status.equalsIgnoreCase("cancel")) {
            // 取消操作，只允许初始状态下可执行
            if (!StringUtil.equals(order.getStatus(), "10"))
                throw new Exception(commonService.showMsg(locale, "error.ioboundorder.notinitstatus"));

            // 作废
            commandCode = "CANCEL";
            commandName = "作废";
            order.setStatus("1");
        }
        else if (__status.equalsIgnoreCase("close")) {
            // 关闭操作，只允许新建状态以上

            if ((Integer.valueOf(order.getStatus()) < 10) || (Integer.valueOf(order.getStatus()) == 100))
                throw new Exception(commonService.showMsg(locale, "不符合关闭单据的条件！"));

            // Reaching this point means the status parsed as an integer of at least 10 and not
            // 100. For example, 30 passes while 1, 2 or 100 were refused just above; a non-numeric
            // status throws NumberFormatException from Integer.valueOf.
            commandCode = "CLOSE";
            commandName = "关闭";

            // 不是新建的出库单，则检查是否有未到发货的订单
            if (!order.getStatus().equalsIgnoreCase("10")) {
                // Only an order already past 10 runs this query. Any outbound-out bill sourced
                // from this order whose numeric status lies from 10 up to 99 blocks the close,
                // while bills at 100 or below 10 do not.
                List<OutboundOut> outboundOutList = outboundOutMapper.select(new OutboundOut(){{setSourceBillId(billId);}});
                if (outboundOutList != null && outboundOutList.size() > 0 && outboundOutList.stream()
                        .anyMatch(x -> (Integer.valueOf(x.getStatus()) >= 10 && Integer.valueOf(x.getStatus()) < 100)))
                    throw new Exception(commonService.showMsg(locale, "请先关闭没有发运的订单行！"));
            }

            // 更新出库单
            order.setStatus("2");
            order.setObjectVersionNumber(null);

            // Lines whose numeric status is below 80 are set to status 2, marked update and
            // stamped with the current employee and time, for example a line at 45 but not one at
            // 80. They are collected into details and written by batchUpdate after the order and
            // its log row.
            List<OutboundEcomOrderDetail> orderDetails = outboundEcomOrderDetailMapper.select(new OutboundEcomOrderDetail(){{setBillId(order.getId());}});
            orderDetails.forEach( x -> {
                    if (Integer.valueOf(x.getStatus()) < 80) {
                        x.setStatus("2");
                        x.setObjectVersionNumber(null);
                        x.set__status("update");
                        x.setLastUpdatedBy(requestContext.getEmployeeId());
                        x.setLastUpdateDate(new Date());
                        details.add(x);
                    }
                }
            );

             }

        // Both cancel and close record who and when. AbolishBy is the session attribute
        // concatenated into a string, so a missing attribute stores the text "null".
        order.setAbolishBy(""+session.getAttribute("employeeId"));
        order.setAbolishDate(new Date());
        service.updateByPrimaryKey(requestContext, order);
        // The log row records CANCEL or CLOSE against the order's id, bill code, menu and table
        // fields, together with the request's client IP and computer name.
        Oplog op = new Oplog();
        op.setKeyId((new Long(order.getId())));
        op.setKeyCode(order.getBillCode());
        op.setMenuId(order.getMenuID());
        op.setMenuCode(order.getMenuCode());
        op.setMenuName(order.getMenuName());
        op.setTableName(order.getTableName());
        op.setCommandCode(commandCode);
        op.setCommandName(commandName);
        op.setCreatedBy(requestContext.getUserId());
        op.setIp(Utils.getIpAddress(request));
        op.setClientName(requestContext.getComputerName());
        oplogMapper.insertSelective(op);
        if (details != null && details.size() > 0)
            detailService.batchUpdate(requestContext, details);
    }

    /**
     * Moves a batch of orders from 10 to 20 in one transaction. The mapper query receives all ids
     * and "10", and any order it returns stops the batch before anything changes; the message
     * joins those order objects with commas, so it shows their toString text. Each order is then
     * saved selectively and must report exactly one row, otherwise every earlier order in the
     * batch rolls back as well.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void Audit(HttpServletRequest request, IWMSRequest requestContext, Locale locale, List<OutboundEcomOrder> outboundOrderList) throws Exception {
        List<OutboundEcomOrder> unvalidStatusOrders = outboundEcomOrderMapper.getUntargetStatusByBillId(outboundOrderList.stream().map(WMSDTO::getId).collect(Collectors.toList()),"10");
        if (unvalidStatusOrders != null && unvalidStatusOrders.size() > 0){
            throw new Exception(
                    String.format(commonService.showMsg(locale,
                            "error.ordercodenotiinitstatus"), StringUtil.join(unvalidStatusOrders.toArray(), ",")));
        }
        for (OutboundEcomOrder outboundOrder :outboundOrderList){
            outboundOrder.setStatus("20");
            if (1 != outboundEcomOrderMapper.updateByPrimaryKeySelective(outboundOrder)){
                throw new Exception(commonService.showMsg(locale, "error.ordersavefailed"));
            }
            // One AUDIT log row per order, built from the menu and table fields carried on the
            // incoming DTO rather than a reloaded row.
            Oplog op = new Oplog();
            op.setKeyId(outboundOrder.getId());
            op.setKeyCode(outboundOrder.getBillCode());
            op.setMenuId(outboundOrder.getMenuID());//功能ID
            op.setMenuCode(outboundOrder.getMenuCode());//菜单code
            op.setMenuName(outboundOrder.getMenuName());//菜单名
            op.setCommandCode("AUDIT"); //操作编码
            op.setCommandName("审核");           //操作名称
            op.setCreatedBy(requestContext.getUserId()); //用户id
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(outboundOrder.getTableName());
            oplogMapper.insertSelective(op);
        }
    }

    /**
     * Reverses audit order by order. Each order is reloaded and must be at status 20; the log row
     * is written first, then the order goes back to 10. Because the status check sits inside the
     * loop, a later order at the wrong status throws and the transaction rolls back the earlier
     * ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void UnAudit(HttpServletRequest request, IWMSRequest requestContext, Locale locale, List<OutboundEcomOrder> outboundEcomOrderList) throws Exception {

        for (OutboundEcomOrder dto : outboundEcomOrderList) {
            OutboundEcomOrder order = service.selectByPrimaryKey(requestContext,new OutboundEcomOrder(){{setId(dto.getId());}});

            if (!StringUtil.equals(order.getStatus(), "20"))
                throw new Exception(commonService.showMsg(locale, "error.ioboundorder.notauditstatus"));

            oplogMapper.insertSelective(new Oplog() {{setKeyId(order.getId());
                setKeyCode(order.getBillCode());
                setMenuId(order.getMenuID());//功能ID
                setMenuCode(order.getMenuCode());//菜单code
                setMenuName(order.getMenuName());//菜单名
                setCommandCode("UNAUDIT"); //操作编码
                setCommandName("反审");           //操作名称
                setCreatedBy(requestContext.getUserId()); //用户id
                setIp(Utils.getIpAddress(request));
                setClientName(requestContext.getComputerName());
                setTableName(order.getTableName()); }});

            // AuditBy becomes an empty string while AuditDate becomes null; the reloaded row is
            // then written with updateByPrimaryKey rather than the selective variant.
            order.setStatus("10");
            order.setAuditBy("");
            order.setAuditDate(null);
            service.updateByPrimaryKey(requestContext, order);
        }
    }

    /**
     * Validates the serial numbers sent for one detail line and sets its SerialOrderCount. If the
     * line is marked delete, its serials are only marked delete too and nothing else is checked.
     * Goods whose serial type is neither 1 nor 3 must carry no serials, else the error names the
     * line number. For types 1 and 3, a line with no serials passes and keeps a count of 0.
     */
    private void ValidSerial(IWMSRequest requestContext, Locale locale, Map<Long, Goods> goodsInfo, OutboundEcomOrderDetail mapDetail, List<SerialOrder> serialOrders) throws Exception {
        Long goodsId = mapDetail.getGoodsId();
        if (mapDetail.get__status().equals("delete")) {
            for (SerialOrder so : serialOrders) {
                so.set__status("delete");
            }
            return;
        }

        mapDetail.setSerialOrderCount(0l);
        Goods mapGoods = getGoods(requestContext, goodsId);
        if (!mapGoods.getSerialType().equals("1") && !mapGoods.getSerialType().equals("3")) {
            if (serialOrders.size() > 0)
                throw new Exception(String.format(commonService.showMsg(locale, "error.serial.overserial"),
                        mapDetail.getLineNum()));
            mapDetail.setSerialOrderCount(0l);
            return;
        }

        if (serialOrders.size() > 0) {
            Double qtyPlan = mapDetail.getQtyPlan();
            Double currCount = 0d;
            for (SerialOrder so : serialOrders) {
                if (!so.get__status().equals("delete"))
                    currCount++;
            }

            // The count of serials not marked delete must equal QtyPlan as an exact Double. A plan
            // of 3.0 with three live serials passes and sets the count to 3, whereas a plan of 2.5
            // can never match a whole count.
            if (!currCount.equals(qtyPlan))
                throw new Exception(String.format(commonService.showMsg(locale, "error.serial.missingserial"),
                        mapDetail.getLineNum()));

            mapDetail.setSerialOrderCount(qtyPlan.longValue());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void CreateOrUpdate(HttpServletRequest request, IWMSRequest requestContext, Locale locale, OutboundEcomOrder order) throws Exception {

        OutboundEcomOrder main = order;
        Map<Long, Goods> goodsDepend = new LinkedHashMap<>();
        List<OutboundEcomOrderDetail> details = order.getDetails();
        // A positive id updates the existing header and logs UPDATE. A null, zero or negative id
        // takes the insert path with a fresh bill code.
        if (main.getId() != null && main.getId() > 0) {
            service.updateByPrimaryKey(requestContext, main);
            Oplog op = new Oplog();
            op.setKeyId(main.getId());
            op.setKeyCode(main.getBillCode());
            op.setMenuId(main.getMenuID());
            op.setMenuCode(main.getMenuCode());
            op.setMenuName(main.getMenuName());
            op.setCommandCode("UPDATE");
            op.setCommandName("更新");
            op.setCreatedBy(requestContext.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(main.getTableName());
            oplogMapper.insertSelective(op);
        } else {
            String billId = createOutboundOrderBillCode(main.getUnitCode(), main.getBillType());
            main.setBillCode(billId);
            // The unit lookup map must hold company_id and company_code. A missing key fails with
            // NullPointerException on toString, and a non-numeric company_id fails with
            // NumberFormatException.
            HashMap map = unitMapper.queryCompanyInfoByUnitId(main.getUnitId());
            main.setCompanyId(Long.valueOf(map.get("company_id").toString()));
            main.setCompanyCode(map.get("company_code").toString());
            // The code below reads main.getId() after this insert to link the log row, the new
            // lines and the serials to the header, so the header is saved before any line.
            service.insert(requestContext, main);
            Oplog op = new Oplog();
            op.setKeyId(main.getId());
            op.setKeyCode(main.getBillCode());
            op.setMenuId(main.getMenuID());
            op.setMenuCode(main.getMenuCode());
            op.setMenuName(main.getMenuName());
            op.setCommandCode("ADD");
            op.setCommandName("新增");
            op.setCreatedBy(requestContext.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(requestContext.getComputerName());
            op.setTableName(main.getTableName());
            oplogMapper.insertSelective(op);
        }

        List<OutboundEcomOrderDetail> addDetails = new LinkedList<>();
        List<OutboundEcomOrderDetail> updateDetails = new LinkedList<>();
        List<OutboundEcomOrderDetail> deleteDetails = new LinkedList<>();

        // Working copy of the serial list. Each line removes the serials that share its LineNum,
        // so whatever is left after the loop matched no line at all.
        List<SerialOrder> copySerialOrders = main.getSerialOrderList().stream().collect(Collectors.toList());
        for (int i = 0; i < details.size(); i++) {
            OutboundEcomOrderDetail detail = details.get(i);
            // Serials are matched to a line by LineNum equality. Serials of a deleted line are
            // still removed from the copy, after ValidSerial has marked them delete.
            List<SerialOrder> detailSerials = copySerialOrders.stream().filter(
                    x -> x.getLineNum().equals(detail.getLineNum())).collect(Collectors.toList());
            ValidSerial(requestContext, locale, goodsDepend, detail, detailSerials);
            copySerialOrders.removeAll(detailSerials);
            // Each live serial is stamped with the line's goods, batch, location, line number and
            // sku and with the header's bill id and code. These are the same objects held in
            // main's list, so the stamps reach the serial writes below.
            for (SerialOrder so : detailSerials) {
                if (so.get__status().equals("delete"))
                    continue;
                so.setGoodsId(detail.getGoodsId());
                so.setBatchId(detail.getBatchId());
                so.setBatchCode(detail.getBatchCode());
                so.setBillId(main.getId());
                so.setBillCode(main.getBillCode());
                so.setLocationId(detail.getLocationId());
                so.setLocationCode(detail.getLocationCode());
                so.setLineNum(detail.getLineNum());
                so.setSku(detail.getSku());
            }

            // A line with a positive id is updated, or deleted when its __status is delete. A line
            // without an id receives the header's id and bill code and is inserted.
            if (detail.getId() != null && detail.getId() > 0) {
                if (detail.get__status().equals("delete")) {
                    deleteDetails.add(detail);
                } else {
                    updateDetails.add(detail);
                }
            } else {
                detail.setBillId(main.getId());
                detail.setBillCode(main.getBillCode());
                addDetails.add(detail);
            }
        }

        // Leftover serials abort the whole save, and rollbackFor Exception undoes the header write
        // already made above.
        if (copySerialOrders.size() > 0)
            throw new Exception(commonService.showMsg(locale, "error.serial.errordata"));

        // New lines are inserted one at a time, existing ones are updated and removed in batches,
        // and all of this happens before any serial is written.
        if (addDetails.size() > 0) {
            for (OutboundEcomOrderDetail d : addDetails)
                detailService.insert(requestContext, d);
        }

        if (updateDetails.size() > 0) {
            detailService.batchUpdate(requestContext, updateDetails);
        }

        if (deleteDetails.size() > 0) {
            detailService.batchDelete(deleteDetails);
        }

        if (main.getSerialOrderList().size() > 0) {
            // Serials are split by id: a null or 0 id is inserted with EnabledFlag Y, and a
            // positive id is batch-updated, or batch-deleted when marked delete.
            List<SerialOrder> addSo = main.getSerialOrderList().stream().filter(x -> (x.getId() == null || x.getId() == 0)).collect(Collectors.toList());
            List<SerialOrder> updateSo = main.getSerialOrderList().stream().filter(x -> (x.getId() != null && x.getId() > 0 && !x.get__status().equals("delete"))).collect(Collectors.toList());
            List<SerialOrder> deleteSo = main.getSerialOrderList().stream().filter(x -> (x.getId() != null && x.getId() > 0 && x.get__status().equals("delete"))).collect(Collectors.toList());

            addSo.stream().forEach(x -> {
                x.setEnabledFlag("Y");
                serialOrderService.insert(requestContext, x);

            });
            if (updateSo.size() > 0) {
                serialOrderService.batchUpdate(requestContext, updateSo);
            }
            if (deleteSo.size() > 0) {
                serialOrderService.batchDelete(deleteSo);
            }
        }
    }

    /**
     * Reloads the stored order and copies only the shipping way, receiver contacts, zip, street
     * address and the country, province, city and district names with their codes from
     * updateOrder, then saves the reloaded row. No other field of updateOrder is used and no
     * status is checked.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void UpdateReceiverInfo(IWMSRequest requestContext, OutboundEcomOrder updateOrder) {
        OutboundEcomOrder order = service.selectByPrimaryKey(requestContext, new OutboundEcomOrder(){{setId(updateOrder.getId());}});

        order.setShippingWay(updateOrder.getShippingWay());
        order.setReceiverName(updateOrder.getReceiverName());
        order.setReceiverMobile(updateOrder.getReceiverMobile());
        order.setReceiverPhone(updateOrder.getReceiverPhone());
        order.setReceiverEmail(updateOrder.getReceiverEmail());
        order.setCountryCode(updateOrder.getCountryCode());
        order.setCountry(updateOrder.getCountry());
        order.setProvinceCode(updateOrder.getProvinceCode());

        order.setProvince(updateOrder.getProvince());
        order.setCityCode(updateOrder.getCityCode());
        order.setCity(updateOrder.getCity());
        order.setDistrictCode(updateOrder.getDistrictCode());
        order.setDistrict(updateOrder.getDistrict());

        order.setReceiverZip(updateOrder.getReceiverZip());
        order.setReceiverAddress(updateOrder.getReceiverAddress());

        service.updateByPrimaryKey(requestContext, order);
    }

    /**
     * Turns chosen lines of one order into a new outbound-out bill at status 65 with one line each
     * at status 10, then sets the order to 30. synchronized only serialises calls on this bean
     * instance within one JVM. The order id is taken from the first committed line, so every
     * committed line is expected to belong to that order.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized void Execute(IWMSRequest requestContext, Locale locale, List<OutboundEcomOrderDetail> commitDetails) throws Exception {
        // A null or empty list is reported as NullPointerException carrying the emptydetail
        // message.
        if (commitDetails == null || commitDetails.size() == 0 )
            throw new NullPointerException(commonService.showMsg(locale, "error.emptydetail"));

        // 验证逻辑
        Long billId = commitDetails.stream().findFirst().get().getBillId();
        OutboundEcomOrder refOrder = service.selectByPrimaryKey(requestContext, new OutboundEcomOrder(){{setId(billId);}});
        // Only status 20, 30 or 80 may execute. An order already at 30 passes again, and each run
        // inserts another outbound-out bill.
        if (!refOrder.getStatus().equals("20") && !refOrder.getStatus().equals("30") && !refOrder.getStatus().equals("80") )
            throw new Exception(commonService.showMsg(locale, "error.outboundorder.execute.errorstatus"));

        // Reads all lines of the order as a single page of up to 999999 rows. Each committed line
        // is matched by id, and an id absent from them ends in NoSuchElementException from
        // Optional.get.
        List<OutboundEcomOrderDetail> refDetails = detailService.select(requestContext,new OutboundEcomOrderDetail(){{setBillId(billId);}}, 1,999999);

        // For bill type CGTHCKD with the partial-send switch off, each committed QtySend must
        // equal the stored QtyPlan as an exact Double. A plan of 10.0 with a send of 10.0 passes,
        // while a send of 8.0 throws the sendpart error.
        if (StringUtil.equals(refOrder.getBillType(), "CGTHCKD")) {
            boolean allowSendPart = AllowReturnSendPart(locale);
            if (!allowSendPart) {
                for (OutboundEcomOrderDetail commitDetail : commitDetails) {
                    OutboundEcomOrderDetail refDetail = refDetails.stream().filter(x -> x.getId().equals(commitDetail.getId())).findFirst().get();
                    if (!refDetail.getQtyPlan().equals(commitDetail.getQtySend()))
                        throw new Exception(commonService.showMsg(locale, "error.outboundorder.execute.sendpart"));
                }
            }
        }

        // 增加出库单
        OutboundOut out = new OutboundOut();
        out.setBillCode(createOutboundOutBillCode(refOrder.getUnitCode(), refOrder.getBillType()));
        out.setBillType(refOrder.getBillType());
        out.setBusinessType(refOrder.getBusinessType());
        out.setSourceBillId(refOrder.getId());
        out.setSourceBillCode(refOrder.getBillCode());
        out.setSyncBillId(refOrder.getSyncBillId());

        out.setCustomerId(refOrder.getCustomerId());
        out.setCustomerCode(refOrder.getCustomerCode());
        // The header copies unit, company, warehouse, owner, customer and vendor from the order;
        // its creator is the current employee and its dates come from the clock.
        out.setStatus("65");

        out.setCompanyId(refOrder.getCompanyId());
        out.setCompanyCode(refOrder.getCompanyCode());
        out.setUnitId(refOrder.getUnitId());
        out.setUnitCode(refOrder.getUnitCode());
        out.setCompanyId(refOrder.getCompanyId());
        out.setCompanyCode(refOrder.getCompanyCode());
        out.setWarehouseId(refOrder.getWarehouseId());
        out.setWarehouseCode(refOrder.getWarehouseCode());
        out.setOwnerId(refOrder.getOwnerId());
        out.setOwnerCode(refOrder.getOwnerCode());
        out.setBillDate(new Date());
        out.setCreatedBy(requestContext.getEmployeeId());
        out.setCreationDate(new Date());
        out.setVendorId(refOrder.getVendorId());
        out.setVendorCode(refOrder.getVendorCode());

        // The returned bill supplies the id and code that each outbound line below stores as
        // BillId and BillCode, so the header is inserted first.
        out = outService.insertSelective(requestContext, out);

        // 增加出库单行
        for (OutboundEcomOrderDetail commitDetail : commitDetails) {
            OutboundOutDetail outDetail = new OutboundOutDetail();
            // Goods and sku come from the stored line, while area, location, line number and
            // QtySend come from the committed line. From and to area and location are the same
            // values, QtySend becomes the line's plan, and out and plan-out start at 0.
            OutboundEcomOrderDetail refDetail = refDetails.stream().filter(x -> x.getId().equals(commitDetail.getId())).findFirst().get();
            outDetail.setBillId(out.getId());
            outDetail.setBillCode(out.getBillCode());
            outDetail.setStatus("10");
            outDetail.setFromWhareaId(commitDetail.getWhareaId());
            outDetail.setToWhareaId(commitDetail.getWhareaId());
            outDetail.setFromWhareaCode(commitDetail.getWhareaCode());
            outDetail.setToWhareaCode(commitDetail.getWhareaCode());
            outDetail.setFromLocId(commitDetail.getLocationId());
            outDetail.setToLocId(commitDetail.getLocationId());
            outDetail.setFromLocCode(commitDetail.getLocationCode());
            outDetail.setToLocCode(commitDetail.getLocationCode());
            outDetail.setLineNum(commitDetail.getLineNum());
            outDetail.setGoodsId(refDetail.getGoodsId());
            outDetail.setSku(refDetail.getSku());
            outDetail.setQtyPlan(commitDetail.getQtySend());
            outDetail.setQtyOut(0d);
            outDetail.setQtyPlanOut(0d);
            outDetail.setCreatedBy(requestContext.getEmployeeId());
            outDetail.setCreationDate(new Date());

            outDetailService.insert(requestContext, outDetail);
        }

        // 更新订单状态
        refOrder.setStatus("30");
        // The status just set overwrites 20, 30 or 80 with 30, and the selective update leaves the
        // order's detail lines untouched.
        service.updateByPrimaryKeySelective(requestContext, refOrder);
    }

    /**
     * Executes whole orders in one transaction, where each line with a plan of at least 1 ships
     * its full QtyPlan. LastUpdatedBy and LastUpdateDate come from the first element and later
     * become the creator and dates of every new bill and line. An empty list fails at get(0).
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized void batchExecute(Locale locale, List<OutboundEcomOrder> outboundEcomOrderList) throws Exception {
        Long lastUpBy = outboundEcomOrderList.get(0).getLastUpdatedBy();
        Date date = outboundEcomOrderList.get(0).getLastUpdateDate();

        List<String> errorStatusBillCode = new ArrayList<>();
        // The caller's objects are replaced by what getOutboundOrderByIds returns for their ids,
        // and only the two last-update values saved above are copied onto them.
        outboundEcomOrderList = outboundEcomOrderMapper.getOutboundOrderByIds(outboundEcomOrderList.stream().map(WMSDTO::getId).collect(Collectors.toList()));
        for (OutboundEcomOrder outboundOrder : outboundEcomOrderList) {
            outboundOrder.setLastUpdatedBy(lastUpBy);
            outboundOrder.setLastUpdateDate(date);
            // Every order is status-checked before any write. Any order outside 20, 30 and 80
            // stops the batch, and the message lists their bill codes joined by commas.
            if (!"20".equals(outboundOrder.getStatus()) && !"30".equals(outboundOrder.getStatus()) && !"80".equals(outboundOrder.getStatus()))
                errorStatusBillCode.add(outboundOrder.getBillCode());
        }

        if (errorStatusBillCode.size() > 0)
            throw new Exception(
                    String.format(commonService.showMsg(locale,
                            "error.orderbillcodestatusinvalid"), StringUtil.join(errorStatusBillCode.toArray(), ",")));

        for (OutboundEcomOrder outboundOrder : outboundEcomOrderList) {
            outboundOrder.setDetails(outboundEcomOrderDetailMapper.getOrderExecuteDetail(new OutboundEcomOrderDetail(){{setBillId(outboundOrder.getId());}}));
            // Lines with no plan, or whose plan truncates below 1 as a long, are dropped. A plan
            // of 0.5 is dropped, while 1.5 stays and ships 1.5. An order left with no line fails
            // the whole batch.
            outboundOrder.getDetails().removeIf(item -> item.getQtyPlan() == null || item.getQtyPlan().longValue() < 1L);
            if (outboundOrder.getDetails().size() < 1)
                throw new Exception(
                        commonService.showMsg(locale, "error.notmaxarrivalqty"));
            outboundOrder.getDetails().forEach(item -> item.setQtySend(item.getQtyPlan()));
        }

        for (OutboundEcomOrder outboundEcomOrder : outboundEcomOrderList) {
            // The header must insert exactly one row, and the line builder then reads its id and
            // bill code, so the insert comes before packageBatchExecuteOutboundOutDetailList.
            OutboundOut outboundOut = packageOutboundOut(outboundEcomOrder);
            if (1 != outboundOutMapper.insertSelective(outboundOut))
                throw new Exception(commonService.showMsg(locale, "error.ordersavefailed"));

            outboundOut.setOutboundOutDetailList(packageBatchExecuteOutboundOutDetailList(outboundEcomOrder.getDetails(), outboundOut));
            // The built list must hold one outbound line per remaining order line, and each line
            // insert must report one row.
            if (outboundOut.getOutboundOutDetailList() != null && (outboundOut.getOutboundOutDetailList().size() == outboundEcomOrder.getDetails().size())) {
                for (OutboundOutDetail outboundOutDetail : outboundOut.getOutboundOutDetailList()) {
                    if (1 != outboundOutDetailMapper.insertSelective(outboundOutDetail))
                        throw new Exception(commonService.showMsg(locale, "error.orderdetailsavefailed"));
                }
            } else {
                throw new Exception(commonService.showMsg(locale, "error.orderdetailgeneratefailed"));
            }
        }

        for (OutboundEcomOrder outboundEcomOrder : outboundEcomOrderList) {
            // Only status 20 becomes 30. Orders at 30 or 80 keep their status but are still saved
            // selectively with the copied last-update fields.
            if ("20".equals(outboundEcomOrder.getStatus()))
                outboundEcomOrder.setStatus("30");
            if (1 != outboundEcomOrderMapper.updateByPrimaryKeySelective(outboundEcomOrder))
                throw new Exception(commonService.showMsg(locale, "error.orderupdatefailed"));
        }
    }

    @Override
    public void Reject(IWMSRequest requestContext, Locale locale, List<OutboundEcomOrderDetail> orderDetails) throws Exception {
        ;
    }

    /**
     * Builds the outbound-out header for one order with the same fields as Execute. The difference
     * is that bill date, creation date and creator come from the order's last-update fields set in
     * batchExecute, not from the clock and the request.
     */
    private OutboundOut packageOutboundOut(OutboundEcomOrder outboundOrder) {
        OutboundOut out = new OutboundOut();
        out.setBillCode(createOutboundOutBillCode(outboundOrder.getUnitCode(), outboundOrder.getBillType()));
        out.setBillType(outboundOrder.getBillType());
        out.setBusinessType(outboundOrder.getBusinessType());
        out.setSourceBillId(outboundOrder.getId());
        out.setSourceBillCode(outboundOrder.getBillCode());
        out.setSyncBillId(outboundOrder.getSyncBillId());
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
        out.setBillDate(outboundOrder.getLastUpdateDate());
        out.setCreatedBy(outboundOrder.getLastUpdatedBy());
        out.setCreationDate(outboundOrder.getLastUpdateDate());
        out.setVendorId(outboundOrder.getVendorId());
        out.setVendorCode(outboundOrder.getVendorCode());
        out.setCustomerId(outboundOrder.getCustomerId());
        out.setCustomerCode(outboundOrder.getCustomerCode());
        return out;
    }

    /**
     * Maps order lines one to one into outbound lines at status 10 with QtySend as plan. Unlike
     * Execute, goods and sku come from the same line, and creator and creation date are copied
     * from the header.
     */
    private List<OutboundOutDetail> packageBatchExecuteOutboundOutDetailList(List<OutboundEcomOrderDetail> details, OutboundOut outboundOut) {
        List<OutboundOutDetail> outboundOutDetails = new ArrayList<>();
        for (OutboundEcomOrderDetail commitDetail : details) {
            OutboundOutDetail outDetail = new OutboundOutDetail();
            outDetail.setBillId(outboundOut.getId());
            outDetail.setBillCode(outboundOut.getBillCode());
            outDetail.setStatus("10");
            outDetail.setFromWhareaId(commitDetail.getWhareaId());
            outDetail.setToWhareaId(commitDetail.getWhareaId());
            outDetail.setFromWhareaCode(commitDetail.getWhareaCode());
            outDetail.setToWhareaCode(commitDetail.getWhareaCode());
            outDetail.setFromLocId(commitDetail.getLocationId());
            outDetail.setToLocId(commitDetail.getLocationId());
            outDetail.setFromLocCode(commitDetail.getLocationCode());
            outDetail.setToLocCode(commitDetail.getLocationCode());
            outDetail.setLineNum(commitDetail.getLineNum());
            outDetail.setGoodsId(commitDetail.getGoodsId());
            outDetail.setSku(commitDetail.getSku());
            outDetail.setQtyPlan(commitDetail.getQtySend());
            outDetail.setQtyOut(0d);
            outDetail.setQtyPlanOut(0d);
            outDetail.setCreatedBy(outboundOut.getCreatedBy());
            outDetail.setCreationDate(outboundOut.getCreationDate());
            outboundOutDetails.add(outDetail);
        }
        return outboundOutDetails;
    }

    /**
     * Reloads each line and sets it to status 100 when its status is 10 and GetOrderDetailOutTotal
     * returns more than 0. Every other line, whatever its status, is set to 1. Each line is saved
     * selectively inside one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void ExceptionHandle(IWMSRequest requestContext, Locale locale, List<OutboundEcomOrderDetail> orderDetails) {
        for (OutboundEcomOrderDetail detail : orderDetails) {
            OutboundEcomOrderDetail updateDetail = detailService.selectByPrimaryKey(requestContext, new OutboundEcomOrderDetail(){{setId(detail.getId());}});
            String status = updateDetail.getStatus();
            if (status.equals("10") && detailService.GetOrderDetailOutTotal(requestContext, updateDetail.getId()) > 0) {
                updateDetail.setStatus("100");
            }
            else {
                updateDetail.setStatus("1");
            }
            detailService.updateByPrimaryKeySelective(requestContext, updateDetail);
        }
    }

    /**
     * The order is loaded only to pass its warehouse, owner and id, with the paging values, to the
     * service's inventory query.
     */
    @Override
    public List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext, Long billId, int page, int pageSize) {
        OutboundEcomOrder order = service.selectByPrimaryKey(requestContext, new OutboundEcomOrder(){{setId(billId);}});
        return service.GetOrderInventory(requestContext, order.getWarehouseId(), order.getOwnerId(), order.getId(), page, pageSize);
    }


    /**
     * Checks that every order in the list is at status 20 or 45 before assigning any of them,
     * using the status carried on the incoming objects. It then runs the single-order overload for
     * each order and concatenates the strings they return. Errors throughout assignment are
     * exceptions whose message is a bare key such as commonerror.billstatus.
     */
    @Override
    public String assignmentTask(List<OutboundEcomOrder> outboundOrderList, IWMSRequest iwmsRequest) throws Exception {
        String error_info="";
        for (OutboundEcomOrder dto : outboundOrderList){
            if (!dto.getStatus().equals("20")&&!dto.getStatus().equals("45")){
                error_info=error_info+dto.getBillCode()+",";
            }
        }
        //结果为空表示状态正常
        if ("" != error_info){
            throw new Exception("commonerror.billstatus");
        }

        for (OutboundEcomOrder dto : outboundOrderList){
            error_info=error_info+assignmentTask(dto,iwmsRequest);
        }
        return error_info;
    }

    /**
     * Repeats the status check for one order and loads all of its lines by bill id and code; no
     * lines throws null.billdetail. Every line needs an area id that resolves to a Wharea whose
     * Istaskarea is 1. Any failure here throws before a task or stock row is written.
     */
    public String assignmentTask(OutboundEcomOrder outboundEcomOrder, IWMSRequest iwmsRequest) throws Exception {
        String error_info="";
        if (!outboundEcomOrder.getStatus().equals("20")&&!outboundEcomOrder.getStatus().equals("45")){
            error_info=error_info+outboundEcomOrder.getBillCode();
        }
        //结果为空表示状态正常
        if ("" != error_info){
            throw new Exception("commonerror.billstatus");
        }
        List<OutboundEcomOrderDetail> outboundOrderDetailList = outboundEcomOrderDetailMapper.queryDetailAll(new OutboundEcomOrderDetail() {
            {
                setBillId(outboundEcomOrder.getId());
                setBillCode(outboundEcomOrder.getBillCode());
            }
        });
        if (null == outboundOrderDetailList || outboundOrderDetailList.size() <= 0) {
            throw new Exception("null.billdetail");
        }
        //判断仓库是否可以进行拣货拣货
        for (OutboundEcomOrderDetail dto : outboundOrderDetailList) {
            if (null == dto.getWhareaId()) {
                throw new Exception("null.wharea");
            }
            List<Wharea> whareaList = whareaMapper.queryAll(new Wharea() {{
                setId(dto.getWhareaId());
            }});
            if (null == whareaList || whareaList.size() <= 0) {
                throw new Exception("baseinfo.not.thiswhare");
            }
            Wharea wharea = whareaList.get(0);
            if (wharea.getIstaskarea()!=1){
                throw new Exception("billdetail.notdistribution.whare");
            }
        }
        error_info = assignmentTask(outboundEcomOrder, outboundOrderDetailList);
        return error_info;
    }

    /**
     * Creates one pick task for the order, with one task line per order line, and locks stock for
     * each line. A task code (module TASKXJ, type XJTS) and a pick id (module TKXJTZD, type XJTZD)
     * are both required from the rule service, and either missing throws
     * error.ordernogenerationfailed.
     */
    public String assignmentTask(OutboundEcomOrder outboundEcomOrder, List<OutboundEcomOrderDetail> outboundOrderDetailList) throws Exception {
        String error_info = "";
        //先插入拣货任务表
        Taskxj taskxj = generateTaskxjByOutboundEcomOrder(outboundEcomOrder);
        Date now = new Date();
        taskxj.setCreationDate(now);
        Hashtable ht = new Hashtable();
        //必要参数
        ht.put("modulecode", "TASKXJ");// 配置头中的单据类型编码
        ht.put("unitcode", outboundEcomOrder.getUnitCode());// 通过界面或者单据上取得作业单元CODE
        ht.put("billtype", "XJTS");// 指定生成的单据取的单据类型 如：INB10
        // 返回参数
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if (null == billCodeList || billCodeList.size() <= 0) {
            throw new Exception("error.ordernogenerationfailed");
        }
        taskxj.setTaskCode(billCodeList.get(0));
        Hashtable pickidht = new Hashtable();
        //必要参数
        pickidht.put("modulecode", "TKXJTZD");// 配置头中的单据类型编码
        pickidht.put("unitcode", outboundEcomOrder.getUnitCode());// 通过界面或者单据上取得作业单元CODE
        pickidht.put("billtype", "XJTZD");// 指定生成的单据取的单据类型 如：INB10
        // 返回参数
        List<String> pickidhtList = ruleOrderFlowService.getBillCode(pickidht);
        if (null == pickidhtList || pickidhtList.size() <= 0) {
            throw new Exception("error.ordernogenerationfailed");
        }
        taskxj.setPickId(pickidhtList.get(0));
        taskxjMapper.insert(taskxj);

        //获取工作单元所有拣货库位，默认去第一个
        List<Location> locationList = locationMapper.queryTaskxjToLoc(new Location() {
            {
                setWarehouseId(outboundEcomOrder.getWarehouseId());
            }
        });
        if (null == locationList || locationList.size() <= 0) {
            throw new Exception("common.base.nullloc");
        }

        // The new task's id is found by looking up the task code just inserted and is set as
        // TaskId on every task line.
        Long tid = taskxjMapper.selectIdByTaskCode(billCodeList.get(0));
        String stockId = "";
        for (OutboundEcomOrderDetail dto : outboundOrderDetailList) {
            //插入拣货明细
            TaskxjDetail taskxjDetail = TaskxjDetail.generateTaskxjDetailByOutboundEcomOrder(outboundEcomOrder, dto);
            taskxjDetail.setTaskId(tid);
            taskxjDetail.setToLocId((locationList.get(0).getId()));
            taskxjDetail.setToLocCode((locationList.get(0).getLocationCode()));
            taskxjDetail.setTaskCode(taskxj.getTaskCode());
            taskxjDetail.setPickId(taskxj.getPickId());
            // A container query on goods, sku, owner, warehouse, location, batch, company and unit
            // supplies the source container. Its first result fills FromCid on the task line and
            // narrows the stock search below, and an empty result fails at get(0).
            Stock taskxjStock = new Stock();
            List<Stock> taskxjStocks = new ArrayList<>();
            taskxjStock.setGoodsId(dto.getGoodsId());
            taskxjStock.setSku(dto.getSku());
            taskxjStock.setOwnerId(outboundEcomOrder.getOwnerId());
            taskxjStock.setWarehouseId(outboundEcomOrder.getWarehouseId());
            taskxjStock.setLocationId(dto.getLocationId());
            taskxjStock.setBatchId(dto.getBatchId());
            taskxjStock.setCompanyId(outboundEcomOrder.getCompanyId());
            taskxjStock.setUnitId(outboundEcomOrder.getUnitId());
            taskxjStocks = stockMapper.queryContainer(taskxjStock);
            taskxjDetail.setFromCidId(taskxjStocks.get(0).getCidId());
            taskxjDetail.setFromCidCode(taskxjStocks.get(0).getCidCode());
            int num5 = taskxjDetailMapper.insertSelective(taskxjDetail);
            if (num5 != 1) {
                throw new Exception("generatefall.taskj.body");
            }
            // Stock rows are those matching the order and line through
            // generateStockByOutboundEcomOrder, with the container replaced by the one found above
            // and IsHasQtyvalid set to 1. They are locked in the order returned.
            Stock queryExistStock = generateStockByOutboundEcomOrder(outboundEcomOrder, dto);
            queryExistStock.setCidId(taskxjStocks.get(0).getCidId());
            queryExistStock.setCidCode(taskxjStocks.get(0).getCidCode());
            queryExistStock.setIsHasQtyvalid(new Long(1l));
            List<Stock> stockList = stockMapper.queryAll(queryExistStock, null);
            for (Stock stock : stockList) { //默认是出一种商品的
                // remainQty is the plan minus what is already scanned, and it is recomputed each
                // round because QtyScan grows below. With a plan of 10 and 4 scanned it is 6, and
                // the loop stops once it reaches 0. A row with no valid quantity throws before the
                // plan is covered.
                Double remainQty = dto.getQtyPlan() - (null == dto.getQtyScan() ? 0 : dto.getQtyScan());
                if (remainQty <= 0) {
                    break;
                }
                if (stock.getQtyvalid() <= 0) {
                    throw new Exception("无可用库存");
                }
                // Locks the smaller of the available quantity and the planned quantity not yet
                // locked. With 8 available and 5 still to lock it locks 5. With 3 available and 5
                // still to lock it locks 3. With 5 and 5 the difference is not above zero, so the
                // available 5 is taken, which is the same amount.
                Double changedQty = stock.getQtyvalid() - remainQty > 0 ? remainQty : stock.getQtyvalid(); //锁库数量
                // Valid drops and locked rises by the same amount. For example, valid 8 and locked
                // 0 with a lock of 5 leaves valid 3 and locked 5.
                stock.setQtyvalid(stock.getQtyvalid() - changedQty);
                stock.setQtyLock(stock.getQtyLock() + changedQty);
                Integer i = stockMapper.updateByPrimaryKey(stock);
                if (i <= 0) {
                    throw new Exception("fall.lockstock.qty");
                }
                // QtyScan holds the total locked for this line so far and is written back after
                // each stock row; assignmentCancell later releases up to this amount.
                dto.setQtyScan((null == dto.getQtyScan() ? 0 : dto.getQtyScan()) + changedQty);
                int result = outboundEcomOrderDetailMapper.updateByPrimaryKey(dto);
                if (result <= 0) {
                    throw new Exception("fall.write.back.billscanqty");
                }
                // One lock log entry is inserted per stock row touched. Its quantity is minus the
                // task line's QtyPlan rather than changedQty.
                StockLockLog stockLockLog = generateStockLockLogByOutboundEcomOrder(outboundEcomOrder, dto, taskxjDetail);
                stockLockLog.setRemark("挑库拣货减库存");
                Integer insert_result = stockLockLogMapper.insertSelective(stockLockLog);
                if (insert_result <= 0) {
                    throw new Exception("fall.stocklog.add");
                }
            }
            // A line still short of its plan adds its id and a comma to stockId. An empty stockId
            // therefore means every line processed so far was fully locked.
            if ((null == dto.getQtyScan() ? 0 : dto.getQtyScan()) < dto.getQtyPlan()) //判断是否全部挑库出库存
            {
                stockId = stockId + dto.getId() + ",";
            }
            // error_info is never reassigned in this overload, so this block runs after every
            // detail line. stockId collects short lines across all lines, so the statuses written
            // after the last line are the ones that stay.
            if (error_info.equals("")) {
                // All lines of the order are reloaded and given the header's new status: 50 while
                // stockId is still empty, else 45. Each line update must report at least one row.
                List<OutboundEcomOrderDetail> outboundOrderDetailList1 = outboundEcomOrderDetailMapper.queryDetailAll(new OutboundEcomOrderDetail() {
                    {
                        setBillId(outboundEcomOrder.getId());
                        setBillCode(outboundEcomOrder.getBillCode());
                    }
                });
                if (stockId == "" && stockId.length() <= 0) {
                    outboundEcomOrder.setStatus("50");
                    for (OutboundEcomOrderDetail ood : outboundOrderDetailList1) {
                        ood.setStatus("50");
                        Integer detailResult = outboundEcomOrderDetailMapper.updateByPrimaryKey(ood);
                        if (detailResult <= 0) {
                            throw new Exception("fall.editbillbody.status");
                        }
                    }

                } else { //未全部锁库
                    outboundEcomOrder.setStatus("45");
                    for (OutboundEcomOrderDetail ood : outboundOrderDetailList1) {
                        ood.setStatus("45");
                        Integer detailResult = outboundEcomOrderDetailMapper.updateByPrimaryKey(ood);
                        if (detailResult <= 0) {
                            throw new Exception("fall.editbillbody.status");
                        }
                    }
                }
                // The header is written with its new status, and a zero row count throws
                // fall.editbillhead.status.
                Integer result = outboundEcomOrderMapper.updateByPrimaryKey(outboundEcomOrder);
                if (result <= 0) {
                    throw new Exception("fall.editbillhead.status");
                }
            }
        }
        // error_info is never filled in this overload, so a successful run returns an empty string
        // to the callers' concatenation.
        return error_info;
    }

    /**
     * Requires every listed order to be at status 50, then cancels each one through the
     * single-order overload. The single-order check also accepts 45, but a list containing an
     * order at 45 is refused here first.
     */
    @Override
    public String assignmentCancell(List<OutboundEcomOrder> outboundEcomOrderList, IWMSRequest iwmsRequest) throws Exception {
        String error_info="";
        for (OutboundEcomOrder dto : outboundEcomOrderList){
            if (!dto.getStatus().equals("50")){
                error_info=error_info+dto.getBillCode()+",";
            }
        }
        //结果为空表示状态正常
        if ("" != error_info){
            throw new Exception("commonerror.billstatus");
        }

        for (OutboundEcomOrder dto : outboundEcomOrderList){
            error_info=error_info+assignmentCancell(dto,iwmsRequest);
        }
        return error_info;
    }

    /**
     * Undoes assignmentTask for one order at status 50 or 45. It deletes the order's pick tasks
     * and task lines, releases locked stock back to valid up to each line's QtyScan, and writes a
     * rollback lock log entry per release. Fully released lines go back to 10 and the order to 20.
     */
    public String assignmentCancell(OutboundEcomOrder outboundEcomOrder, IWMSRequest iwmsRequest) throws Exception {
        String  error_info="";
        if (!outboundEcomOrder.getStatus().equals("50")&&!outboundEcomOrder.getStatus().equals("45")){
            error_info=error_info+outboundEcomOrder.getBillCode();
        }
        //结果为空表示状态正常
        if ("" != error_info){
            throw new Exception("commonerror.billstatus");
        }
        // Tasks are found by source bill id and code. Each task header is deleted before its lines
        // are selected by task id and code and deleted, and any delete that touches no row throws.
        List<Taskxj> taskxjList = taskxjMapper.select(new Taskxj() {
            {
                setSourceBillId(outboundEcomOrder.getId());
                setSourceBillCode(outboundEcomOrder.getBillCode());
            }
        });
        for (Taskxj dto : taskxjList) {
            Integer result = taskxjMapper.delete(dto);
            if (result <= 0) {
                throw new Exception("fall.dropbillhead");
            }
            List<TaskxjDetail> taskxjDetailList = taskxjDetailMapper.select(new TaskxjDetail() {
                {
                    setTaskId(dto.getId());
                    setTaskCode(dto.getTaskCode());
                }
            });
            for (TaskxjDetail dtodetail : taskxjDetailList) {
                Integer num = taskxjDetailMapper.delete(dtodetail);
                if (num <= 0) {
                    throw new Exception("fall.dropbillbody");
                }
            }
        }
        List<OutboundEcomOrderDetail> outboundOrderDetailList = outboundEcomOrderDetailMapper.queryDetailAll(new OutboundEcomOrderDetail() {
            {
                setBillId(outboundEcomOrder.getId());
                setBillCode(outboundEcomOrder.getBillCode());
            }
        });
        for (OutboundEcomOrderDetail outboundEcomOrderDetail:outboundOrderDetailList){
            // rollbackNum starts at the line's QtyScan and shrinks with each release. A null
            // QtyScan means nothing is released for the line.
            Double rollbackNum=outboundEcomOrderDetail.getQtyScan();
            if (null != rollbackNum){
                // Stock rows are matched on the line's own CidId and CidCode, without the
                // container override used when locking.
                List<Stock> stockList =stockMapper.queryAll(generateStockByOutboundEcomOrder(outboundEcomOrder,outboundEcomOrderDetail),null);
               for (Stock stock:stockList){
                   if (rollbackNum>0&&stock.getQtyLock()>0){
                         // Releases the smaller of the row's locked quantity and what is left to
                         // release. Locked 4 with 6 left releases 4 and leaves 2 for the next row;
                         // locked 10 with 6 left releases 6.
                         Double changeQty=stock.getQtyLock()-rollbackNum>=0?rollbackNum:stock.getQtyLock();
                         stock.setQtyvalid(stock.getQtyvalid()+changeQty);
                         stock.setQtyLock(stock.getQtyLock()-changeQty);
                         rollbackNum=rollbackNum-changeQty;
                         Integer result=stockMapper.updateByPrimaryKey(stock);//增加可用，释放锁定
                       if (result<=0){
                           throw new Exception("fall.over.stockqty");
                       }
                       // QtyScan drops by the same amount, so after a full release it reaches 0
                       // and the status reset below applies. The row count of this line update is
                       // not checked.
                       outboundEcomOrderDetail.setQtyScan(outboundEcomOrderDetail.getQtyScan()-changeQty); //减少拣货绑定数量
                       outboundEcomOrderDetailMapper.updateByPrimaryKey(outboundEcomOrderDetail);
                       List<StockLockLog> stockLockLogList = stockLockLogMapper.select(new StockLockLog() {
                           {
                               setBillId(outboundEcomOrder.getId());
                               setBillCode(outboundEcomOrder.getBillCode());
                               setGoodsId(outboundEcomOrderDetail.getGoodsId());
                               setSku(outboundEcomOrderDetail.getSku());
                               setLocationId(outboundEcomOrderDetail.getLocationId());
                               setLocationCode(outboundEcomOrderDetail.getLocationCode());
                               setCidId(outboundEcomOrderDetail.getCidId());
                               setCidCode(outboundEcomOrderDetail.getCidCode());
                               setBatchId(outboundEcomOrderDetail.getBatchId());
                               setBatchCode(outboundEcomOrderDetail.getBatchCode());
                               setOwnerId(outboundEcomOrder.getOwnerId());
                               setOwnerCode(outboundEcomOrder.getOwnerCode());
                           }
                       });
                       // A release needs an earlier lock log for the same bill, goods, location,
                       // container, batch and owner. Its first entry supplies the fields of the
                       // rollback entry, a new row with only the quantity and remark replaced.
                       if (null == stockLockLogList || stockLockLogList.size() <= 0) {
                           throw new Exception("null.stocklog.rollback");
                       }
                       //生成对应任务库存日志
                       StockLockLog stockLockLog = stockLockLogList.get(0);
                       // Clearing the id makes insertSelective add a new row rather than reuse the
                       // matched one. The quantity is the positive released amount, whereas lock
                       // entries store minus the task line's QtyPlan.
                       stockLockLog.setId(null);
                       stockLockLog.setQty(changeQty);
                       stockLockLog.setRemark("拣货任务回滚库存");
                       Integer insert_result = stockLockLogMapper.insertSelective(stockLockLog);
                       if (insert_result <= 0) {
                           throw new Exception("fall.stocklog.add");
                       }
                   }
               }
            }
            // A line the assignment set to 50 or 45 goes back to 10 once its pick quantity is zero,
            // ready to be assigned again.
            if (("50".equals(outboundEcomOrderDetail.getStatus()) || "45".equals(outboundEcomOrderDetail.getStatus()))
                    && (null == outboundEcomOrderDetail.getQtyScan() || outboundEcomOrderDetail.getQtyScan() <= 0)) {
                outboundEcomOrderDetail.setStatus("10");
                outboundEcomOrderDetailMapper.updateByPrimaryKey(outboundEcomOrderDetail);
            }
        }

        //修改订单状态
        outboundEcomOrder.setStatus("20");
        // The order returns to 20 even when some lines kept a QtyScan above 0 because no locked
        // stock matched them; a zero row count throws.
        Integer result = outboundEcomOrderMapper.updateByPrimaryKey(outboundEcomOrder);
        if (result <= 0) {
            throw new Exception("fall.updatebillhead.status");
        }
        return error_info;
    }

    //拣货到其他功能的对象转换
    public Stock generateStockByOutboundEcomOrder(OutboundEcomOrder dto, OutboundEcomOrderDetail outboundEcomOrderDetail) {
        // Builds the stock query key from the order's owner and warehouse and the line's goods,
        // sku, location, container and batch. No company, unit or quantity is set on it.
        Stock stock = new Stock() {
            {
                setGoodsId(outboundEcomOrderDetail.getGoodsId());
                setSku(outboundEcomOrderDetail.getSku());
                setOwnerId(dto.getOwnerId());
                setOwnerCode(dto.getOwnerCode());
                setWarehouseId(dto.getWarehouseId());
                setWarehouseCode(dto.getWarehouseCode());
                setLocationId(outboundEcomOrderDetail.getLocationId());
                setLocationCode(outboundEcomOrderDetail.getLocationCode());
                setCidId(outboundEcomOrderDetail.getCidId());
                setCidCode(outboundEcomOrderDetail.getCidCode());
                setBatchId(outboundEcomOrderDetail.getBatchId());
                setBatchCode(outboundEcomOrderDetail.getBatchCode());
            }
        };
        return stock;
    }

    /**
     * Builds a lock log from three sources: bill, company, unit, warehouse and owner from the
     * order; location and container from the order line; source location, source container, batch,
     * line number, goods, sku and quantity from the task line. The quantity is the task line's
     * QtyPlan negated, so a plan of 5 gives -5, and the table name is always ord_outbound_out.
     */
    @Override
    public StockLockLog generateStockLockLogByOutboundEcomOrder(final OutboundEcomOrder outboundEcomOrder, OutboundEcomOrderDetail outboundEcomOrderDetail,TaskxjDetail taskxjDetail) {
        StockLockLog stockLockLog = new StockLockLog() {
            {
                setBillId(outboundEcomOrder.getId());
                setBillCode(outboundEcomOrder.getBillCode());
                setCompanyId(outboundEcomOrder.getCompanyId());
                setCompanyCode(outboundEcomOrder.getCompanyCode());
                setUnitId(outboundEcomOrder.getUnitId());
                setUnitCode(outboundEcomOrder.getUnitCode());
                setWarehouseId(outboundEcomOrder.getWarehouseId());
                setWarehouseCode(outboundEcomOrder.getWarehouseCode());
                setOwnerId(outboundEcomOrder.getOwnerId());
                setOwnerCode(outboundEcomOrder.getOwnerCode());
                setLocationId(outboundEcomOrderDetail.getLocationId());
                setLocationCode(outboundEcomOrderDetail.getLocationCode());
                setCidId(outboundEcomOrderDetail.getCidId());
                setCidCode(outboundEcomOrderDetail.getCidCode());
                setFromLocationCode(taskxjDetail.getFromLocCode());
                setFromCidCode(taskxjDetail.getFromCidCode());
                setBatchId(taskxjDetail.getBatchId());
                setBatchCode(taskxjDetail.getBatchCode());
                setLineNum(taskxjDetail.getLineNum());
                setSku(taskxjDetail.getSku());
                setGoodsId(taskxjDetail.getGoodsId());
                setQty(-taskxjDetail.getQtyPlan());
                setTableName("ord_outbound_out");
            }
        };
        return stockLockLog;
    }
    /**
     * Builds a task header with an empty task code, task type 10, source bill type 10, status 10
     * and EnabledFlag Y, copying bill, company, unit, warehouse and owner from the order.
     * assignmentTask fills in the creation date, task code and pick id before inserting it.
     */
    public static Taskxj generateTaskxjByOutboundEcomOrder(final OutboundEcomOrder outboundEcomOrder) {
        Taskxj taskxj = new Taskxj() {
            {
                setTaskCode("");
                setTaskType("10");
                setSourceBillId(outboundEcomOrder.getId());
                setSourceBillCode(outboundEcomOrder.getBillCode());
                setSourceBillType("10");
                setCompanyId(outboundEcomOrder.getCompanyId());
                setCompanyCode(outboundEcomOrder.getCompanyCode());
                setUnitId(outboundEcomOrder.getUnitId());
                setUnitCode(outboundEcomOrder.getUnitCode());
                setWarehouseId(outboundEcomOrder.getWarehouseId());
                setWarehouseCode(outboundEcomOrder.getWarehouseCode());
                setOwnerId(outboundEcomOrder.getOwnerId());
                setOwnerCode(outboundEcomOrder.getOwnerCode());
                setEnabledFlag("Y");
                setStatus((long)10);
            }
        };
        return taskxj;
    }

}
