/*
 * Keeps stock orders whose logs carry the table name "wrm_stockdb" through their life: saving a
 * header with its lines, serial rows and computed weight, volume and box totals; moving headers
 * between statuses; generating pick tasks that lock available stock; and executing the order by
 * taking scanned quantities off on-hand and locked stock. Header statuses set here are 10 on save,
 * 20 after audit, 1 after cancel, 2 after close, 80 when partly executed and 100 when fully
 * executed. Task assignment raises each line's scanQty as it locks stock, and execution moves
 * scanQty into processQty and resets it to 0. Lines with serial-managed goods go through
 * SerialOrder rows and serial stock, the others through batch allocation rows, and each deduction
 * is written to stock logs and stock lock logs.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderDetailBatchstockMapper;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailBatchstockService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.base.mapper.serial.SerialOrderMapper;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.stock.service.ISerialStockLockLogService;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.stock.service.ISerialStocklogService;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockLogService;
import com.zennomex.hwms.stock.service.IStockService;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jodd.util.StringUtil;
import jodd.util.Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Built on BaseServiceImpl, whose selectByPrimaryKey, updateByPrimaryKeySelective and batchUpdate
 * handle header rows; the mappers below do direct single-row reads and writes inside the same
 * transaction as those calls.
 */
@Service
@SuppressWarnings("Duplicates")
public class WrmStockdbOrderServiceImpl extends BaseServiceImpl<WrmStockdbOrder> implements IWrmStockdbOrderService {
    @Autowired
    private WrmStockdbOrderMapper wrmStockdbOrderMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;
    @Autowired
    private UnitMapper unitMapper;
    @Autowired
    private GoodsMapper goodsMapper;
    @Autowired
    private WrmStockdbOrderDetailMapper wrmStockdbOrderDetailMapper;
    /**
     * Same bean type as detailService below; OperatorOrder uses this field for line queries,
     * allocation releases and the final batch update of closed lines.
     */
    @Autowired
    private IWrmStockdbOrderDetailService wrmStockdbOrderDetailService;

    /**
     * ExecuteWrmStock writes its updated lines through this field.
     */
    @Autowired
    private IWrmStockdbOrderDetailService detailService;
    @Autowired
    private SerialOrderMapper serialOrderMapper;

    @Autowired
    private IGoodsService goodsService;

    @Autowired
    private ISerialOrderService serialOrderService;
    @Autowired
    private ISerialStockService serialStockService;
    @Autowired
    private IStockService stockService;
    /**
     * Reads the open batch allocations of a line for ExecuteWrmStock and writes their status
     * changes back in one batch at the end.
     */
    @Autowired
    IWrmStockdbOrderDetailBatchstockService batchstockService;

    // 日志服务
    @Autowired
    private IStockLogService stockLogService;
    @Autowired
    private IStockLockLogService stockLockLogService;
    @Autowired
    private ISerialStocklogService serialStocklogService;
    @Autowired
    private ISerialStockLockLogService serialStockLockLogService;
    @Autowired
    private OplogMapper oplogMapper;

    @Autowired
    private TaskxjMapper taskxjMapper;
    @Autowired
    private TaskxjDetailMapper taskxjDetailMapper;

    @Autowired
    private StockMapper stockMapper;

    @Autowired
    private LocationMapper locationMapper;
    @Autowired
    private StockLockLogMapper stockLockLogMapper;
    @Autowired
    private WrmStockdbOrderDetailBatchstockMapper wrmStockdbOrderDetailBatchstockMapper;
    /**
     * Lets the public assignmentTask give each order its own REQUIRES_NEW transaction, committed
     * or rolled back by hand, so one failing order leaves the orders committed before it in place.
     */
    @Autowired
    private PlatformTransactionManager transactionManager;
    /**
     * This cache lives as long as the service instance and is shared by every call. Entries are
     * never removed, and a lookup that finds no goods is not cached.
     */
    protected Map<Long,Goods> goodsInfos = Collections.synchronizedMap(new LinkedHashMap<Long,Goods>());
    /**
     * Returns the cached goods for the id, or loads it through goodsService and caches it when the
     * result is not null. The containsKey check and the put are separate calls on the synchronized
     * map, so two threads missing the same id may both run the query.
     */
    protected Goods getGoods(IWMSRequest requestContext,Long goodsId) {
        Goods mapGoods = null;
        if(goodsInfos.containsKey(goodsId))
            mapGoods = goodsInfos.get(goodsId);
        else
        {
            mapGoods = goodsService.selectByPrimaryKey(requestContext,new Goods() {{setId(goodsId);}});
            if (mapGoods != null)
                goodsInfos.put(goodsId, mapGoods);
        }
        return mapGoods;
    }
    @Override
    public List<WrmStockdbOrder> queryAll(IWMSRequest request,WrmStockdbOrder dto, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        dto.setPermissionsWarehouse(request.getAllWarehouseId());
        return wrmStockdbOrderMapper.queryAll(dto);
    }

