/*
 * Pages the stock log reports: each method calls PageHelper.startPage and then one StockLogMapper
 * query, and the page binds only to that next query on the thread. For queryAll, a page counts log
 * rows. For queryAllEntryDepositDate, it counts the in, out and balance rows per goods and batch,
 * so page 1 of size 10 covers ten goods-and-batch rows, not ten movements.
 */
package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hwms.stock.mapper.StockLogMapper;
import org.springframework.beans.factory.annotation.Autowired;
import com.github.pagehelper.PageHelper;
import java.util.List;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.service.IStockLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StockLogServiceImpl extends BaseServiceImpl<StockLog> implements IStockLogService {

    @Autowired
    private StockLogMapper reportMapper;

    @Override
    public List<StockLog> queryAll(IWMSRequest requestContext, StockLog dto, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return reportMapper.queryAll(dto);
    }

    @Override
    public List<?> queryAllEntryDepositDate(IWMSRequest requestContext, StockLog dto, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return reportMapper.queryAllEntryDepositDate(dto);
    }
}
