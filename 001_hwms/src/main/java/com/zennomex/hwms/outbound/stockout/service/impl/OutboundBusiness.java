/*
 * Caches goods records and builds new stock log records for outbound stock reduction. getGoods
 * checks a synchronized, insertion-ordered map before asking goodsService, so repeated lookups of
 * one id hit the database once. Each create method builds a new log object: the serial variants
 * copy their fields from a SerialOrder, and the plain variants copy theirs from a Stock row. Each
 * then sets the caller's quantity, upload flag 0 and status "add", hands the object to a
 * caller-supplied function, and returns that same object. The fields are protected so subclasses
 * share the cache and services.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.stock.dto.SerialStockLockLog;
import com.zennomex.hwms.stock.dto.SerialStocklog;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;

public class OutboundBusiness {

    /**
     * Goods cache keyed by goods id; in this class entries are only ever added, so each goods
     * found stays cached for the life of the instance.
     */
    protected Map<Long, Goods> goodsInfos;
    protected IGoodsService goodsService;
    protected ICommonService commonService;

    @Autowired
    public OutboundBusiness(IGoodsService goodsService, ICommonService commonService) {
        this.goodsService = goodsService;
        this.commonService = commonService;
        // LinkedHashMap keeps ids in the order they were first cached; synchronizedMap locks each
        // single get, put or containsKey call.
        goodsInfos = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    public Goods getGoods(IWMSRequest requestContext, Long goodsId) {
        Goods mapGoods;
        // A lookup that returned null is not cached, so it is queried again on the next call.
        if (goodsInfos.containsKey(goodsId)) {
            mapGoods = goodsInfos.get(goodsId);
        } else {
            // Query by example: an anonymous Goods subclass with only the id set, built by
            // double-brace initialization, so the anonymous object also holds a reference to this
            // instance.
            mapGoods = goodsService.selectByPrimaryKey(requestContext, new Goods() {{
                setId(goodsId);
            }});
            if (mapGoods != null)
                goodsInfos.put(goodsId, mapGoods);
        }
        return mapGoods;
    }

    /**
     * Builds a lock log from a serial order line; qty comes from the caller, not from so, so one
     * order line can yield records of any amount.
     */
    protected SerialStockLockLog createSerialStockLockLog(Function<SerialStockLockLog, SerialStockLockLog> func, SerialOrder so, Long qty) {
        SerialStockLockLog tempObj = new SerialStockLockLog();
        tempObj.setRemark("发运单处理减库存");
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
        // Every record built here starts with upload flag 0 and status "add", the same as in the
        // other three builders.
        tempObj.setUploadflag(0L);
        tempObj.setLastUpdatedBy(so.getLastUpdatedBy());
        tempObj.setLastUpdateDate(so.getLastUpdateDate());
        tempObj.set__status("add");
        // The function's return value is discarded; the caller always receives tempObj, so func
        // must act on the object it is given, for example by setting fields or saving it. An
        // exception from func propagates and nothing is returned.
        func.apply(tempObj);
        return tempObj;
    }

    /**
     * Copies the same serial order fields as the lock log builder; only the setter names for owner
     * and warehouse code differ on this type.
     */
    protected SerialStocklog createSerialStockLog(Function<SerialStocklog, SerialStocklog> func, SerialOrder so, Long qty) {
        SerialStocklog tempObj = new SerialStocklog();
        tempObj.setRemark("发运单处理减库存");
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
     * Builds a log from a Stock row; unlike the serial builders it copies company and unit fields
     * and has no serial, bill or line fields, and qty is a Double.
     */
    protected StockLog createStockLog(Function<StockLog, StockLog> func, Stock s, Double qty) {
        StockLog tempObj = new StockLog();
        tempObj.setRemark("发运单处理减库存");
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
     * Same field set as createStockLog, but produces a StockLockLog.
     */
    protected StockLockLog createStockLockLog(Function<StockLockLog, StockLockLog> func, Stock s, Double qty) {
        StockLockLog tempObj = new StockLockLog();
        tempObj.setRemark("发运单处理减库存");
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
