/*
 * Reads stock for callers. queryAll hands the filter and optional unit ids straight to StockMapper
 * without paging, so it returns every matching row. The two order-inventory methods call
 * PageHelper.startPage and then run exactly one query: transfer orders go through
 * OutboundOrderMapper and material orders through StockMapper. The page applies only to that next
 * query on the thread, so no other query may come between. With page 2 and pageSize 25, the maps
 * hold rows 26 to 50, each keyed by column name.
 */
package com.zennomex.hwms.stock.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.stock.service.IStockService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StockServiceImpl extends BaseServiceImpl<Stock> implements IStockService {

    @Autowired
    private StockMapper stockMapper;

    @Autowired
    private OutboundOrderMapper outboundOrderMapper;

    @Override
    public List<Stock> queryAll(Stock stock, List<Long> unitIds) {
        return stockMapper.queryAll(stock, unitIds);
    }

    @Override
    public List<HashMap<String, Object>> getOrderInvnetoryStockdbOrder(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return outboundOrderMapper.getOrderInvnetoryStockdbOrder(warehouseId, ownerId, billId);
    }

    @Override
    public List<HashMap<String, Object>> getOrderInventoryByMarialOrder(IWMSRequest requestContext, Long warehouseId, Long ownerId, Long billId, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return stockMapper.getOrderInventoryByMarialOrder(warehouseId, ownerId, billId);
    }
}