    /**
     * Saves a header and its lines in a new transaction. An empty line list or a header status
     * other than 10 returns a failure response instead of throwing. A header id above 0 means
     * edit: at least one line must survive the deletes, the header is updated and an UPDATE op log
     * is written. Otherwise a bill code is generated, company fields come from the unit, and the
     * header is inserted with an ADD op log. Lines and serial rows then follow their own __status
     * of delete, add or update.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public ResponseData BatchUpdateOrder(HttpServletRequest request, IWMSRequest iwmsRequest, Locale locale, WrmStockdbOrder dto) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(false);
        if (dto.getStockDBOrderDetailList() == null || dto.getStockDBOrderDetailList().size() == 0) {
            responseData.setMessage(commonService.showMsg(locale, "error.orderdetailnotexist"));
            return responseData;
        }
        // getStatus() is unboxed for this comparison, so 10 is the only header status this method
        // saves.
        if (dto.getStatus() != 10) {
            responseData.setMessage(commonService.showMsg(locale, "error.ordernotinitstatus"));
            return responseData;
        }
        if (dto.getId() != null && new Long(dto.getId()).intValue() > 0) {
            // Counts the lines that stay after the deletes further down; an edit that would delete
            // every line fails here before anything is written.
            long validCount = dto.getStockDBOrderDetailList().stream().filter(item -> !item.get__status().equalsIgnoreCase("delete")).count();
            if (validCount < 1) {
                responseData.setMessage(commonService.showMsg(locale, "error.orderdetailnone"));
                return responseData;
            }
            dto.setLastUpdatedBy(iwmsRequest.getUserId());
            dto.setLastUpdateDate(new Date());

            // A selective update writes only non-null fields; the weight, volume and box totals
            // are written by a second update after the line loop.
            this.wrmStockdbOrderMapper.updateByPrimaryKeySelective(dto);
            Oplog op = new Oplog();

            op.setKeyId(new Long(dto.getId()));
            op.setKeyCode(dto.getBillCode());

            op.setMenuId(dto.getMenuID());
            op.setMenuCode(dto.getMenuCode());
            op.setMenuName(dto.getMenuName());
            op.setTableName(dto.getTableName());

            op.setCommandCode("UPDATE");
            op.setCommandName("更新");
            op.setCreatedBy(iwmsRequest.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(iwmsRequest.getComputerName());

            oplogMapper.insertSelective(op);
        } else {
            // The rule service is asked for codes by module, unit code and bill type; the first
            // code returned becomes the bill code, and a null or empty list ends with a failure
            // response before anything is inserted.
            Hashtable ht = new Hashtable();
            ht.put("modulecode", "STOCKDBORDER");
            ht.put("unitcode", dto.getUnitCode());
            ht.put("billtype", dto.getBillType());
            List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
            if (billCodeList != null && billCodeList.size() > 0) {
                dto.setBillCode(billCodeList.get(0));
            } else {
                responseData.setMessage(commonService.showMsg(locale, "error.ordernogenerationfailed"));
                return responseData;
            }
            // company_id and company_code are read from the unit's row; a missing key makes
            // toString() throw here.
            HashMap map = unitMapper.queryCompanyInfoByUnitId(dto.getUnitId());
            dto.setCompanyId(Long.valueOf(map.get("company_id").toString()));
            dto.setCompanyCode(map.get("company_code").toString());
            dto.setCreatedBy(iwmsRequest.getUserId());
            dto.setCreationDate(new Date());
            // The value from insertSelective is checked below for a result above 0; the op log
            // reads its key from dto.getId(), which new Long(...) needs to be non-null once the
            // insert returns.
            int bill_id =this.wrmStockdbOrderMapper.insertSelective(dto);

            Oplog op = new Oplog();

            op.setKeyId(new Long(dto.getId()));
            op.setKeyCode(dto.getBillCode());

            op.setMenuId(dto.getMenuID());
            op.setMenuCode(dto.getMenuCode());
            op.setMenuName(dto.getMenuName());
            op.setTableName(dto.getTableName());

            op.setCommandCode("ADD");
            op.setCommandName("新增");
            op.setCreatedBy(iwmsRequest.getUserId());
            op.setIp(Utils.getIpAddress(request));
            op.setClientName(iwmsRequest.getComputerName());

            oplogMapper.insertSelective(op);

            // The op log above is already inserted when this check fails, and the method returns
            // normally rather than throwing.
            if (bill_id <= 0) {
                responseData.setMessage(commonService.showMsg(locale, "error.ordersavefailed"));
                return responseData;
            }
        }
        // 删除项
        List<WrmStockdbOrderDetail> wrmStockdbOrderDetailList = dto.getStockDBOrderDetailList().stream().filter(item -> item.get__status().equalsIgnoreCase("delete")).collect(Collectors.toList());
        if (wrmStockdbOrderDetailList != null && wrmStockdbOrderDetailList.size() > 0) {
            wrmStockdbOrderDetailList.forEach(item -> {
                if (item.getId() != null && item.getId().intValue() >= 0) {
                    wrmStockdbOrderDetailMapper.delete(item);
                }
                dto.getStockDBOrderDetailList().remove(item);
            });
        }
        // Every serial row marked delete is passed to serialOrderMapper.delete whatever its id,
        // then dropped from dto's list so the save loop at the end skips it.
        if (dto.getSerialOrderList() != null && dto.getSerialOrderList().size() > 0) {
            List<SerialOrder> serialOrderList = dto.getSerialOrderList().stream().filter(item -> item.get__status().equalsIgnoreCase("delete")).collect(Collectors.toList());
            if (serialOrderList != null && serialOrderList.size() > 0) {
                serialOrderList.forEach(item -> {
                    if (item.getId() != null && item.getId().intValue() >= 0) {
                    }
                    serialOrderMapper.delete(item);
                    dto.getSerialOrderList().remove(item);
                });
            }
        }
        double weight_total = 0.0d;
        double grossweight_total = 0.0d;
        double volume_total = 0.0d;
        Integer boxnum_total = 0;
        // Each remaining line is tied to the header's bill code and id and takes its unit from the
        // goods row read directly by mapper, not through the goods cache.
        for (WrmStockdbOrderDetail wrmStockdbOrderDetail : dto.getStockDBOrderDetailList()) {
            wrmStockdbOrderDetail.setBillCode(dto.getBillCode());
            wrmStockdbOrderDetail.setBillId(dto.getId());
            Goods goods = goodsMapper.selectByPrimaryKey(wrmStockdbOrderDetail.getGoodsId());
            wrmStockdbOrderDetail.setUnit(goods.getUnit());
            // 创建时扫描数量和处理数量都为0
            wrmStockdbOrderDetail.setScanQty(Double.valueOf("0"));
            // Both counters are reset on every save, including updates of existing lines, not only
            // on creation.
            wrmStockdbOrderDetail.setProcessQty(Double.valueOf("0"));

            // The quantity is truncated to an int before the derived values. For qty 2.7 and goods
            // weight 1.5, Qty is 2 and weight is 3.0; with standardPackCapacity 0.5, boxnum is
            // (int) 1.0 = 1. A null weight, gross weight or volume counts as 0.
            Integer Qty = new Double(wrmStockdbOrderDetail.getQty()).intValue();
            double weight = Qty * (goods.getWeight() != null ? goods.getWeight() : 0.0d);
            double grossweight = Qty * (goods.getGrossweight() != null ? goods.getGrossweight() : 0.0d);
            double volume = Qty * (goods.getVolume() != null ? goods.getVolume() : 0.0d);
            Integer boxnum = new Double(Qty * goods.getStandardPackCapacity()).intValue();

            wrmStockdbOrderDetail.setWeight(weight);
            wrmStockdbOrderDetail.setGrossweight(grossweight);
            wrmStockdbOrderDetail.setVolume(volume);
            wrmStockdbOrderDetail.setBoxnum(boxnum);

            weight_total += weight;
            grossweight_total += grossweight;
            volume_total += volume;
            boxnum_total += boxnum;

            // Any __status other than "add" is treated as an update, since lines marked delete are
            // no longer in the list.
            if (wrmStockdbOrderDetail.get__status().equalsIgnoreCase("add")) {
                wrmStockdbOrderDetailMapper.insertSelective(wrmStockdbOrderDetail);
            } else {
                wrmStockdbOrderDetailMapper.updateByPrimaryKeySelective(wrmStockdbOrderDetail);
            }
        }
        // Header totals are sums over the saved lines only, because deleted lines were removed
        // from the list before the loop.
        dto.setWeight(weight_total);
        dto.setGrossweight(grossweight_total);
        dto.setVolume(volume_total);
        dto.setBoxnum(boxnum_total);
        wrmStockdbOrderMapper.updateByPrimaryKeySelective(dto);
        // Serial rows get the header's id and bill code; add stamps creation fields and inserts,
        // any other status stamps update fields and updates.
        if (dto.getSerialOrderList() != null && dto.getSerialOrderList().size() > 0) {
            for (SerialOrder serialOrder : dto.getSerialOrderList()) {
                serialOrder.setBillId(dto.getId());
                serialOrder.setBillCode(dto.getBillCode());

                if (serialOrder.get__status().equalsIgnoreCase("add")) {
                    serialOrder.setCreatedBy(iwmsRequest.getUserId());
                    serialOrder.setCreationDate(new Date());

                    serialOrderMapper.insertSelective(serialOrder);
                } else {
                    serialOrder.setLastUpdatedBy(iwmsRequest.getUserId());
                    serialOrder.setLastUpdateDate(new Date());

                    serialOrderMapper.updateByPrimaryKeySelective(serialOrder);
                }
            }
        }
        return new ResponseData(true);
    }

    /**
     * Applies one action per order, read from each entry's __status: audit moves 10 to 20, unaudit
     * 20 to 10, cancel 10 to 1, and close moves any status from 10 up to 99 to 2. An order in
     * another status is left as is without an error. The loop stops at the first id with no stored
     * row or the first unknown action, keeping what was collected so far. Collected headers and
     * lines are saved only after the loop, and only if no close step threw.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData OperatorOrder(HttpServletRequest request, IWMSRequest iwmsRequest, Locale locale, List<WrmStockdbOrder> wrmStockdbOrderList) {
        ResponseData responseData = new ResponseData(false);
        responseData.setMessage(commonService.showMsg(locale, "error.ordernoexecorder"));
        // getSession(false) never creates a session; the employee id stored in it is concatenated
        // with "", so a missing attribute is written as the string "null".
        HttpSession session = request.getSession(false);
        boolean result = false;
        List<WrmStockdbOrder> orders = new LinkedList<WrmStockdbOrder>();
        List<WrmStockdbOrderDetail> details = new LinkedList<WrmStockdbOrderDetail>();
        for (WrmStockdbOrder wrmStockdbOrder : wrmStockdbOrderList) {
            // The stored row is reloaded and changed; only the id and __status of the passed order
            // are used.
            WrmStockdbOrder object = wrmStockdbOrderMapper.selectByPrimaryKey(wrmStockdbOrder.getId());
            Oplog op = new Oplog();
            if (object == null)
                break;
            String __status = wrmStockdbOrder.get__status().toLowerCase();
            if (__status.equalsIgnoreCase("audit")) {
                if (object.getStatus() == 10) {
                    object.setStatus(Long.valueOf("20"));
                    object.setAuditBy(session.getAttribute("employeeId") + "");
                    object.setAuditDate(new Date());
                    object.set__status("update");
                    orders.add(object);
                    op.setKeyId(object.getId());
                    op.setKeyCode(object.getBillCode());
                    op.setMenuId(object.getMenuID());
                    op.setMenuCode(object.getMenuCode());
                    op.setMenuName(object.getMenuName());

                    op.setCommandCode("AUDIT");
                    op.setCommandName("审核");
                    op.setCreatedBy(iwmsRequest.getUserId());
                    op.setIp(Utils.getIpAddress(request));
                    op.setClientName(iwmsRequest.getComputerName());
                    op.setTableName(object.getTableName());
                    oplogMapper.insertSelective(op);
                }
            } else if (__status.equalsIgnoreCase("unaudit")) {
                if (object.getStatus() == 20) {
                    object.setStatus(Long.valueOf("10"));
                    object.setAuditBy("");
                    object.setAuditDate(null);
                    object.set__status("update");
                    orders.add(object);

                    op.setKeyId(object.getId());
                    op.setKeyCode(object.getBillCode());
                    op.setMenuId(object.getMenuID());
                    op.setMenuCode(object.getMenuCode());
                    op.setMenuName(object.getMenuName());

                    op.setCommandCode("UNAUDIT");
                    op.setCommandName("反审");
                    op.setCreatedBy(iwmsRequest.getUserId());
                    op.setIp(Utils.getIpAddress(request));
                    op.setClientName(iwmsRequest.getComputerName());
                    op.setTableName(object.getTableName());
                    oplogMapper.insertSelective(op);
                }
            } else if (__status.equalsIgnoreCase("cancel")) {
                if (object.getStatus() == 10) {
                    object.setStatus(Long.valueOf("1"));
                    object.setAbolishBy(session.getAttribute("employeeId") + "");
                    object.setAbolishDate(new Date());
                    object.set__status("update");
                    orders.add(object);
                    op.setKeyId(object.getId());
                    op.setKeyCode(object.getBillCode());
                    op.setMenuId(object.getMenuID());
                    op.setMenuCode(object.getMenuCode());
                    op.setMenuName(object.getMenuName());

                    op.setCommandCode("CANCEL");
                    op.setCommandName("作废");
                    op.setCreatedBy(iwmsRequest.getUserId());
                    op.setIp(Utils.getIpAddress(request));
                    op.setClientName(iwmsRequest.getComputerName());
                    op.setTableName(object.getTableName());
                    oplogMapper.insertSelective(op);
                }
            } else if (__status.equalsIgnoreCase("close")) {
                // Statuses below 10, such as 1 and 2, and statuses of 100 or more are skipped with
                // continue, so the loop goes on with the next order.
                if (!(object.getStatus() >= 10 && object.getStatus() < 100))
                    continue;
                // An order at 10 goes straight to closing; for any other status in the range the
                // open allocations of its lines are released first.
                if (!object.getStatus().equals(10L)) {
                    List<WrmStockdbOrderDetail> wrmStockdbOrderDetailList = wrmStockdbOrderDetailService.queryAll(iwmsRequest, new WrmStockdbOrderDetail() {{
                        setBillId(object.getId());
                    }});

                    // Only lines with status from 10 to 99 and a scanned quantity whose int part
                    // is above 0 take part; a scanQty of 0.5 truncates to 0 and is left out.
                    wrmStockdbOrderDetailList = wrmStockdbOrderDetailList.stream().filter(x -> (x.getStatus() >= 10 && x.getStatus() < 100) && x.getScanQty().intValue() > 0).collect(Collectors.toList());

                    try {
                        // Lines with serial type -1 use batch allocations. Their open ones (status
                        // "10") for the whole bill are handed over for deletion line by line.
                        if (wrmStockdbOrderDetailList.stream().anyMatch(x -> x.getSerialtype().equals(-1L))) {
                            //释放批次信息
                            List<WrmStockdbOrderDetailBatchstock> detailBatchstocks =
                                    wrmStockdbOrderDetailBatchstockMapper.select(new WrmStockdbOrderDetailBatchstock() {{
                                        setBillId(object.getId());
                                        setBillCode(object.getBillCode());
                                        setStatus("10");
                                    }});
                            if (detailBatchstocks != null && detailBatchstocks.size() > 0) {
                                detailBatchstocks.forEach(x -> {
                                    x.setObjectVersionNumber(null);
                                    x.set__status("delete");
                                });
                                for (List<WrmStockdbOrderDetailBatchstock> lineBatchstocks : detailBatchstocks.stream().collect(Collectors.groupingBy(WrmStockdbOrderDetailBatchstock::getLineNum)).values())
                                    wrmStockdbOrderDetailService.UpdateDistributionBatch(iwmsRequest, locale, lineBatchstocks);
                            }
                        }
                        if (wrmStockdbOrderDetailList.stream().anyMatch(x -> x.getSerialtype().equals(1L))) {

                            // Serial-type 1 lines release their open serial rows (status 10) one
                            // line at a time through ModifySerialOrder, each row marked delete
                            // with its version number cleared.
                            for (WrmStockdbOrderDetail entry : wrmStockdbOrderDetailList.stream().filter(x -> x.getSerialtype().equals(1L)).collect(Collectors.toList())) {
                                //释放串号信息
                                List<SerialOrder> serialOrderList =
                                        serialOrderMapper.select(new SerialOrder() {{
                                            setBillId(object.getId());
                                            setBillCode(object.getBillCode());
                                            setLineNum(entry.getLineNum());
                                            setStatus(10L);
                                        }});
                                if (serialOrderList != null && serialOrderList.size() > 0) {
                                    serialOrderList.forEach(x -> {
                                        x.setObjectVersionNumber(null);
                                        x.set__status("delete");
                                    });
                                    wrmStockdbOrderDetailService.ModifySerialOrder(iwmsRequest, locale, serialOrderList);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // The first failing release stops the loop; result then makes the method
                        // mark the transaction rollback-only, which also undoes op logs and
                        // releases already written for earlier orders, while the method still
                        // returns normally with the exception's message or, when it has none, its
                        // class name.
                        responseData.setMessage(ex.getMessage()==null?ex.getClass().getName():ex.getMessage());
                        result= true;
                        break;
                    }

                }
                // Close sets status 2 and fills the same abolish fields that cancel sets.
                object.setStatus(Long.valueOf("2"));
                object.setAbolishBy(session.getAttribute("employeeId") + "");
                object.setAbolishDate(new Date());
                object.set__status("update");
                orders.add(object);
                op.setKeyId(object.getId());
                op.setKeyCode(object.getBillCode());
                op.setMenuId(object.getMenuID());
                op.setMenuCode(object.getMenuCode());
                op.setMenuName(object.getMenuName());
                op.setCommandCode("CLOSE");
                op.setCommandName("关闭");
                op.setCreatedBy(iwmsRequest.getUserId());
                op.setIp(Utils.getIpAddress(request));
                op.setClientName(iwmsRequest.getComputerName());
                op.setTableName(object.getTableName());
                this.oplogMapper.insertSelective(op);
                // Lines below 80 are closed with status 2; lines at 80 or above keep their status.
                // Their last-updated-by takes the employee id, while the op logs use the user id.
                List<WrmStockdbOrderDetail> orderDetails = wrmStockdbOrderDetailMapper.select(new WrmStockdbOrderDetail(){{setBillId(object.getId());}});
                orderDetails.forEach(x -> {
                    if (x.getStatus() < 80) {
                        x.setStatus(2L);
                        x.setObjectVersionNumber(null);
                        x.set__status("update");
                        x.setLastUpdatedBy(iwmsRequest.getEmployeeId());
                        x.setLastUpdateDate(new Date());
                        details.add(x);
                    }
                });
            } else {
                break;
            }
        }
        // Headers and lines are written only on this branch, after every order has been handled;
        // the response is successful even when no order matched an action.
        if(result){
            responseData.setSuccess(false);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }else{
            responseData.setSuccess(true);
            responseData.setMessage(commonService.showMsg(request, "inboundorder.edit_success"));
            // Each collected header carries __status "update" for the inherited batchUpdate.
            if (orders != null && orders.size() > 0)
                batchUpdate(iwmsRequest, orders);
            if (details != null && details.size() > 0)
                wrmStockdbOrderDetailService.batchUpdate(iwmsRequest, details);
        }
        return responseData;
    }
    /**
     * Copies the eight fields that key a stock row (unitId, batchId, cidId, warehouseId,
     * locationId, goodsId, boxId, ownerId) from a serial stock row, for use as a query filter;
     * locale is not read.
     */
    private Stock createQueryStockForSerialStock(Locale locale, final SerialStock serialStock) throws Exception {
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
    private boolean IsValidOwner(Locale locale) {
        return true;
    }
    /**
     * Same eight key fields as the serial variant, taken from a batch allocation; ExecuteWrmStock
     * queries the allocation's stock row with it.
     */
    private Stock createQueryStockForBatchstock(final WrmStockdbOrderDetailBatchstock batchstock) {
        Stock s = new Stock() {{
            setUnitId(batchstock.getUnitId());
            setBatchId(batchstock.getBatchId());
            setCidId(batchstock.getCidId());
            setWarehouseId(batchstock.getWarehouseId());
            setLocationId(batchstock.getLocationId());
            setGoodsId(batchstock.getGoodsId());
            setBoxId(batchstock.getBoxId());
            setOwnerId(batchstock.getOwnerId());
        }};
        return s;
    }
    /**
     * Builds a stock row from an allocation's ids and codes with qty, locked qty and valid qty all
     * 0; unlike the query builder it does not copy the unit id.
     */
    private Stock createStockForBatchstock(Locale locale, final WrmStockdbOrderDetailBatchstock batchstock) throws Exception {
        Stock s = new Stock() {
            {
                setBatchId(batchstock.getBatchId());
                setBatchCode(batchstock.getBatchCode());
                setCidId(batchstock.getCidId());
                setCidCode(batchstock.getCidCode());
                setWarehouseId(batchstock.getWarehouseId());
                setWarehousecode(batchstock.getWarehousecode());
                setLocationId(batchstock.getLocationId());
                setLocationCode(batchstock.getLocationCode());
                setGoodsId(batchstock.getGoodsId());
                setSku(batchstock.getSku());
                setBoxId(batchstock.getBoxId());
                setBoxCode(batchstock.getBoxCode());
                setOwnerId(batchstock.getOwnerId());
                setOwnerCode(batchstock.getOwnerCode());
                setQty(Double.valueOf("0"));
                setQtyLock(Double.valueOf("0"));
                setQtyvalid(Double.valueOf("0"));
            }
        };
        return s;
    }
    /**
     * Returns the first stock row matching the serial stock's key fields, read as page 1 of size
     * 1. With no match it throws the nostockdata message formatted with tips, or returns null when
     * tips is empty; ExecuteWrmStock always passes serialCode plus "|" plus serialCodeSecond,
     * which is never empty, so there it throws.
     */
    private Stock getStockForSerialStock(IWMSRequest requestContext, Locale locale, SerialStock mapSerialStock, String tips) throws Exception {
        List<Stock> mapStocks = stockService.select(requestContext, createQueryStockForSerialStock(locale, mapSerialStock), 1, 1);
        if (mapStocks.size() == 0) {
            if (!StringUtil.isEmpty(tips))
                throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nostockdata"), tips));
            else
                return null;
        }
        Stock mapStock = mapStocks.get(0);
        return mapStock;
    }
    /**
     * 根据配货信息获取库存信息
     *
     * @param batchstock 配货信息
     * @param warehouseId  仓库
     * @param locationId   库位
     * @return
     * @throws Exception
     */
    private Stock getStockForBatchstock(IWMSRequest requestContext, WrmStockdbOrderDetailBatchstock batchstock, Long warehouseId, Long locationId) throws Exception {
        // The allocation's key fields are used except warehouse and location, which the arguments
        // replace; null is returned when no stock row matches.
        Stock stock = createQueryStockForBatchstock(batchstock);
        stock.setWarehouseId(warehouseId);
        stock.setLocationId(locationId);
        List<Stock> mapStocks = stockService.select(requestContext, stock, 1, 1);
        if (mapStocks.size() > 0) {
            return mapStocks.get(0);
        }
        return null;
    }
    /**
     * Looks up the serial stock row the serial order points to through its serialStockId.
     */
    private SerialStock getSerialStockForSerialOrder(IWMSRequest requestContext, SerialOrder so) {
        SerialStock mapSerialStock = serialStockService.selectByPrimaryKey(requestContext, new SerialStock() {{
            setId(so.getSerialStockId());
        }});
        return mapSerialStock;
    }
    /**
     * Deducts each line's scanned quantity from stock in one transaction that rolls back on any
     * exception. The header must exist, be at 20 or 80 and have at least one line with scanQty
     * above 0. Stock rows are updated one by one inside the loop, while lines, allocations, serial
     * rows, serial stock and all logs are collected and batch-written at the end, so a throw on a
     * later line also undoes stock rows already updated.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void ExecuteWrmStock(IWMSRequest request, Locale locale, Long billId) throws Exception {
        WrmStockdbOrder out = selectByPrimaryKey(request, new WrmStockdbOrder() {{
            setId(billId);
        }});
        if (out == null)
            throw new Exception(commonService.showMsg(locale, "error.wrmstockorder.nobill"));
        if (!out.getStatus().toString().equals("20") && !out.getStatus().toString().equals("80"))
            throw new Exception(commonService.showMsg(locale, "error.wrmstockorder.out.errorstatus"));
        List<WrmStockdbOrderDetail> outDetails = wrmStockdbOrderDetailMapper.queryAll(new WrmStockdbOrderDetail() {{
            setBillId(billId);
        }});
        if (outDetails.size() == 0)
            throw new Exception(commonService.showMsg(locale, "error.wrmstockorder.out.nodetail"));
        if (!outDetails.stream().anyMatch(x -> x.getScanQty() > 0))
            throw new Exception(commonService.showMsg(locale, "error.wrmstockorder.out.nooutdata"));
        List<SerialOrder> updateSerialOrders = new LinkedList<SerialOrder>();
        List<WrmStockdbOrderDetail> updateOutDetails = new LinkedList<WrmStockdbOrderDetail>();
        List<WrmStockdbOrderDetailBatchstock> updateBs = new LinkedList<WrmStockdbOrderDetailBatchstock>();
        // 日志
        List<SerialStocklog> updateSerialStocklogs = new LinkedList<SerialStocklog>();
        List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<SerialStockLockLog>();
        List<StockLog> updateStockLogs = new LinkedList<StockLog>();
        List<StockLockLog> updateStockLockLogs = new LinkedList<StockLockLog>();

        List<SerialStock> updateSerialStocks = new LinkedList<SerialStock>();

        boolean haveNoHandleRow = false;
        WrmStockdbOrder finalMain = out;
        for (WrmStockdbOrderDetail ood : outDetails) {
            // 行状态必须符合要求
            if (ood.getStatus().toString().equals("1") || ood.getStatus().toString().equals("100"))
                continue;
            // Lines at status 1 or 100, and lines with nothing left such as qty 10 with processQty
            // 10, are skipped without setting haveNoHandleRow, so they do not hold the header at
            // 80.
            Double remainQty = ood.getQty() - ood.getProcessQty();
            if (remainQty == 0)
                continue;
            Goods goods = getGoods(request, ood.getGoodsId());
            Double currOut = ood.getScanQty();
            // A line with work left but nothing scanned sets haveNoHandleRow, which keeps the
            // header at 80 after this run.
            if (currOut.doubleValue() == 0.0) {
                haveNoHandleRow = true;
                continue;
            }
            // 串号管理商品
            if (!StringUtil.equals(goods.getSerialType(), "-1")) {
                // 不支持的串号类型
                if (goods.getSerialType().equals("3") || goods.getSerialType().equals("2")) {
                    throw new Exception(commonService.showMsg(locale, "error.wrmstockorder.serialtype.nosupport"));
                } else {
                    // Goods serial types 2 and 3 stop the whole execution; any other value except
                    // "-1" is handled through the line's open serial rows (status 10).
                    List<SerialOrder> serialOrders = serialOrderService.queryAll(request, new SerialOrder() {{
                        setBillId(ood.getBillId());
                        setBillCode(ood.getBillCode());
                        setLineNum(ood.getLineNum());
                        setStatus(10L);
                    }});
                    // The open serial rows must number exactly the scanned quantity cut to a long,
                    // so a scan of 3.0 needs three rows; any other count throws with the line
                    // number.
                    if (currOut.longValue() != serialOrders.size())
                        throw new Exception(String.format(commonService.showMsg(locale, "error.wrmstockorder.out.lineserialordervalid"), ood.getLineNum()));
                    // Each serial row takes its own qty off both the locked and on-hand amounts of
                    // its serial stock row and of the matching stock row. For a serial stock at
                    // qty 1 and lock 1 and a row qty of 1, both become 0 and the serial stock row
                    // is marked delete; the stock row is updated even at 0.
                    for (SerialOrder so : serialOrders) {
                        SerialStock fromSerialStock = getSerialStockForSerialOrder(request, so);
                        Stock fromStock = getStockForSerialStock(request, locale, fromSerialStock, so.getSerialCode() + "|" + so.getSerialCodeSecond());
                        Long currQty = so.getQty();
                        fromSerialStock.setQtyLock(fromSerialStock.getQtyLock() - currQty);
                        fromSerialStock.setQty(fromSerialStock.getQty() - currQty);
                        fromStock.setQtyLock(fromStock.getQtyLock() - currQty);
                        fromStock.setQty(fromStock.getQty() - currQty);

                        so.setStatus(100L);
                        fromSerialStock.set__status(fromSerialStock.getQty() == 0 ? "delete" : "update");
                        fromStock.set__status("update");
                        so.set__status("update");

                        updateSerialOrders.add(so);
                        updateSerialStocks.add(fromSerialStock);
                        // The stock row is written now, while the serial stock row waits for the
                        // batch write at the end of the method.
                        stockService.updateByPrimaryKeySelective(request, fromStock);
                        // 串号型锁库存
                        SerialStockLockLog ssll = createSerialStockLocklog(x -> {
                            x.setCompanyCode(finalMain.getCompanyCode());
                            x.setCompanyId(finalMain.getCompanyId());
                            x.setUnitCode(finalMain.getUnitCode());
                            x.setUnitId(finalMain.getUnitId());
                            x.setTableName("wrm_stockdb");
                            x.setRemark("挑库调拨减库存");
                            return x;
                        }, so, currQty * -1L);
                        // Each serial row yields four log entries with the negated qty: a serial
                        // lock log, a stock lock log, a serial stock log and a stock log. The
                        // lambdas only add company, unit, table, remark and bill fields; line
                        // number and serial fields come from the serial row.
                        ssll.set__status("add");
                        updateSerialStockLocklogs.add(ssll);
                        updateStockLockLogs.add(createBillStockLockLog(finalMain, fromStock, so.getLineNum(), -1.0d * currQty, "挑库调拨减库存"));
                        // 串号型库存
                        SerialStocklog ssl = createSerialStockLog(x -> {
                            x.setCompanycode(finalMain.getCompanyCode());
                            x.setCompanyId(finalMain.getCompanyId());
                            x.setUnitcode(finalMain.getUnitCode());
                            x.setUnitId(finalMain.getUnitId());
                            x.setTableName("wrm_stockdb");
                            x.setSyncbillId(finalMain.getSyncbillId());
                            x.setRemark("挑库调拨减库存");
                            x.setBillType(finalMain.getBillType());
                            return x;
                        }, so, currQty * -1L);
                        ssl.set__status("add");
                        updateSerialStocklogs.add(ssl);
                        updateStockLogs.add(createBillStockLog(finalMain, fromStock, so.getLineNum(), -1.0d * currQty, "挑库调拨减库存"));
                    }
                }
            } else {
                // Open allocations (status "10") of this line are read as page 1 of size 9999, so
                // at most 9999 of them are considered.
                List<WrmStockdbOrderDetailBatchstock> batchstocks = batchstockService.queryBatchStock(new WrmStockdbOrderDetailBatchstock() {{
                    setBillId(ood.getBillId());
                    setLineNum(ood.getLineNum());
                    setStatus("10");
                }}, 1, 9999);
                // A line with no open batch allocation is skipped. It is not added to
                // updateOutDetails, and it sets haveNoHandleRow so the header stays at status 80.
                if (batchstocks.size() == 0) {
                    haveNoHandleRow = true;
                    continue;
                }

                // The open batch allocations must add up to the scanned quantity, allowing only
                // floating-point rounding of the sum. Allocations of 2.0 and 1.0 match a scan of 3.0.
                double allocatedQty = batchstocks.stream().mapToDouble(x -> x.getQty()).sum();
                // With three allocations summing near 3.0 the tolerance is three ulps of 3.0,
                // about 1.3e-15.
                if (Math.abs(currOut - allocatedQty) > batchstocks.size() * Math.ulp(Math.max(Math.abs(currOut), Math.abs(allocatedQty))))
                    throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.out.linebatchstockvalid"), ood.getLineNum()));

                // Each allocation deducts its qty from both locked and on-hand amounts of the
                // first stock row matching its key; no matching row throws with the line's sku.
                for (WrmStockdbOrderDetailBatchstock bs : batchstocks) {
                    List<Stock> stocks = stockService.queryAll(createQueryStockForBatchstock(bs), null);
                    if (stocks.size() == 0)
                        throw new Exception(String.format(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nostockqty"), ood.getSku()));
                    Stock fromStock = stocks.get(0);

                    Double currQty = bs.getQty();
                    fromStock.setQtyLock(fromStock.getQtyLock() - currQty);
                    fromStock.setQty(fromStock.getQty() - currQty);

                    // Status "100" takes the allocation out of the status "10" query, so a later
                    // run does not deduct it again.
                    bs.setStatus("100");
                    fromStock.set__status("update");
                    bs.set__status("update");

                    updateBs.add(bs);
                    stockService.updateByPrimaryKeySelective(request, fromStock);

                    updateStockLockLogs.add(createWrmStockdbOrderStockLockLog(finalMain, fromStock, bs.getLineNum(), -1.0d * currQty, "挑库调拨减库存"));
                    updateStockLogs.add(createWrmStockdbOrderStockLog(finalMain, fromStock, bs.getLineNum(), -1.0d * currQty, "挑库调拨减库存"));
                }
            }

            // processQty gains the scan and scanQty returns to 0. For qty 10, processQty 4 and a
            // scan of 6 the line reaches 10 and status 100; a scan of 3 leaves 7 and status 80.
            ood.setProcessQty((ood.getProcessQty() == null ? 0 : ood.getProcessQty()) + currOut);
            ood.setScanQty(0.0d);
            if ((ood.getQty() - ood.getProcessQty()) <= 0)
                ood.setStatus(100L);
            else
                ood.setStatus(80L);
            ood.set__status("update");
            updateOutDetails.add(ood);
        }

        // The header reaches 100 only when no line was skipped for lack of a scan or allocation
        // and every line updated in this run is at 100. Otherwise it is 80, which the status check
        // at the top accepts for another run.
        if (!haveNoHandleRow && !(updateOutDetails.stream().anyMatch(x -> !x.getStatus().toString().equals("100"))))
            out.setStatus(100L);
        else
            out.setStatus(80L);

        // acceptBy and acceptDate are set on every run, so a second run overwrites the first run's
        // values.
        out.setAcceptDate(new Date());
        out.setAcceptBy(request.getEmployeeId().toString());

        this.updateByPrimaryKeySelective(request, out);

        // The writes below run in this order inside the same transaction; each list is written
        // only when it is not empty.
        if (updateBs.size() > 0)
            batchstockService.batchUpdate(request, updateBs);
        if (updateSerialOrders.size() > 0)
            serialOrderService.batchUpdate(request, updateSerialOrders);
        if (updateOutDetails.size() > 0)
            detailService.batchUpdate(request, updateOutDetails);
        if (updateSerialStocklogs.size() > 0)
            serialStocklogService.batchUpdate(request, updateSerialStocklogs);
        if (updateStockLockLogs.size() > 0)
            stockLockLogService.batchUpdate(request, updateStockLockLogs);
        // Stock logs that carry a batch code are written one per deduction and then taken out of
        // the list, leaving only logs without a batch code for the merge below.
        if (updateStockLogs.size() > 0 && updateStockLogs.stream().filter(x->Utils.IsNotNull(x.getBatchCode())).count()>0) {
            stockLogService.batchUpdate(request, updateStockLogs.stream().filter(x->Utils.IsNotNull(x.getBatchCode())).collect(Collectors.toList()));
            updateStockLogs.removeAll(updateStockLogs.stream().filter(x->Utils.IsNotNull(x.getBatchCode())).collect(Collectors.toList()));
        }
        List<StockLog> tmp_stocklog = new LinkedList<StockLog>();
        if (updateStockLogs.size() > 0){
            // Stock logs without a batch code are merged into one log per line number, owner and
            // location code. The merged log keeps the first entry of its group, and its quantity
            // is the sum of the group's quantities. For example, three serial deductions on line
            // "1" for owner 5 at location A become a single log with qty -3.
            // Collectors.groupingBy rejects null keys, so every one of these logs needs a line
            // number, owner id and location code.
            Map<String, Map<Long, Map<String, List<StockLog>>>> amp = updateStockLogs.stream().filter(x->!Utils.IsNotNull(x.getBatchCode())).collect(Collectors.groupingBy(StockLog::getLineNum, Collectors.groupingBy(StockLog::getOwnerId, Collectors.groupingBy(StockLog::getLocationCode))));
            amp.forEach((key,value)->{
                value.forEach((key2,value2)->{
                    value2.forEach((key31,value3)->{
                        // The first entry's own qty is overwritten with the group sum, and the
                        // other entries of the group are not written.
                        Double qty = value3.stream().mapToDouble(StockLog::getQty).sum();
                        StockLog stockLog = value3.get(0);
                        stockLog.setQty(qty);
                        tmp_stocklog.add(stockLog);
                    });
                });
            });
            if (tmp_stocklog.size()>0)
            stockLogService.batchUpdate(request, tmp_stocklog);
        }
        // Serial stock rows go last, each carrying the delete or update status set in the loop.
        if (updateSerialStocks.size() > 0)
            serialStockService.batchUpdate(request, updateSerialStocks);
        if (updateSerialStockLocklogs.size() > 0)
            serialStockLockLogService.batchUpdate(request, updateSerialStockLocklogs);
    }

    /**
     * Generates pick tasks for orders at status 10 or 60; the list is filtered and de-duplicated,
     * and an empty result throws. Each order's lines at status 10 are handled in a separate
     * REQUIRES_NEW transaction, so a failure rolls back only that order; its message is recorded
     * and the loop goes on. ERROR_TYPE starts at S and, once set to E, stays E; ERROR_MESSAGE
     * keeps only the last failure.
     */
    @Override
    public JSONObject assignmentTask(IWMSRequest requestCtx, List<WrmStockdbOrder> wrmStockdbOrders, Locale locale) throws Exception {
        if (wrmStockdbOrders == null || wrmStockdbOrders.size() <= 0)
            throw new Exception("传递的参数对象为空！");
        List<String> statusList = new ArrayList<String>() {
            {
                add("10");
                add("60");
            }
        };
        // String.valueOf on the Long status gives "10" or "60" to match the list; distinct relies
        // on the order's equals.
        wrmStockdbOrders = wrmStockdbOrders.stream().filter(x -> statusList.contains(String.valueOf(x.getStatus()))).distinct().collect(Collectors.toList());
        if (wrmStockdbOrders == null || wrmStockdbOrders.size() <= 0)
            throw new Exception("没有需要分配的订单行！");

        JSONObject jsonResult = new JSONObject();
        jsonResult.put("ERROR_TYPE", "S");
        for (WrmStockdbOrder wrmStockdbOrder : wrmStockdbOrders) {
            try {
                List<WrmStockdbOrderDetail> wrmStockdbOrderDetailList = wrmStockdbOrderDetailMapper.select(new WrmStockdbOrderDetail() {{
                    setBillId(wrmStockdbOrder.getId());
                }});
                // An order with no status-10 lines records an error, and the filter below leaves
                // nothing, so no transaction is opened for it.
                if (wrmStockdbOrderDetailList == null || wrmStockdbOrderDetailList.size() <= 0 || wrmStockdbOrderDetailList.stream().filter(x -> x.getStatus().equals(10L)).count() <= 0) {
                    jsonResult.put("ERROR_TYPE", "E");
                    jsonResult.put("ERROR_MESSAGE", "单号：" + wrmStockdbOrder.getBillCode() + " 没有需要分配的订单行！");
                }
                wrmStockdbOrderDetailList = wrmStockdbOrderDetailList.stream().filter(x -> x.getStatus().equals(10L)).collect(Collectors.toList());
                if (wrmStockdbOrderDetailList.size() > 0) {
                    TransactionStatus txStatus = transactionManager.getTransaction(new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRES_NEW));
                    // commit ends the transaction; on a throw, rollback runs only if commit did
                    // not already complete it, and the exception then reaches the outer catch that
                    // records it.
                    try {
                        assignmentTask(wrmStockdbOrder, wrmStockdbOrderDetailList);
                        transactionManager.commit(txStatus);
                    } catch (Exception ex) {
                        if (!txStatus.isCompleted())
                            transactionManager.rollback(txStatus);
                        throw ex;
                    }
                }
            } catch (Exception ex) {
                jsonResult.put("ERROR_MESSAGE", ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName());
                jsonResult.put("ERROR_TYPE", "E");
            }
        }

        return jsonResult;
    }

