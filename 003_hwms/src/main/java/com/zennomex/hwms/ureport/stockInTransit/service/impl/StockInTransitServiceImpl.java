/*
 * Implements the in-transit report by delegating to StockInTransitMapper inside a transaction that
 * rolls back on any Exception. Neither method reads the request context argument.
 */
package com.zennomex.hwms.ureport.stockInTransit.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.stockInTransit.dto.StockInTransit;
import com.zennomex.hwms.ureport.stockInTransit.mapper.StockInTransitMapper;
import com.zennomex.hwms.ureport.stockInTransit.service.IStockInTransitService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StockInTransitServiceImpl extends BaseServiceImpl<StockInTransit> implements IStockInTransitService {

	@Autowired
	private StockInTransitMapper stockInTransitMapper;

	@Override
	public List<StockInTransit> queryAll(IWMSRequest iwmsRequest, StockInTransit stockTransferInTransit,int page, int pagesize) {
		// PageHelper applies paging to the next query run on this thread, so startPage must stay
		// directly before the mapper call.
		PageHelper.startPage(page, pagesize);
		return stockInTransitMapper.queryAll(stockTransferInTransit);
	}

	
	@Override
	public List<?> getAllDate(IWMSRequest requestContext, StockInTransit dto) {
		
		// No paging is applied here, so every matching row is returned.
		return stockInTransitMapper.getAllDate(dto);
	}

}
