/*
 * Answers serial stock queries with one pattern in every method: call PageHelper.startPage, then
 * immediately call one SerialStockMapper query. PageHelper holds the page on the current thread
 * until the next query runs, so nothing may be placed between the two lines, or another query
 * would take the page. Page numbers start at 1: page 2 with pageSize 20 returns rows 21 to 40. The
 * class-level @Transactional wraps each call in a transaction.
 */
package com.zennomex.hwms.stock.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.stock.dto.SerialStock;
import com.zennomex.hwms.stock.mapper.SerialStockMapper;
import com.zennomex.hwms.stock.service.ISerialStockService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SerialStockServiceImpl extends BaseServiceImpl<SerialStock> implements ISerialStockService {

    @Autowired
    private SerialStockMapper serialStockMapper;

    @Override
    public List<SerialStock> OutQueryAll(IWMSRequest requestContext, SerialStock serialStock, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return serialStockMapper.outQueryAll(serialStock);
    }

    @Override
    public List<SerialStock> OutSerialsQuery(IWMSRequest requestContext, List<Long> unitIds, List<String> serialNumbers, SerialStock serialStock, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return serialStockMapper.outSerialsQuery(unitIds, serialNumbers, serialStock);
    }

    @Autowired
    private SerialStockMapper reportMapper;

    @Override
    public List<SerialStock> queryAll(IWMSRequest requestContext, SerialStock dto, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        return reportMapper.queryAll(dto);
    }
}