    /**
     * Creates one pick task header for the order and one task detail per stock row it draws on,
     * moving stock from valid to locked and raising each line's scanQty. Called from the public
     * assignmentTask inside the transaction that method opens. Each failure path deletes the
     * header before throwing a message key, and the caller's rollback also undoes details and
     * locks written before it.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    private String assignmentTask(WrmStockdbOrder wrmStockdbOrder, List<WrmStockdbOrderDetail> wrmStockdbOrderDetails) throws Exception {
        String error_info = "";
        // Task detail line numbers run 1, 2, 3 across all lines of this order, one per inserted
        // detail.
        Long lineNum = 1L;
        Taskxj taskxj = this.generateTaskxjByWrmStockdbOrder(wrmStockdbOrder);
        Date date = new Date();
        taskxj.setCreationDate(new Date());
        Hashtable pickidht = new Hashtable();
        pickidht.put("modulecode", "TKXJTZD");
        pickidht.put("unitcode", wrmStockdbOrder.getUnitCode());
        pickidht.put("billtype", "XJTZD");
        // The pick id comes from the rule service (module TKXJTZD, type XJTZD) and is also the key
        // used to read the inserted header's id back below.
        List<String> pickidhtList = ruleOrderFlowService.getBillCode(pickidht);
        if (null != pickidhtList && pickidhtList.size() > 0) {
            taskxj.setPickId(pickidhtList.get(0));
        } else {
            throw new Exception("error.ordernogenerationfailed");
        }

        // The header is inserted before any stock is checked, so later failure paths and the
        // no-detail case delete it explicitly.
        taskxjMapper.insert(taskxj);

        // 查找仓库下的下架库位
        List<Location> locationList = locationMapper.queryTaskxjToLoc(new Location() {{
            setWarehouseId(wrmStockdbOrder.getWarehouseId());
        }});
        // A warehouse with no location from queryTaskxjToLoc deletes the header and fails; the
        // locations themselves are not read further.
        if (null != locationList && locationList.size() > 0) {
            Long tid = taskxjMapper.selectIdByPickId(pickidhtList.get(0));
            int taskxjDetailCount = 0;
            for (WrmStockdbOrderDetail dto : wrmStockdbOrderDetails) {
                // Status 10 becomes 20 in memory only; it reaches the table through the
                // updateByPrimaryKey below, which runs only when a detail is created for the line.
                if (dto.getStatus().equals(10L))
                    dto.setStatus(20L);
                // Double.equals: a line whose scanQty already equals qty has nothing left; a null
                // scanQty never equals and the line goes on.
                if (dto.getQty().equals(dto.getScanQty()))  //判断需求数量是否等于已配货数量
                    continue;
                // One detail object per line, refilled and inserted again for each stock row the
                // line draws on, so each insert takes the fields set at that moment.
                TaskxjDetail taskxjDetail = this.generateTaskxjDetailByWrmStockdbOrder(wrmStockdbOrder, dto);
                taskxjDetail.setTaskId(tid);
                taskxjDetail.setTaskCode(taskxj.getTaskCode());
                taskxjDetail.setPickId(taskxj.getPickId());
                Stock taskxjStock = new Stock();
                List<Stock> taskxjStocks = new ArrayList<Stock>();
                taskxjStock.setGoodsId(dto.getGoodsId());
                taskxjStock.setSku(dto.getSku());
                taskxjStock.setOwnerId(wrmStockdbOrder.getOwnerId());
                taskxjStock.setWarehouseId(wrmStockdbOrder.getWarehouseId());
                taskxjStock.setLocationId(dto.getFromLocId());
                //库下查询库存
                taskxjStock.setBatchId(dto.getBatchId());
                taskxjStock.setCompanyId(wrmStockdbOrder.getCompanyId());
                taskxjStock.setUnitId(wrmStockdbOrder.getUnitId());
                taskxjStock.setWhareaId(dto.getFromWhareaId());
                // Candidate stock rows match goods, sku, owner, warehouse, the line's fromLocId,
                // batch, company, unit and fromWhareaId as set above.
                taskxjStocks = stockMapper.queryStockByAssignmentTask(taskxjStock);
                //判断要生成多少分配任务
                if (taskxjStocks.size() > 0) {
                    for (Stock stock : taskxjStocks) {
                        // Each stock row supplies the smaller of its valid qty and what the line
                        // still needs. For qty 10, scanQty 0 and rows with valid 6 and 8: the
                        // first gives 6 and scanQty becomes 6, the second gives 4 because 8 - 4 >
                        // 0, and any further row gives 0 and is skipped. A row with zero or
                        // negative valid qty is skipped too.
                        double qtyRequired = dto.getQty() - (null == dto.getScanQty() ? 0 : dto.getScanQty());
                        double changedQty = (stock.getQtyvalid() - qtyRequired) > 0 ? qtyRequired : stock.getQtyvalid();
                        if (changedQty > 0) {
                            taskxjDetail.setLineNum(lineNum.toString());
                            lineNum += 1;
                            taskxjDetail.setBatchId(stock.getBatchId());
                            taskxjDetail.setBatchCode(stock.getBatchCode());
                            //出发地库位code
                            taskxjDetail.setFromLocCode(stock.getLocationCode());
                            taskxjDetail.setFromLocId(stock.getLocationId());
                            //出发地容器id
                            taskxjDetail.setFromCidId(stock.getCidId());
                            taskxjDetail.setFromCidCode(stock.getCidCode());
                            // 初始化的时候 出发地容器与目标容器同一个
                            taskxjDetail.setToCidId(stock.getCidId());
                            taskxjDetail.setToCidCode(stock.getCidCode());
                            taskxjDetail.setQtyPlan(changedQty);
                            taskxjDetail.setWhareaCode(stock.getWhareaCode());
                            // Each detail gets its own task code from the rule service (module
                            // TASKXJ, type XJTS), replacing the header's empty code copied above.
                            Hashtable ht = new Hashtable();
                            ht.put("modulecode", "TASKXJ");
                            ht.put("unitcode", wrmStockdbOrder.getUnitCode());
                            ht.put("billtype", "XJTS");
                            List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
                            if (billCodeList != null && billCodeList.size() > 0) {
                                taskxjDetail.setTaskCode(billCodeList.get(0));
                            } else {
                                throw new Exception("error.ordernogenerationfailed");
                            }
                            //插入xjdetail 明细
                            int num5 = taskxjDetailMapper.insertSelective(taskxjDetail);
                            // This check and the two that follow delete the header and throw a
                            // message key when a write touches no row.
                            if(num5 != 1){
                                taskxjMapper.delete(taskxj);
                                throw new Exception("generatefall.taskj.body");
                            }
                            taskxjDetailCount++;
                            //锁定对应的可用量
                            stock.setQtyvalid(stock.getQtyvalid() - changedQty);
                            stock.setQtyLock(stock.getQtyLock() + changedQty);
                            Integer i = stockMapper.updateByPrimaryKeySelective(stock);
                            if(i<=0){
                                taskxjMapper.delete(taskxj);
                               throw new Exception("fall.lockstock.qty");
                            }
                            //还要回写出库行的配货量

                            dto.setScanQty((null == dto.getScanQty() ? 0 : dto.getScanQty()) + changedQty);

                            // A full update, so the line's status 20 set above is written too.
                            int result = wrmStockdbOrderDetailMapper.updateByPrimaryKey(dto);
                            if(result<=0){
                                taskxjMapper.delete(taskxj);
                                throw new Exception("fall.write.back.billscanqty");
                            }
                        }
                    }
                }
            }
            // A header with no detail, because every line was covered or no stock was available,
            // is removed.
            if (taskxjDetailCount == 0) {
                taskxjMapper.delete(taskxj);
            }
        } else {
            taskxjMapper.delete(taskxj);
            throw new Exception("common.base.nullloc");
        }
        return error_info;
    }

    /**
     * Task header for the order: type "20", status 10, enabled "Y", an empty task code, with
     * source bill, sync bill, company, unit, warehouse and owner copied from the order.
     */
    private Taskxj generateTaskxjByWrmStockdbOrder(WrmStockdbOrder wrmStockdbOrder) {
        Taskxj taskxj = new Taskxj() {{
            this.setTaskCode("");
            this.setTaskType("20");
            this.setSourceBillId(wrmStockdbOrder.getId());
            this.setSourceBillCode(wrmStockdbOrder.getBillCode());
            this.setSourceBillType(wrmStockdbOrder.getBillType());

            this.setSyncBillId(wrmStockdbOrder.getSyncbillId());

            this.setCompanyId(wrmStockdbOrder.getCompanyId());
            this.setCompanyCode(wrmStockdbOrder.getCompanyCode());
            this.setUnitId(wrmStockdbOrder.getUnitId());
            this.setUnitCode(wrmStockdbOrder.getUnitCode());
            this.setWarehouseId(wrmStockdbOrder.getWarehouseId());
            this.setWarehouseCode(wrmStockdbOrder.getWarehouseCode());
            this.setOwnerId(wrmStockdbOrder.getOwnerId());
            this.setOwnerCode(wrmStockdbOrder.getOwnerCode());
            this.setEnabledFlag("Y");
            this.setStatus(10L);
        }};
        return taskxj;
    }

