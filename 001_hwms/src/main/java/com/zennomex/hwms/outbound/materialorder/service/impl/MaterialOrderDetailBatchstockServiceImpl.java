/*
 * Adjusts how much stock is allocated to a material order detail line. UpdateDistributionBatch
 * loads the detail line and its order header and checks the submitted quantities. Then, for each
 * changed batch stock row, it moves the difference from the matching stock record's locked
 * quantity back to its valid quantity, lowers the line's scan quantity and records a negative
 * stock lock log. The line and the logs are written after the loop, and the whole method rolls
 * back on any exception. Goods names for error messages come from a per-instance cache.
 */
package com.zennomex.hwms.outbound.materialorder.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrder;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetailBatchstock;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderDetailBatchstockMapper;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailBatchstockService;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderDetailService;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderService;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockService;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialOrderDetailBatchstockServiceImpl extends BaseServiceImpl<MaterialOrderDetailBatchstock> implements IMaterialOrderDetailBatchstockService {

    @Autowired
    private MaterialOrderDetailBatchstockMapper materialOrderDetailBatchstockMapper;
    @Autowired
    private IMaterialOrderService iMaterialOrderService;
    @Autowired
    private IMaterialOrderDetailService iMaterialOrderDetailService;
    @Autowired
    private ICommonService commonService;

    @Autowired
    StockMapper stockMapper;
    @Autowired
    IStockService stockService;
    @Autowired
    IStockLockLogService stockLockLogService;
    /**
     * Goods by id, filled lazily by getGoods and kept for the life of the service instance; the
     * map is wrapped with Collections.synchronizedMap.
     */
    protected Map<Long, Goods> goodsInfos = Collections.synchronizedMap(new HashMap<>());
    @Autowired
    protected IGoodsService goodsService;

    @Override
    public List<MaterialOrderDetailBatchstock> queryBatchStockNoPage(MaterialOrderDetailBatchstock dto) {
        return materialOrderDetailBatchstockMapper.queryBatchStock(dto);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void UpdateDistributionBatch(IWMSRequest requestContext, Locale locale, List<MaterialOrderDetailBatchstock> datas) throws Exception {
        // An empty or null list is rejected before anything is read, because the first row chooses
        // the detail line.
        if (datas == null || datas.size() == 0)
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nodata"));

        // The first row's bill id and line number pick the detail line, and every submitted row is
        // handled against that one line.
        Optional<MaterialOrderDetail> optDetail = iMaterialOrderDetailService.queryAll(new MaterialOrderDetail() {{
            setBillId(datas.get(0).getBillId());
            setLineNum(datas.get(0).getLineNum());
        }}).stream().findFirst();
        if (!optDetail.isPresent())
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.lostbill"));

        MaterialOrderDetail detail = optDetail.get();
        MaterialOrder main = iMaterialOrderService.selectByPrimaryKey(requestContext, new MaterialOrder() {{
            setId(detail.getBillId());
        }});

        // The sum of every submitted row's qty, delete rows included, must not exceed the line's
        // qty: rows of 6 and 5 against a line qty of 10 fail.
        Double max = detail.getQty();
        Double curr = 0D;
        for (MaterialOrderDetailBatchstock commit : datas) {
            curr += commit.getQty();
        }
        if (curr > max)
            throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.overqty"));
        List<StockLockLog> updateStockLockLogs = new LinkedList<>();

        for (MaterialOrderDetailBatchstock commit : datas) {
            // A null status becomes empty so the equalsIgnoreCase checks below cannot throw; any
            // status other than delete counts as an update.
            if (commit.get__status() == null)
                commit.set__status("");

            List<MaterialOrderDetailBatchstock> diseds = materialOrderDetailBatchstockMapper.queryBatchStock(new MaterialOrderDetailBatchstock() {
                {
                    setId(commit.getId());
                }
            });
            // Each submitted row must match a stored row by id; the stored row supplies the old
            // qty and the stock keys.
            if (diseds.size() == 0)
                throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.lostdata"));
            MaterialOrderDetailBatchstock refBatchstock = diseds.stream().findFirst().get();

            // An update may only lower a row's qty, never raise it, so diff below is never
            // negative for updates.
            if (!commit.get__status().equalsIgnoreCase("delete")) {
                if (commit.getQty() > refBatchstock.getQty()) {
                    throw new Exception(commonService.showMsg(locale, "error.outboundoutbatchstock.update.overdisqty"));
                }
            }
            // quantity released from the allocated batch stock
            Double diff = commit.get__status().equalsIgnoreCase("delete") ? refBatchstock.getQty() : refBatchstock.getQty() - commit.getQty();
            // Example: stored 10 and submitted 6 give a diff of 4; a delete releases the whole
            // stored 10. A zero diff leaves the stock, the line, the logs and the row untouched.
            if (diff == 0) {
                continue;
            }
            // The stock record is matched on the batch stock row's eight keys, and the first match
            // takes the release.
            List<Stock> stocks = stockMapper.queryAll(createQueryStockForBatchstock(locale, refBatchstock), null);
            if (stocks.size() == 0)
                throw new Exception(String.format(commonService.showMsg(locale, "error.outboundoutbatchstock.update.nostockqty"), getGoodsName(requestContext, refBatchstock.getGoodsId())));
            Stock mapStock = stocks.get(0);

            // With a diff of 4, a qtyLock of 10 and a qtyvalid of 2 become 6 and 6.
            mapStock.setQtyLock(mapStock.getQtyLock() - diff);
            mapStock.setQtyvalid(mapStock.getQtyvalid() + diff);

            refBatchstock.setQty(commit.getQty());
            // The allocated scanQty drops by each changed row's release.
            detail.setScanQty(detail.getScanQty() - diff);

            // The log carries the release as a negative qty, such as -4, tagged with the submitted
            // row's line number.
            updateStockLockLogs.add(createOutboundOutStockLockLog(main, mapStock, commit.getLineNum(), -1D * diff, "领料出库减库存"));

            // Stock is saved row by row; an exception from a later row rolls this back through the
            // transaction.
            stockService.updateByPrimaryKeySelective(requestContext, mapStock);
            materialOrderDetailBatchstockMapper.updateByPrimaryKeySelective(refBatchstock);
            if(commit.get__status().equalsIgnoreCase("delete")){
                materialOrderDetailBatchstockMapper.deleteByPrimaryKey(commit);
            } else {
                materialOrderDetailBatchstockMapper.updateByPrimaryKeySelective(refBatchstock);
            }
        }
        // The detail line is saved once, after every row's release has been subtracted from its
        // scanQty.
        iMaterialOrderDetailService.updateByPrimaryKeySelective(requestContext, detail);
        // All lock logs, marked add, go out in one batch call after the stock changes.
        stockLockLogService.batchUpdate(requestContext, updateStockLockLogs);
    }

    /**
     * Builds a probe Stock that carries only the keys of one stock record: batch, cid, warehouse,
     * location, goods, box, owner and unit.
     */
    private Stock createQueryStockForBatchstock(Locale locale, MaterialOrderDetailBatchstock batchstock) throws Exception {
        Stock s = new Stock(){{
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

    private String getGoodsName(IWMSRequest requestContext, Long goodsId) {
        Goods g = getGoods(requestContext, goodsId);
        return g.getGoodsName();
    }


    /**
     * Returns the cached goods for the id, or loads it by primary key and caches whatever comes
     * back, so later calls for the same id skip the service.
     */
    protected Goods getGoods(IWMSRequest requestContext, Long goodsId) {
        Goods mapGoods;
        if (goodsInfos.containsKey(goodsId)) {
            mapGoods = goodsInfos.get(goodsId);
        } else {
            mapGoods = goodsService.selectByPrimaryKey(requestContext, new Goods() {{
                setId(goodsId);
            }});
            goodsInfos.put(goodsId, mapGoods);
        }
        return mapGoods;
    }

    /**
     * Puts the order header's company, unit, bill code and id, the order table name, the line
     * number and the given remark onto a log built from the stock record.
     */
    private StockLockLog createOutboundOutStockLockLog(MaterialOrder out, Stock s, String lineNum, Double qty, String remark) {
        StockLockLog ssl = createStockLockLog(x -> {
            x.setCompanyCode(out.getCompanyCode());
            x.setCompanyId(out.getCompanyId());
            x.setUnitCode(out.getUnitCode());
            x.setUnitId(out.getUnitId());
            x.setTableName("ord_material_order");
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
     * Copies the stock record's keys and codes into a new log with the given qty, upload flag 0,
     * status add and a default remark. Then func overwrites fields in place, and its return value
     * is not used.
     */
    protected StockLockLog createStockLockLog(Function<StockLockLog, StockLockLog> func, Stock s, Double qty) {
        StockLockLog tempObj = new StockLockLog();
        tempObj.setRemark("领料出库减库存");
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
}
