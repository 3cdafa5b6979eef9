/*
 * Pages the stock lock log report: queryAll starts a PageHelper page and then runs
 * StockLockLogMapper.queryAll as the very next query, which is the only one the page limits. Page
 * 1 with pageSize 50 yields rows 1 to 50. The row operations come from BaseServiceImpl, and each
 * call runs in a transaction.
 */
package com.zennomex.hwms.stock.service.impl;

import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import org.springframework.beans.factory.annotation.Autowired;
import com.github.pagehelper.PageHelper;
import java.util.List;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.service.IStockLockLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StockLockLogServiceImpl extends BaseServiceImpl<StockLockLog> implements IStockLockLogService {

    @Autowired
    private StockLockLogMapper reportMapper;

    @Override
    public List<StockLockLog> queryAll(IWMSRequest requestContext, StockLockLog dto, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return reportMapper.queryAll(dto);
    }
}
