/*
 * Serves paged queries of batch stock for stock-order detail lines and fetches one bill's batch
 * distribution status, passing both straight to one mapper inside a transaction.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.WrmStockdbOrderDetailBatchstockMapper;
import com.zennomex.hwms.outbound.stockout.service.IWrmStockdbOrderDetailBatchstockService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WrmStockdbOrderDetailBatchstockServiceImpl extends BaseServiceImpl<WrmStockdbOrderDetailBatchstock> implements IWrmStockdbOrderDetailBatchstockService {
    @Autowired
    private WrmStockdbOrderDetailBatchstockMapper currMapper;

    @Override
    public List<WrmStockdbOrderDetailBatchstock> queryBatchStock(WrmStockdbOrderDetailBatchstock batchstock,int page,int pagesize){
        // The page must be started just before the mapper query, because PageHelper applies it
        // only to the next query on this thread.
        PageHelper.startPage(page,pagesize);
        return currMapper.queryBatchStock(batchstock);
    }

    @Override
    public HashMap getDistributionBatchStatus(Long billId) {
        return currMapper.getDistributionBatchStatus(billId);
    }
}
