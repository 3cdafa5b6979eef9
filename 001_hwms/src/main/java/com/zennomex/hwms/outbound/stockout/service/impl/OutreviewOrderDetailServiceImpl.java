/*
 * Returns one page of outbound review detail lines that match a filter object, using PageHelper
 * around a single mapper query.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrderDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutreviewOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutreviewOrderDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 出库复核单(行清细)-实现类
 */
@Service
@Transactional
public class OutreviewOrderDetailServiceImpl extends BaseServiceImpl<OutreviewOrderDetail> implements IOutreviewOrderDetailService {

    @Autowired
    private OutreviewOrderDetailMapper outreviewOrderDetailMapper;

    @Override
    public List<OutreviewOrderDetail> query(OutreviewOrderDetail outreviewOrderDetail, int page, int pagesize, IRequest iRequest) {
        // PageHelper pages the next query on this thread, so the mapper call must come straight
        // after it; the iRequest argument plays no part in the query.
        PageHelper.startPage(page, pagesize);
        return outreviewOrderDetailMapper.query(outreviewOrderDetail);
    }
}
