/*
 * Runs paged stock statement queries. Each method starts PageHelper paging, overwrites the DTO's
 * warehouse ids with every warehouse id from the request context, and then delegates to the
 * matching StockStatementMapper query.
 */
package com.zennomex.hwms.report.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.report.dto.StockStatement;
import com.zennomex.hwms.report.mapper.StockStatementMapper;
import com.zennomex.hwms.report.service.IStockStatementService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StockStatementServiceImpl extends BaseServiceImpl<StockStatement> implements IStockStatementService {

    @Autowired
    private StockStatementMapper stockStatementMapper;


    @Override
    public List<StockStatement> queryAll(IWMSRequest iRequest, StockStatement stock, int page, int pagesize) {
        // PageHelper keeps the paging settings per thread and applies them to the next MyBatis
        // query, so no other query may run between this call and the mapper call.
        PageHelper.startPage(page, pagesize);
        // Replaces any warehouseIds the caller set, and changes the caller's DTO object itself;
        // the mapper query receives only the warehouses from the request context.
        stock.setWarehouseIds(iRequest.getAllWarehouseId());
        return stockStatementMapper.queryAll(stock);
    }

    @Override
    public List<StockStatement> queryStockOverview(IWMSRequest iRequest, StockStatement stock, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        stock.setWarehouseIds(iRequest.getAllWarehouseId());
        return stockStatementMapper.queryStockOverview(stock);
    }

    @Override
    public List<StockStatement> queryByGoodsId(IWMSRequest iRequest, StockStatement stock, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        stock.setWarehouseIds(iRequest.getAllWarehouseId());
        return stockStatementMapper.queryByGoodsId(stock);
    }
}
