/*
 * Reserves stock for the detail lines of a stock-transfer order, either from scanned serial
 * numbers or by automatic batch distribution. It keeps four things in step: valid and locked
 * counts on stock and serial stock rows, each line's scan quantity, and lock logs. In the serial
 * path, GetSerialOrderIfSerialStock checks the line and calls GetSerialStock to confirm each
 * scanned serial has available stock. It then builds serial order rows and hands them to
 * ModifySerialOrder, which moves quantity from valid to locked and writes everything in batches.
 * In the batch path, DistributionBatch spreads each open line's remaining quantity over matching
 * stock rows through disStock and records the results as allocation rows; UpdateDistributionBatch
 * later releases part or all of an allocation. BuckleSerialStock repeats the ModifySerialOrder
 * work inside its own new transaction and reports failure through its boolean instead of throwing.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.access.service.impl.WMSServiceRequest;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailBatchstockService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailService;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.base.service.serial.ISerialOrderService;
import com.zennomex.hwms.stock.service.ISerialStockLockLogService;
import com.zennomex.hwms.stock.service.ISerialStockService;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import jodd.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service
@Transactional
public class WrmStockdbOrderDetailServiceImpl extends BaseServiceImpl<WrmStockdbOrderDetail> implements IWrmStockdbOrderDetailService {
    /**
     * Used for the plain detail query and for getAllBatchDetail, which supplies the lines
     * DistributionBatch works through.
     */
    @Autowired
    private WrmStockdbOrderDetailMapper wrmStockdbOrderDetailMapper;
    /**
     * Supplies localized message texts through showMsg, which are used in every thrown exception
     * here. It also answers the system parameter check in DistributionBatch.
     */
    @Autowired
    private ICommonService commonService;
    @Autowired
    private ISerialStockService serialStockService;
    /**
     * Loads the order header by id, which gives the unit, warehouse, owner and company values that
     * detail lines and logs need.
     */
    @Autowired
    private IWrmStockdbOrderService service;
    @Autowired
    private ISerialOrderService serialOrderService;
    @Autowired
    private IStockService stockService;
    @Autowired
    private IStockLockLogService stockLockLogService;
    @Autowired
    private ISerialStockLockLogService serialStockLockLogService;
    /**
     * Reads and writes the per-line allocation rows created by DistributionBatch and changed by
     * UpdateDistributionBatch.
     */
    @Autowired
    private IWrmStockdbOrderDetailBatchstockService batchstockService;
    /**
     * Queries stock rows with a separate unit id list argument, which is not available through
     * stockService.select.
     */
    @Autowired
    private StockMapper stockMapper;
    /**
     * Only BuckleSerialStock uses this, to begin, commit and roll back its own transaction by
     * hand.
     */
    @Resource(name = "transactionManager")
    private DataSourceTransactionManager transactionManager;

    /**
     * Passes the filter straight to the mapper; the request argument plays no part in the query.
     */
    @Override
    public List<WrmStockdbOrderDetail> queryAll(IWMSRequest request, WrmStockdbOrderDetail dto) {
        return this.wrmStockdbOrderDetailMapper.queryAll(dto);
    }

    /**
     * 1.查询串号库存 serialStock
     * 2.验证，如果没库存，提示所有不足库存的串号。 serialStock.qtyvalid<1
     */
    @Override
    public List<SerialStock> GetSerialStock(IWMSRequest requestContext, Locale locale, Long unitId, Long ownerId, List<String> serialNumbers, String sku, Long warehouseId, Long locationId) throws Exception {
        // The empty case is rejected before querying because the page size below is taken from the
        // list size.
        if (serialNumbers == null || serialNumbers.size() == 0)
            throw new Exception(commonService.showMsg(locale, "error.outboundout.serialorder.noserialnumberquery"));
        // Searches one unit, filtered by sku, warehouse, location and owner. Page 1 with a page
        // size equal to the number of scanned serials leaves room for one row per serial.
        List<SerialStock> results = this.serialStockService.OutSerialsQuery(requestContext, new LinkedList<Long>() {
            {
                add(unitId);
            }
        }, serialNumbers, new SerialStock() {
            {
                setSku(sku);
                setWarehouseId(warehouseId);
                setLocationId(locationId);
                setOwnerId(ownerId);
            }
        }, 1, serialNumbers.size());
        // noEnought collects serials with no matching stock row at all; noStock collects those
        // whose matching row has less than one valid unit.
        List<String> noEnought = new LinkedList<>();
        List<String> noStock = new LinkedList<>();
        StringBuilder sb = new StringBuilder();

        for (String sn : serialNumbers) {
            // A row matches when either its serial code or its second code equals the scanned
            // value, ignoring case. Only the first matching row is taken, so a serial found on
            // several rows is judged by the first one alone.
            Optional<SerialStock> optional = results.stream().filter(x -> (StringUtil.isEmpty(x.getSerialCode()) ? "" : x.getSerialCode()).equalsIgnoreCase(sn)
                    || (StringUtil.isEmpty(x.getSerialCodeSecond()) ? "" : x.getSerialCodeSecond()).equalsIgnoreCase(sn)).findFirst();
            if (optional.isPresent()) {
                SerialStock ss = optional.get();
                // Example: a matching row with qtyvalid 0 puts that serial in noStock, while a
                // serial matching no row at all goes to noEnought.
                if (ss.getQtyvalid() < 1) noStock.add(sn);
            } else noEnought.add(sn);
        }
        // Both problems are reported in one exception, missing serials first and then out-of-stock
        // ones. Each list is joined with the system line separator and passed into its localized
        // message as the second argument, after the separator.
        if (noEnought.size() > 0 || noStock.size() > 0) {
            String currTips = "";
            if (noEnought.size() > 0) {
                for (String sn : noEnought)
                    currTips += (currTips == "" ? "" : System.getProperty("line.separator")) + sn;
                sb.append(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.validscanerror2"), System.getProperty("line.separator"), currTips));

            }
            currTips = "";
            if (noStock.size() > 0) {
                for (String sn : noStock)
                    currTips += (currTips == "" ? "" : System.getProperty("line.separator")) + sn;
                sb.append(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.validscanerror"), System.getProperty("line.separator"), currTips));
            }
            throw new Exception(sb.toString());
        }
        // Each returned row represents one unit, so qty is set to 1. This becomes the SerialOrder
        // qty and therefore the amount ModifySerialOrder locks per serial.
        results.stream().forEach(x -> x.setQty(1L));
        return results;
    }

    /**
     * Adds scanned serials to one detail line. It checks the line, verifies the stock, persists
     * new serial orders with their locks, and returns those orders reloaded from the database.
     */
    @Override
    public List<SerialOrder> GetSerialOrderIfSerialStock(IWMSRequest requestContext, Locale locale, List<String> serialNumbers, Long billId, String billCode, String lineNum, String billType, String sku) throws Exception {
        // Finds the detail by bill id and line number with page size 1, so only the first match is
        // used.
        List<WrmStockdbOrderDetail> details = select(requestContext, new WrmStockdbOrderDetail() {
            {
                setBillId(billId);
                setLineNum(lineNum);
            }
        }, 1, 1);
        if (details.size() <= 0)
            throw new Exception(commonService.showMsg(locale, "error.outboundout.nodetailrow"));

        // Lines with status 1 or 100 cannot take serials. ModifySerialOrder and BuckleSerialStock
        // reject the same two values, and DistributionBatch skips them.
        if (details.get(0).getStatus().toString().equals("1")
                || details.get(0).getStatus().toString().equals("100")) {
            throw new Exception(commonService.showMsg(locale, "error.outboundout.out.errorrowstatus"));
        }
        WrmStockdbOrderDetail detail = details.get(0);

        // The header supplies the unit, warehouse and bill type; the detail line supplies the
        // source location.
        WrmStockdbOrder ord = this.service.selectByPrimaryKey(requestContext, new WrmStockdbOrder() {
            {
                setId(billId);
            }
        });

        // Stock is looked up in the header's unit and warehouse and the line's from-location, with
        // no owner filter.
        List<SerialStock> stocks = GetSerialStock(requestContext, locale, ord.getUnitId(), null, serialNumbers, sku, ord.getWarehouseId(), detail.getFromLocId());
        List<SerialOrder> results = new LinkedList<>();
        for (SerialStock ss : stocks) {
            // Each stock row becomes a SerialOrder with status 10, __status "add" and the qty of 1
            // set by GetSerialStock, so ModifySerialOrder treats each one as a lock of one unit.
            // The bill type is copied from the header.
            SerialOrder so = new SerialOrder() {
                {

                    setBillId(billId);
                    setLineNum(lineNum);
                    setBillCode(billCode);
                    setBillType(ord.getBillType());
                    setBatchId(ss.getBatchId());
                    setBatchCode(ss.getBatchCode());
                    setCidId(ss.getCidId());
                    setCidCode(ss.getCidCode());
                    setWarehouseId(ss.getWarehouseId());
                    setWarehousecode(ss.getWarehouseCode());
                    setLocationId(ss.getLocationId());
                    setLocationCode(ss.getLocationCode());
                    setGoodsId(ss.getGoodsId());
                    setSku(ss.getSku());
                    setBoxId(ss.getBoxId());
                    setBoxCode(ss.getBoxCode());
                    setOwnerId(ss.getOwnerId());
                    setOwnercode(ss.getOwnerCode());
                    setEnabledFlag("Y");
                    setQty(ss.getQty());

                    setSerialCode(ss.getSerialCode());
                    setSerialCodeSecond(ss.getSerialCodeSecond());
                    setSerialId(ss.getSerialId());
                    // ModifySerialOrder reloads the serial stock row through this id, so it must
                    // point at the row being locked.
                    setSerialStockId(ss.getId());
                    setStatus((long) 10);

                    set__status("add");
                }
            };
            results.add(so);
        }
        // Persists the new rows and their stock effects. Each row's id is then read back from the
        // same objects that were passed in.
        ModifySerialOrder(requestContext, locale, results);
        List<Long> ids = new LinkedList<Long>();
        for (SerialOrder so : results) {
            ids.add(so.getId());
        }
        // Returns the rows as re-read from the database by id, not the in-memory objects built
        // above.
        return serialOrderService.queryAllByIds(requestContext, ids);
    }

    /**
     * 验证 串号是否存在。存在的串号不能添加。
     */
    @Override
    public void ValidExists(IWMSRequest requestContext, Locale locale, String billCode, String lineNum, List<String> serialNumbers) throws Exception {
        // Loads every serial order on the bill code and line number; the bill id is not used in
        // this lookup.
        List<SerialOrder> results = serialOrderService.queryAll(requestContext, new SerialOrder() {
            {
                setBillCode(billCode);
                setLineNum(lineNum);
            }
        });
        List<String> exists = new LinkedList<>();
        // A scanned value counts as existing when it equals either stored code of any row on the
        // line, ignoring case.
        for (String sn : serialNumbers) {
            if (results.stream().anyMatch(x -> sn.equalsIgnoreCase(x.getSerialCode()) || sn.equalsIgnoreCase(x.getSerialCodeSecond()))) {
                exists.add(sn);
            }
        }
        // All duplicates are listed in one message, joined by the system line separator, in the
        // order they were scanned.
        if (exists.size() > 0) {
            String currTips = "";
            for (String sn : exists)
                currTips += (currTips == "" ? "" : System.getProperty("line.separator")) + sn;
            throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.validhasexists"), System.getProperty("line.separator"), currTips));
        }
    }

    /**
     * 出库子表串号维护，用于UI，调用前保持数据已验证之后。
     *
     * @param serialOrders 串号
     */
    @Override
    public void ModifySerialOrder(IWMSRequest requestContext, Locale locale, List<SerialOrder> serialOrders) throws Exception {
        // Changes are gathered in these lists and maps, and nothing is written until the loop
        // ends. A check that throws partway through therefore stops before any batch update runs.
        List<SerialStock> updateSerialStocks = new LinkedList<>();
        List<Stock> updateStocks = new LinkedList<>();


        // Keyed by "billId|lineNum" (for example bill 42, line "10" gives "42|10"). Several
        // serials on one line then add to the same detail object, which is written once. Insertion
        // order is kept.
        Map<String, WrmStockdbOrderDetail> updateDetails = new LinkedHashMap<>();
        // Caches headers by bill id so a batch of serials on one bill reads its header only once.
        Map<Long, WrmStockdbOrder> billCache = new LinkedHashMap<>();
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<>();
        //需要修改的串号对应的库存


        for (SerialOrder so : serialOrders) {
            // Only add and delete rows change stock. Rows with any other status are still passed
            // to serialOrderService.batchUpdate at the end.
            if (so.get__status().equalsIgnoreCase("add") || so.get__status().equalsIgnoreCase("delete")) {
                //串号对应串号库存
                SerialStock mapSerialStock = getSerialStockForSerialOrder(requestContext, so);
                //读取出库明细
                String key = String.format("%s|%s", so.getBillId().toString(), so.getLineNum());
                // A line loaded once is reused from the map, so its running scanQty carries over
                // from one serial to the next.
                WrmStockdbOrderDetail updateDetail = updateDetails.get(key);
                // Builds "code|second" for error messages, with a missing code shown as empty.
                String currTips = ((so.getSerialCode() != null ? so.getSerialCode() : "") + "|" +
                        (so.getSerialCodeSecond() != null ? so.getSerialCodeSecond() : ""));
                // The first serial seen for a line loads its detail and marks it for update; a
                // line that cannot be found stops the whole call.
                if (updateDetail == null) {
                    Optional<WrmStockdbOrderDetail> opt = select(requestContext, new WrmStockdbOrderDetail() {
                        {
                            setBillId(so.getBillId());
                            setLineNum(so.getLineNum());
                        }
                    }, 1, 1).stream().findFirst();
                    if (!opt.isPresent())
                        throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nooutdetaildata"), currTips));
                    updateDetail = opt.get();
                    updateDetail.set__status("update");
                    updateDetails.put(key, updateDetail);
                }
                // Checked for every serial, including ones whose line was already cached.
                if (updateDetail.getStatus().toString().equals("1") || updateDetail.getStatus().toString().equals("100"))
                    throw new Exception(commonService.showMsg(locale, "error.outboundout.statuserror"));
                // Signed quantity: add locks +qty and delete releases -qty. For example, a delete
                // of qty 1 gives -1. longValue drops any fraction of the qty.
                Long opQty = so.get__status().equalsIgnoreCase("add") ? so.getQty().longValue() : so.getQty().longValue() * -1;
                // Only adds are checked against the serial stock's valid count. For example,
                // qtyvalid 0 with an add of 1 throws. Deletes are not checked.
                if (so.get__status().equalsIgnoreCase("add") && opQty > mapSerialStock.getQtyvalid())
                    throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.noenoughtqty"), currTips));

                // The Stock row is found through all eight dimension ids of the serial stock row;
                // if no row matches, the call throws with the serial codes in the message.
                Stock mapStock = getStockForSerialStock(requestContext, locale, mapSerialStock, currTips);

                // Moves opQty from valid to locked on both rows. For example, lock 3 and valid 7
                // with an add of 1 become lock 4 and valid 6; a delete moves it back.
                mapStock.setQtyLock(mapStock.getQtyLock() + opQty);
                mapStock.setQtyvalid(mapStock.getQtyvalid() - opQty);
                mapSerialStock.setQtyLock(mapSerialStock.getQtyLock() + opQty);
                mapSerialStock.setQtyvalid(mapSerialStock.getQtyvalid() - opQty);
                mapSerialStock.set__status("update");
                mapStock.set__status("update");
                updateSerialStocks.add(mapSerialStock);
                updateStocks.add(mapStock);

                // A null scanQty counts as 0. A delete lowers the line's scanQty by the released
                // amount.
                Double scanQty = updateDetail.getScanQty() == null ? 0 : updateDetail.getScanQty();
                updateDetail.setScanQty(scanQty + opQty);

                // The header is needed only for the log fields below; it is looked up once per
                // bill id.
                WrmStockdbOrder main = billCache.get(so.getBillId());
                if (main == null) {
                    main = this.service.selectByPrimaryKey(requestContext, new WrmStockdbOrder() {
                        {
                            setId(so.getBillId());
                        }
                    });
                    billCache.put(so.getBillId(), main);
                }
                // The lambda below needs an effectively final reference, and main is reassigned
                // above.
                WrmStockdbOrder finalMain = main;
                // The serial lock log carries the signed opQty, and its remark is chosen by the
                // sign: one text for a lock, another for a release.
                SerialStockLockLog ssl = createSerialStockLocklog((x) -> {
                    x.setCompanyCode(finalMain.getCompanyCode());
                    x.setCompanyId(finalMain.getCompanyId());
                    x.setUnitCode(finalMain.getUnitCode());
                    x.setUnitId(finalMain.getUnitId());
                    x.setTableName("wrm_stockdb");
                    x.setRemark(opQty > 0 ? "挑库调拨锁库存" : "挑库调拨减库存");
                    return x;
                }, so, opQty);
                updateSerialStockLocklogs.add(ssl);
                // A matching stock lock log records the same signed amount against the stock row
                // and the line number.
                updateStockLockLogs.add(createWrmStockdbOrderStockLockLog(main, mapStock, updateDetail.getLineNum(), opQty.doubleValue(), opQty > 0 ? "挑库调拨锁库存" : "挑库调拨减库存"));
            }
        }
        // Writes happen in a fixed order: serial stock, stock, serial orders, details, stock lock
        // logs, serial stock lock logs. Each write is skipped when its list is empty.
        if (updateSerialStocks.size() > 0) this.serialStockService.batchUpdate(requestContext, updateSerialStocks);
        if (updateStocks.size() > 0) this.stockService.batchUpdate(requestContext, updateStocks);
        if (serialOrders.size() > 0) this.serialOrderService.batchUpdate(requestContext, serialOrders);
        if (updateDetails.size() > 0)
            this.batchUpdate(requestContext, updateDetails.values().stream().collect(Collectors.toList()));
        if (updateStockLockLogs.size() > 0)
            this.stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
        if (updateSerialStockLocklogs.size() > 0)
            this.serialStockLockLogService.batchUpdate(requestContext, updateSerialStockLocklogs);
    }

    /**
     * Takes the first matching stock row (page size 1); tips is placed into the not-found message
     * so the user sees which serial failed.
     */
    private Stock getStockForSerialStock(IWMSRequest requestContext, Locale locale, SerialStock mapSerialStock, String tips) throws Exception {
        List<Stock> mapStocks = this.stockService.select(requestContext, createQueryStockForSerialStock(locale, mapSerialStock), 1, 1);
        if (mapStocks.size() == 0)
            throw new Exception(String.format(commonService.showMsg(locale, "error.outboundout.serialorder.nostockdata"), tips));
        Stock mapStock = mapStocks.get(0);
        return mapStock;
    }

    /**
     * Looks up the serial stock by the id stored on the serial order; the result is not checked
     * here before callers use it.
     */
    private SerialStock getSerialStockForSerialOrder(IWMSRequest requestContext, SerialOrder so) {
        SerialStock mapSerialStock = this.serialStockService.selectByPrimaryKey(requestContext, new SerialStock() {
            {
                setId(so.getSerialStockId());
            }
        });
        return mapSerialStock;
    }

    /**
     * Greedy allocation. It walks the rows in order, takes min(remaining, qtyvalid) from each,
     * moves that amount from valid to locked, and writes each row at once. Example: max 10 over
     * rows with valid 4 and 8 takes 4 and then 6, leaving the second row with valid 2 and 6 more
     * locked.
     */
    private List<Stock> disStock(IWMSRequest requestContext, List<Stock> stocks, Double max) {
        List<Stock> selectedStocks = new LinkedList<>();
        for (Stock s : stocks) {
            // Rows without a warehouse or location are never allocated.
            if (s.getWarehouseId() == null || s.getLocationId() == null) continue;
            Double curr = Math.min(max, s.getQtyvalid());
            // Amounts that truncate to 0, such as 0.5, are skipped, so fractional valid quantities
            // below one are left alone.
            if (curr.longValue() <= 0L)
                continue;
            s.setQtyLock((s.getQtyLock() == null ? 0D : s.getQtyLock()) + curr);
            s.setQtyvalid((s.getQtyvalid() == null ? 0D : s.getQtyvalid()) - curr);
            this.stockService.updateByPrimaryKey(requestContext, s);
            // After the update, qty is overwritten with the allocated amount. Callers read it as
            // the allocation, not as the row's on-hand quantity.
            s.setQty(curr);
            selectedStocks.add(s);
            max = max - curr;
            // Stops once the remainder truncates to 0, so a remainder such as 0.4 also ends the
            // walk.
            if (max.longValue() == 0L) break;
        }
        return selectedStocks;
    }

    /**
     * Two rows are equal only when all eight dimension ids match. Batch, container and box ids may
     * be null on both sides; another null field on the stock side throws, and the caller counts
     * that as not equal.
     */
    private boolean StockEquals(Locale locale, Stock stock, WrmStockdbOrderDetailBatchstock batchstock) throws Exception {
        Boolean isEquals = Objects.equals(stock.getBatchId(), batchstock.getBatchId())
                && stock.getUnitId().equals(batchstock.getUnitId())
                && Objects.equals(stock.getCidId(), batchstock.getCidId())
                && stock.getWarehouseId().equals(batchstock.getWarehouseId())
                && stock.getLocationId().equals(batchstock.getLocationId())
                && stock.getGoodsId().equals(batchstock.getGoodsId())
                && Objects.equals(stock.getBoxId(), batchstock.getBoxId())
                && stock.getOwnerId().equals(batchstock.getOwnerId());
        return isEquals;
    }

    /**
     * Builds a new allocation row with status "10" and enabled flag Y. It copies the eight
     * dimension ids and codes from the stock row, and its qty is the amount disStock just
     * allocated.
     */
    private WrmStockdbOrderDetailBatchstock CreateBatchstock(IWMSRequest requestContext, Long billId, String billCode, String lineNum, Stock s) {
        WrmStockdbOrderDetailBatchstock data = new WrmStockdbOrderDetailBatchstock();
        data.setOwnerId(s.getOwnerId());
        data.setOwnerCode(s.getOwnerCode());
        data.setUnitId(s.getUnitId());
        data.setUnitCode(s.getUnitCode());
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

    /**
     * 自动分配批次操作（选中单据的自动分配批次）
     *
     * @param billId         单据ID
     * @return 0 无数据可处理 1.还有未均摊的行需要处理  2. 所有行都均摊完毕
     */
    @Override
    public Long DistributionBatch(IWMSRequest requestContext, Locale locale, Long billId) throws Exception {
        // Loads the lines of this bill that DistributionBatch works through. The status is read
        // once up front, so it reflects allocations that existed before this call.
        List<WrmStockdbOrderDetail> details = wrmStockdbOrderDetailMapper.getAllBatchDetail(billId);
        String disStatus = GetDistributionBatchStatus(requestContext, locale, billId);
        WrmStockdbOrder main = this.service.selectByPrimaryKey(requestContext, new WrmStockdbOrder() {
            {
                setId(billId);
            }
        });
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        List<WrmStockdbOrderDetail> updateOutDetails = new LinkedList<>();
        for (WrmStockdbOrderDetail detail : details) {
            // Closed lines (status 1 or 100) are left untouched but still count in the result
            // calculation at the end.
            if (detail.getStatus().toString().equals("1")
                    || detail.getStatus().toString().equals("100"))
                continue;
            // Remaining need is qty minus processQty, with nulls as 0. For example, qty 10 and
            // processQty 3 leave 7.
            Double max = (detail.getQty() == null ? 0D : detail.getQty()) - (detail.getProcessQty() == null ? 0D : detail.getProcessQty());
            if (max <= 0) continue;
            List<WrmStockdbOrderDetailBatchstock> diseds = new LinkedList<>();
            // Status "1" means allocations already exist, so the line's active (status 10)
            // allocation rows are loaded and subtracted. For example, existing allocations of 5
            // leave 2. In other states diseds stays empty.
            if (disStatus.equals("1")) {
                diseds = batchstockService.queryBatchStock(new WrmStockdbOrderDetailBatchstock() {
                    {
                        setBillId(detail.getBillId());
                        setLineNum(detail.getLineNum());
                        setStatus("10");
                    }
                }, 1, 99999);
                for (WrmStockdbOrderDetailBatchstock obs : diseds)
                    max -= obs.getQty();
            }
            // A line whose need is exactly covered is skipped without querying stock.
            if (max == 0) continue;

            // Candidate stock has the line's sku and batch code, sits in the header's warehouse at
            // the line's from-location, and belongs to the header's unit.
            List<Stock> stocks = this.stockMapper.queryAll(new Stock() {
                {
                    setSku(detail.getSku());
                    setBatchCode(detail.getBatchCode());
                    setWarehouseId(main.getWarehouseId());
                    setLocationId(detail.getFromLocId());
                }
            }, new LinkedList<Long>() {
                {
                    add(main.getUnitId());
                }
            });
            // When the system parameter allows it and the header has a target owner, rows of that
            // owner are moved to the front so disStock uses them first. The other rows follow in
            // their original order.
            boolean isDispatch_owner = commonService.AllowReturnSendPart("SYS.PARAMETERS_STOCKDB_OWNER", locale);
            if (isDispatch_owner && main.getToOwnerId() != null) {
                List<Stock> stockList = stocks.stream().filter(x -> x.getOwnerId().equals(main.getToOwnerId())).collect(Collectors.toList());
                // Removes the moved rows from stocks by id, so the addAll below does not list any
                // row twice.
                stocks.removeIf(x -> stockList.stream().filter(j -> j.getId().equals(x.getId())).count() > 0);
                stockList.addAll(stocks);
                if (stockList != null && stockList.size() > 0) {
                    stocks = stockList;
                }
            }
            //库存按照 货权优先顺序调整
            List<Stock> selectedStocks = disStock(requestContext, stocks, max);
            // Each allocation is merged into an existing allocation row with the same eight ids,
            // or inserted as a new row. An exception inside StockEquals counts as no match and
            // leads to an insert.
            for (Stock s : selectedStocks) {
                Optional<WrmStockdbOrderDetailBatchstock> optional = diseds.stream().filter(x -> {
                    try {
                        return StockEquals(locale, s, x);
                    } catch (Exception e) {
                        return false;
                    }
                }).findFirst();
                if (optional.isPresent()) {
                    WrmStockdbOrderDetailBatchstock existsBatchstock = optional.get();
                    existsBatchstock.setQty(existsBatchstock.getQty() + s.getQty());
                    batchstockService.updateByPrimaryKeySelective(requestContext, existsBatchstock);
                } else {
                    WrmStockdbOrderDetailBatchstock data = CreateBatchstock(requestContext, detail.getBillId(), detail.getBillCode(), detail.getLineNum(), s);
                    batchstockService.insertSelective(requestContext, data);
                }
                // One positive lock log per allocated stock row, carrying the amount disStock
                // placed in qty.
                updateStockLockLogs.add(createWrmStockdbOrderStockLockLog(main, s, detail.getLineNum(), s.getQty(), "挑库调拨锁库存"));
            }
            //更新本次均摊数量
            if (selectedStocks.size() > 0) {
                // scanQty grows by the total allocated. For example, allocations of 4 and 6 add
                // 10. get() cannot fail because the list is known to be non-empty.
                detail.setScanQty((detail.getScanQty() == null ? 0D : detail.getScanQty())
                        + selectedStocks.stream().map(x -> x.getQty()).reduce((x, y) -> x + y).get());
                detail.set__status("update");
                updateOutDetails.add(detail);
            }
        }
        // Stock rows and allocation rows were already written inside the loop; only the lock logs
        // and line updates are batched here.
        if (updateStockLockLogs.size() > 0) stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
        if (updateOutDetails.size() > 0) this.batchUpdate(requestContext, updateOutDetails);

        //均摊状态计算
        if (details.stream().allMatch(x -> x.getScanQty() == null || x.getScanQty() == 0)) {
            //0，无数据可处理
            return 0L;
        }
        // Reached only when some line has a nonzero scanQty. The result is 2 only when every
        // line's scanQty equals exactly qty minus processQty; for example, qty 10, processQty 3
        // and scanQty 7 match. Double.equals requires an exact match, and closed lines are checked
        // too.
        if (details.stream().allMatch(x ->
                x.getScanQty() != null &&
                        x.getScanQty().equals((x.getQty() == null ? 0D : x.getQty())
                                - (x.getProcessQty() == null ? 0D : x.getProcessQty())))) {
            // 2. 所有行都均摊完毕
            return 2L;
        }
        // 1.还有未均摊的行需要处理
        return 1L;
    }

    /**
     * 返回状态：Return “1”： 已经处理过了，无法作为新需求重新处理；
     * Return “2”： 未处理过，但无明细行可处理；
     */
    @Override
    public String GetDistributionBatchStatus(IWMSRequest requestContext, Locale locale, Long billId) {
        // The map must hold "count" and "haveBatchDetail". Both are parsed through toString, so
        // any numeric type the query returns works. "0" means no allocations exist yet but batch
        // lines do.
        HashMap result = this.batchstockService.getDistributionBatchStatus(billId);
        if (Long.parseLong(result.get("count").toString()) > 0)
            return "1";
        else if (Long.parseLong(result.get("haveBatchDetail").toString()) == 0)
            return "2";
        return "0";
    }


    @Override
    public void UpdateDistributionBatch(IWMSRequest requestContext, Locale locale, List<WrmStockdbOrderDetailBatchstock> datas) throws Exception {
        // Every item is treated as belonging to the same line; the detail is located from the
        // first item's bill id and line number.
        if (datas == null || datas.size() == 0) throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nodata"));
        Optional<WrmStockdbOrderDetail> optDetail = select(requestContext, new WrmStockdbOrderDetail() {
            {
                setBillId(datas.get(0).getBillId());
                setLineNum(datas.get(0).getLineNum());
            }
        }, 1, 1).stream().findFirst();
        if (!optDetail.isPresent())
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.lostbill"));
        WrmStockdbOrderDetail detail = optDetail.get();  //raw出库明细
        WrmStockdbOrder main = this.service.selectByPrimaryKey(requestContext, new WrmStockdbOrder() {
            {
                setId(detail.getBillId());
            }
        });
        // The requested quantities, deletes included, may not add up to more than the line's
        // current scanQty. For example, scanQty 10 allows 4 + 5 = 9 but rejects 6 + 5.
        Double max = detail.getScanQty();
        Double curr = 0D;
        //判断变化的值是否超出了 已调出库存的最大值
        for (WrmStockdbOrderDetailBatchstock d : datas) {
            curr += d.getQty();
        }
        if (curr > max) throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.overqty"));
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        //修改
        for (WrmStockdbOrderDetailBatchstock updBatchstock : datas) {
            // A missing status is treated as a plain update, which also keeps the equalsIgnoreCase
            // calls below from failing.
            if (updBatchstock.get__status() == null) updBatchstock.set__status("");
            // Reloads the stored allocation by id; its qty is the reference for every change
            // below.
            List<WrmStockdbOrderDetailBatchstock> diseds = batchstockService.queryBatchStock(new WrmStockdbOrderDetailBatchstock() {
                {
                    setId(updBatchstock.getId());
                }
            }, 1, 1);
            if (diseds.size() == 0) {
                throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.lostdata"));
            }
            WrmStockdbOrderDetailBatchstock refBatchstock = diseds.stream().findFirst().get();
            // An update may only lower an allocation, never raise it.
            if (!updBatchstock.get__status()
                    .equalsIgnoreCase("delete") && updBatchstock.getQty() > refBatchstock.getQty()) {
                throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.overdisqty"));
            }
            // diff is the amount released. A delete releases the whole stored qty; an update
            // releases stored minus new. For example, stored 6 and new 4 release 2.
            Double diff = updBatchstock.get__status().equalsIgnoreCase("delete") ? refBatchstock.getQty()
                    : refBatchstock.getQty() - updBatchstock.getQty();
            // Unchanged items write nothing and produce no log.
            if (diff == 0) continue;

            // Finds the stock row through the allocation's eight ids with no unit list, and uses
            // the first match.
            List<Stock> stocks = this.stockMapper.queryAll(createQueryStockForBatchstock(locale, refBatchstock), null);
            if (stocks.size() == 0)
                throw new Exception(String.format(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nostockqty"), refBatchstock.getSku()));
            Stock mapStock = stocks.get(0);
            // 锁库存减，可销售库存加
            mapStock.setQtyLock(mapStock.getQtyLock() - diff);
            mapStock.setQtyvalid(mapStock.getQtyvalid() + diff);
            //挑库批次明细减少分配数量
            refBatchstock.setQty(updBatchstock.getQty());
            //出库明细扫描数量 减少
            detail.setScanQty(detail.getScanQty() - diff);

            // The release is logged with a negative quantity, -diff, against the header.
            updateStockLockLogs.add(createWrmStockdbOrderStockLockLog(main, mapStock, updBatchstock.getLineNum(), -1D * diff, "挑库调拨减库存"));
            // Stock and allocation rows are written per item inside the loop, not batched.
            this.stockService.updateByPrimaryKeySelective(requestContext, mapStock);
            //更新批次
            this.batchstockService.updateByPrimaryKeySelective(requestContext, refBatchstock);
            // A delete removes the row whose key is on the incoming item; an update stores the
            // lowered qty.
            if (updBatchstock.get__status().equalsIgnoreCase("delete")) {
                this.batchstockService.deleteByPrimaryKey(updBatchstock);
            } else {
                this.batchstockService.updateByPrimaryKeySelective(requestContext, refBatchstock);
            }
        }
        //更新出库明细
        updateByPrimaryKeySelective(requestContext, detail);
        // The line's reduced scanQty is written once after the loop, followed by the release logs.
        stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);

    }


    /**
     * Builds a stock filter from the serial stock's eight dimension ids. BuckleSerialStock uses it
     * to find the stock row behind a serial.
     */
    private Stock createQuerySerialStock(SerialStock serialStock) {
        Stock s = new Stock() {
            {
                setUnitId(serialStock.getUnitId());
                setBatchId(serialStock.getBatchId());
                setCidId(serialStock.getCidId());
                setWarehouseId(serialStock.getWarehouseId());
                setLocationId(serialStock.getLocationId());
                setGoodsId(serialStock.getGoodsId());
                setBoxId(serialStock.getBoxId());
                setOwnerId(serialStock.getOwnerId());
            }
        };
        return s;
    }

    /**
     * Builds the same eight-id filter as createQuerySerialStock; getStockForSerialStock uses this
     * one.
     */
    private Stock createQueryStockForSerialStock(Locale locale, SerialStock serialStock) throws Exception {
        Stock s = new Stock() {
            {
                setUnitId(serialStock.getUnitId());
                setBatchId(serialStock.getBatchId());
                setCidId(serialStock.getCidId());
                setWarehouseId(serialStock.getWarehouseId());
                setLocationId(serialStock.getLocationId());
                setGoodsId(serialStock.getGoodsId());
                setBoxId(serialStock.getBoxId());
                setOwnerId(serialStock.getOwnerId());
            }
        };
        return s;
    }

    /**
     * Builds an eight-id stock filter from an allocation row, so a release finds the stock row the
     * allocation was taken from.
     */
    private Stock createQueryStockForBatchstock(Locale locale, WrmStockdbOrderDetailBatchstock batchstock) throws Exception {
        Stock s = new Stock() {
            {
                setUnitId(batchstock.getUnitId());
                setBatchId(batchstock.getBatchId());
                setCidId(batchstock.getCidId());
                setWarehouseId(batchstock.getWarehouseId());
                setLocationId(batchstock.getLocationId());
                setGoodsId(batchstock.getGoodsId());
                setBoxId(batchstock.getBoxId());
                setOwnerId(batchstock.getOwnerId());
            }
        };
        return s;
    }


    /**
     * Copies the serial order's dimensions and codes into a new "add" log with the given quantity
     * and upload flag 0, then lets func fill bill-specific fields. func's return value is ignored,
     * so func must change the object it receives.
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
        tempObj.setUploadflag((long) 0);
        tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
        tempObj.setLastUpdateDate(so.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Same as createSerialStockLog, but for the lock log type; callers pass signed quantities,
     * positive for a lock and negative for a release.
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
        tempObj.setUploadflag((long) 0);
        tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
        tempObj.setLastUpdateDate(so.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Builds a stock log from a stock row, including its company; func runs last and can replace
     * any field.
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
        tempObj.setUploadflag((long) 0);
        tempObj.setLastUpdatedBy(s.getLastUpdatedBy());
        tempObj.setLastUpdateDate(s.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Builds a stock lock log from a stock row. Company and unit come from the stock at first and
     * can be replaced by func.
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
        tempObj.setUploadflag((long) 0);
        tempObj.setLastUpdatedBy(s.getLastUpdatedBy());
        tempObj.setLastUpdateDate(s.getLastUpdateDate());
        tempObj.set__status("add");
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Overwrites company and unit with the header's values and adds the table name, line number,
     * bill code and bill id. The signed qty passes through unchanged.
     */
    private StockLockLog createWrmStockdbOrderStockLockLog(WrmStockdbOrder out, Stock s, String lineNum, Double qty, String remark) {
        StockLockLog ssl = createStockLockLog((x) -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(out.getUnitCode());
            x.setUnitId(out.getUnitId());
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
    //扣减串号库存，在独立的新事务中执行
    @Override
    public boolean BuckleSerialStock(List<SerialOrder> serialOrders) {
        // Repeats ModifySerialOrder's checks and lock moves, but a failed check sets exec_flag to
        // false and breaks instead of throwing. Processing stops at the first failing serial.
        List<SerialStock> updateSerialStocks = new LinkedList<>();
        List<Stock> updateStocks = new LinkedList<>();


        Map<String, WrmStockdbOrderDetail> updateDetails = new LinkedHashMap<>();
        Map<Long, WrmStockdbOrder> billCache = new LinkedHashMap<>();
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();
        List<SerialStockLockLog> updateSerialStockLocklogs = new LinkedList<>();
        //需要修改的串号对应的库存
        boolean exec_flag = true;
        // REQUIRES_NEW suspends any caller transaction, so this commit or rollback does not depend
        // on the caller's outcome.
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus status = this.transactionManager.getTransaction(def);
        // Every read and write here uses this fresh request object, not a context from the caller.
        WMSServiceRequest request = new WMSServiceRequest();
        try {
        for (SerialOrder so : serialOrders) {
            if (so.get__status().equalsIgnoreCase("add") || so.get__status().equalsIgnoreCase("delete")) {
                //串号对应串号库存
                SerialStock mapSerialStock = getSerialStockForSerialOrder(request, so);
                //读取出库明细
                String key = String.format("%s|%s", so.getBillId().toString(), so.getLineNum());
                WrmStockdbOrderDetail updateDetail = updateDetails.get(key);
                String currTips = ((so.getSerialCode() != null ? so.getSerialCode() : "") + "|" +
                        (so.getSerialCodeSecond() != null ? so.getSerialCodeSecond() : ""));
                if (updateDetail == null) {
                    Optional<WrmStockdbOrderDetail> opt = select(request, new WrmStockdbOrderDetail() {
                        {
                            setBillId(so.getBillId());
                            setLineNum(so.getLineNum());
                        }
                    }, 1, 1).stream().findFirst();
                    if (!opt.isPresent()) {
                        exec_flag = false;
                        break;
                    }
                    updateDetail = opt.get();
                    updateDetail.set__status("update");
                    updateDetails.put(key, updateDetail);
                }

                if (updateDetail.getStatus().toString().equals("1") || updateDetail.getStatus().toString().equals("100")) {
                    exec_flag = false;
                    break;
                }

                Long opQty = so.get__status().equalsIgnoreCase("add") ? so.getQty().longValue() : so.getQty().longValue() * -1;
                // Only adds are checked against valid serial stock; deletes go through unchecked,
                // as in ModifySerialOrder.
                if (so.get__status().equalsIgnoreCase("add") && opQty > mapSerialStock.getQtyvalid()) {
                    exec_flag = false;
                    break;
                }

                // Looks up the stock row through createQuerySerialStock and takes the first match;
                // no match stops processing with false.
                List<Stock> mapStocks = this.stockService.select(request, createQuerySerialStock(mapSerialStock), 1, 1);
                if (mapStocks.size() == 0) {
                    exec_flag = false;
                    break;
                }
                Stock mapStock = mapStocks.get(0);

                mapStock.setQtyLock(mapStock.getQtyLock() + opQty);
                mapStock.setQtyvalid(mapStock.getQtyvalid() - opQty);
                mapSerialStock.setQtyLock(mapSerialStock.getQtyLock() + opQty);
                mapSerialStock.setQtyvalid(mapSerialStock.getQtyvalid() - opQty);
                mapSerialStock.set__status("update");
                mapStock.set__status("update");
                updateSerialStocks.add(mapSerialStock);
                updateStocks.add(mapStock);

                Double scanQty = updateDetail.getScanQty() == null ? 0 : updateDetail.getScanQty();
                updateDetail.setScanQty(scanQty + opQty);

                WrmStockdbOrder main = billCache.get(so.getBillId());
                if (main == null) {
                    main = this.service.selectByPrimaryKey(request, new WrmStockdbOrder() {
                        {
                            setId(so.getBillId());
                        }
                    });
                    billCache.put(so.getBillId(), main);
                }
                WrmStockdbOrder finalMain = main;
                SerialStockLockLog ssl = createSerialStockLocklog((x) -> {
                    x.setCompanyCode(finalMain.getCompanyCode());
                    x.setCompanyId(finalMain.getCompanyId());
                    x.setUnitCode(finalMain.getUnitCode());
                    x.setUnitId(finalMain.getUnitId());
                    x.setTableName("wrm_stockdb");
                    // The remark follows the sign of opQty, one text for additions and another for
                    // reductions.
                    x.setRemark((opQty > 0) ? "挑库调拨加库存" : "挑库调拨减库存");
                    return x;
                }, so, opQty);
                updateSerialStockLocklogs.add(ssl);
                updateStockLockLogs.add(createWrmStockdbOrderStockLockLog(main, mapStock, updateDetail.getLineNum(), opQty.doubleValue(), opQty > 0 ? "挑库调拨加库存" : "挑库调拨减库存"));
            }
        }
        } catch (RuntimeException | Error e) {
            // An unchecked exception or error during the reads rolls back the new transaction and
            // is rethrown to the caller.
            this.transactionManager.rollback(status);
            throw e;
        }
        // A failed check rolls back with nothing written, and the method returns false.
        if(exec_flag == false) this.transactionManager.rollback(status);
        else {
            // Writes run in the same order as in ModifySerialOrder and then commit. Any Exception
            // from a write or from the commit rolls back and gives false. The outer catch turns
            // anything else, including a failure of the rollback itself, into false.
            try {
                try {
                    if (updateSerialStocks.size() > 0) this.serialStockService.batchUpdate(request, updateSerialStocks);
                    if (updateStocks.size() > 0) this.stockService.batchUpdate(request, updateStocks);
                    if (serialOrders.size() > 0) this.serialOrderService.batchUpdate(request, serialOrders);
                    if (updateDetails.size() > 0)
                        this.batchUpdate(request, updateDetails.values().stream().collect(Collectors.toList()));
                    if (updateStockLockLogs.size() > 0)
                        this.stockLockLogService.batchUpdate(request, updateStockLockLogs);
                    if (updateSerialStockLocklogs.size() > 0)
                        this.serialStockLockLogService.batchUpdate(request, updateSerialStockLocklogs);
                    this.transactionManager.commit(status);
                } catch (Exception ex) {
                    exec_flag = false;
                    this.transactionManager.rollback(status);
                }
            } catch (Throwable e) {
                exec_flag = false;
            }
        }
        // True only when every write and the commit succeeded. An empty list commits an empty
        // transaction and returns true.
        return exec_flag ;
    }
}
