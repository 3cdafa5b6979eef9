/*
 * Serves paged batch-stock (配货) queries and a per-bill distribution status lookup for outbound
 * detail lines, both passed to one mapper.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetailBatchstock;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailBatchstockMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOutDetailBatchstockService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 出库明细配货表-实现类
 */
@Service
@Transactional
public class OutboundOutDetailBatchstockServiceImpl extends BaseServiceImpl<OutboundOutDetailBatchstock> implements IOutboundOutDetailBatchstockService {
    @Autowired
    OutboundOutDetailBatchstockMapper currMapper;

    @Override
    public List<OutboundOutDetailBatchstock> queryBatchStock(OutboundOutDetailBatchstock batchstock, int page, int pagesize) {
        // PageHelper limits only the next query on this thread, so the mapper call has to follow
        // immediately.
        PageHelper.startPage(page, pagesize);
        return currMapper.queryBatchStock(batchstock);

    }
    /**
     * @description 查询出库单配货状态
     * @param billId 单据id
     */
    @Override
    public HashMap getDistributionBatchStatus(Long billId) {
        // Returned as a raw map straight from the mapper; its keys are whatever the mapper query
        // produces.
        return currMapper.getDistributionBatchStatus(billId);
    }
}