    /**
     * Template detail for one order line: source bill and line, goods, sku, batch and from/to
     * location and cid come from the line, with status 10. Line number, planned qty, task id and
     * codes are filled by the caller for each stock row.
     */
    public static TaskxjDetail generateTaskxjDetailByWrmStockdbOrder(WrmStockdbOrder outboundOrder,
                                                                     WrmStockdbOrderDetail wrmStockdbOrderDetail
    ) {
        TaskxjDetail taskxjDetail = new TaskxjDetail() {{

            setSourceBillId(outboundOrder.getId());
            setSourceBillCode(outboundOrder.getBillCode());
            setWarehouseCode(outboundOrder.getWarehousecode());
            setWarehouseId(outboundOrder.getWarehouseId());
            //容器id 库位id
            setFromLocId(wrmStockdbOrderDetail.getFromLocId());
            setFromLocCode(wrmStockdbOrderDetail.getFromLocCode());
            setFromCidId(wrmStockdbOrderDetail.getFromCidId());
            setFromCidCode(wrmStockdbOrderDetail.getFromCidCode());

            setToLocId(wrmStockdbOrderDetail.getToLocId());
            setToLocCode(wrmStockdbOrderDetail.getToLocCode());
            setToCidId(wrmStockdbOrderDetail.getToCidId());
            setToCidCode(wrmStockdbOrderDetail.getToCidCode());

            setBatchId(wrmStockdbOrderDetail.getBatchId());
            setBatchCode(wrmStockdbOrderDetail.getBatchCode());
            //出库明细去关联
            setSourceLineNum(wrmStockdbOrderDetail.getLineNum());
            setGoodsId(wrmStockdbOrderDetail.getGoodsId());
            setSku(wrmStockdbOrderDetail.getSku());

            setSourceDetailId(wrmStockdbOrderDetail.getId());
            setEnabledFlag("Y");
            setStatus(10L);
        }};
        return taskxjDetail;
    }

    @Override
    public JSONObject assignmentCancelTask(IWMSRequest requestCtx, List<WrmStockdbOrder> wrmStockdbOrders, Locale locale) throws Exception {
        if (wrmStockdbOrders == null || wrmStockdbOrders.size() <= 0)
            throw new Exception("传递的参数对象为空！");
        return null;
    }
    @Override
    public List<HashMap<String, Object>> GetOrderInventory(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        return stockService.getOrderInvnetoryStockdbOrder(requestContext, warehouseId, ownerId, billId, page, pageSize);
    }

    @Override
    public List<WrmStockdbOrder> queryPickUpSummary(IWMSRequest request, WrmStockdbOrder dto, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        dto.setPermissionsWarehouse(request.getAllWarehouseId());
        return wrmStockdbOrderMapper.queryPickUpSummary(dto);
    }

    /**
     * Fixed at false; no method of this class calls it.
     */
    protected boolean useSelectiveUpdate() {
        return false;
    }

    /**
     * Copies serial, batch, bill, box, cid, goods, line, location, owner, sku and warehouse fields
     * from the serial row, sets the given qty, upload flag 0 and __status "add", then lets func
     * add bill-level fields. func's return value is discarded, so it must change the object it is
     * given.
     */
    protected SerialStocklog createSerialStockLog(Function<SerialStocklog, SerialStocklog> func, SerialOrder so, Long qty) {
        SerialStocklog tempObj = new SerialStocklog();
        tempObj.setSerialCodeSecond(so.getSerialCodeSecond());
        tempObj.setSerialCode(so.getSerialCode());
        tempObj.setSerialId(so.getSerialId());
        tempObj.setBatchId(so.getBatchId());
        tempObj.setBatchCode(so.getBatchCode());
        tempObj.setBillCode(so.getBillCode());
        tempObj.setBillId(so.getBillId());
        tempObj.setBoxCode(so.getBoxCode());
        tempObj.setBoxId(so.getBoxId());
        tempObj.setCidCode(so.getCidCode());
        tempObj.setCidId(so.getCidId());
        tempObj.setGoodsId(so.getGoodsId());
        tempObj.setLineNum(so.getLineNum());
        tempObj.setLocationCode(so.getLocationCode());
        tempObj.setLocationId(so.getLocationId());
        tempObj.setOwnercode(so.getOwnercode());
        tempObj.setOwnerId(so.getOwnerId());
        tempObj.setQty(qty);
        tempObj.setSku(so.getSku());
        tempObj.setWarehousecode(so.getWarehousecode());
        tempObj.setWarehouseId(so.getWarehouseId());
        tempObj.setUploadflag(0L);
        tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
        tempObj.setLastUpdateDate(so.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Same pattern for stock logs, with location, owner, company and unit taken from the stock
     * row; ExecuteWrmStock passes a negative qty for each deduction.
     */
    protected StockLog createStockLog(Function<StockLog, StockLog> func, Stock s, Double qty) {
        StockLog tempObj = new StockLog();
        tempObj.setBatchId(s.getBatchId());
        tempObj.setBatchCode(s.getBatchCode());
        tempObj.setBoxCode(s.getBoxCode());
        tempObj.setBoxId(s.getBoxId());
        tempObj.setCidCode(s.getCidCode());
        tempObj.setCidId(s.getCidId());
        tempObj.setCompanyCode(s.getCompanyCode());
        tempObj.setCompanyId(s.getCompanyId());
        tempObj.setGoodsId(s.getGoodsId());
        tempObj.setLocationCode(s.getLocationCode());
        tempObj.setLocationId(s.getLocationId());
        tempObj.setOwnerCode(s.getOwnerCode());
        tempObj.setOwnerId(s.getOwnerId());
        tempObj.setQty(qty);
        tempObj.setSku(s.getSku());
        tempObj.setUnitCode(s.getUnitCode());
        tempObj.setUnitId(s.getUnitId());
        tempObj.setWarehouseCode(s.getWarehouseCode());
        tempObj.setWarehouseId(s.getWarehouseId());
        tempObj.setUploadflag(0L);
        tempObj.setLastUpdatedBy(s.getLastUpdatedBy());
        tempObj.setLastUpdateDate(s.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Lock-log counterpart of createStockLog; the qty passed is the change in the locked amount.
     */
    protected StockLockLog createStockLockLog(Function<StockLockLog, StockLockLog> func, Stock s, Double qty) {
        StockLockLog tempObj = new StockLockLog();
        tempObj.setBatchId(s.getBatchId());
        tempObj.setBatchCode(s.getBatchCode());
        tempObj.setBoxCode(s.getBoxCode());
        tempObj.setBoxId(s.getBoxId());
        tempObj.setCidCode(s.getCidCode());
        tempObj.setCidId(s.getCidId());
        tempObj.setCompanyCode(s.getCompanyCode());
        tempObj.setCompanyId(s.getCompanyId());
        tempObj.setGoodsId(s.getGoodsId());
        tempObj.setLocationCode(s.getLocationCode());
        tempObj.setLocationId(s.getLocationId());
        tempObj.setOwnerCode(s.getOwnerCode());
        tempObj.setOwnerId(s.getOwnerId());
        tempObj.setQty(qty);
        tempObj.setSku(s.getSku());
        tempObj.setUnitCode(s.getUnitCode());
        tempObj.setUnitId(s.getUnitId());
        tempObj.setWarehouseCode(s.getWarehouseCode());
        tempObj.setWarehouseId(s.getWarehouseId());
        tempObj.setUploadflag(0L);
        tempObj.setLastUpdatedBy(s.getLastUpdatedBy());
        tempObj.setLastUpdateDate(s.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Company and bill come from the order, unit from the stock row; ExecuteWrmStock uses it for
     * serial deductions, and it produces the same fields as createWrmStockdbOrderStockLockLog used
     * for batch ones.
     */
    private StockLockLog createBillStockLockLog(WrmStockdbOrder out, Stock s, String lineNum, Double qty, String remark) {
        StockLockLog ssl = createStockLockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(s.getUnitCode());
            x.setUnitId(s.getUnitId());
            x.setTableName("wrm_stockdb");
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
     * Adds bill type and sync bill id, which the lock logs do not carry; the line number set here
     * is one of the keys ExecuteWrmStock groups by when merging logs without a batch code.
     */
    private StockLog createBillStockLog(WrmStockdbOrder out, Stock s, String lineNum, Double qty, String remark) {
        StockLog ssl = createStockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(s.getUnitCode());
            x.setUnitId(s.getUnitId());
            x.setTableName("wrm_stockdb");
            x.setRemark(remark);
            x.setLineNum(lineNum);
            x.setBillCode(out.getBillCode());
            x.setBillId(out.getId());
            x.setBillType(out.getBillType());
            x.setSyncbillId(out.getSyncbillId());
            return x;
        }, s, qty);
        ssl.set__status("add");
        return ssl;
    }

    /**
     * Same copy as createSerialStockLog into a serial lock log; the lambda from ExecuteWrmStock
     * adds company, unit, table and remark but no sync bill or bill type.
     */
    protected SerialStockLockLog createSerialStockLocklog(Function<SerialStockLockLog, SerialStockLockLog> func, SerialOrder so, Long qty) {
        SerialStockLockLog tempObj = new SerialStockLockLog();
        tempObj.setSerialCodeSecond(so.getSerialCodeSecond());
        tempObj.setSerialCode(so.getSerialCode());
        tempObj.setSerialId(so.getSerialId());
        tempObj.setBatchId(so.getBatchId());
        tempObj.setBatchCode(so.getBatchCode());
        tempObj.setBillCode(so.getBillCode());
        tempObj.setBillId(so.getBillId());
        tempObj.setBoxCode(so.getBoxCode());
        tempObj.setBoxId(so.getBoxId());
        tempObj.setCidCode(so.getCidCode());
        tempObj.setCidId(so.getCidId());
        tempObj.setGoodsId(so.getGoodsId());
        tempObj.setLineNum(so.getLineNum());
        tempObj.setLocationCode(so.getLocationCode());
        tempObj.setLocationId(so.getLocationId());
        tempObj.setOwnerCode(so.getOwnercode());
        tempObj.setOwnerId(so.getOwnerId());
        tempObj.setQty(qty);
        tempObj.setSku(so.getSku());
        tempObj.setWarehouseCode(so.getWarehousecode());
        tempObj.setWarehouseId(so.getWarehouseId());
        tempObj.setUploadflag(0L);
        tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
        tempObj.setLastUpdateDate(so.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Used for batch-allocation deductions; fields match createBillStockLockLog.
     */
    private StockLockLog createWrmStockdbOrderStockLockLog(WrmStockdbOrder out, Stock s, String lineNum, Double qty, String remark) {
        StockLockLog ssl = createStockLockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(s.getUnitCode());
            x.setUnitId(s.getUnitId());
            x.setTableName("wrm_stockdb");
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
     * Used for batch-allocation deductions; these logs keep the allocation's batch code from the
     * stock row, so a non-empty one is written unmerged.
     */
    private StockLog createWrmStockdbOrderStockLog(WrmStockdbOrder out, Stock s, String lineNum, Double qty, String remark) {
        StockLog ssl = createStockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(s.getUnitCode());
            x.setUnitId(s.getUnitId());
            x.setTableName("wrm_stockdb");
            x.setRemark(remark);
            x.setLineNum(lineNum);
            x.setBillCode(out.getBillCode());
            x.setBillId(out.getId());
            x.setBillType(out.getBillType());
            x.setSyncbillId(out.getSyncbillId());
            return x;
        }, s, qty);
        ssl.set__status("add");
        return ssl;
    }
}
