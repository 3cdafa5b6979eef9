/*
 * Row queries for the turnover report, each filtered by a StockTurnover: queryAll and getStock
 * feed the per-SKU merge in StockTurnoverServiceImpl, and getTurnoverAllData returns untyped rows.
 */
package com.zennomex.hwms.ureport.stockTurnover.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.stockTurnover.dto.StockTurnover;

import java.util.List;

public interface StockTurnoverMapper extends Mapper<StockTurnover> {

	List<StockTurnover> queryAll(StockTurnover dto);
	
	List<StockTurnover> getStock(StockTurnover dto);

    List<Object> getTurnoverAllData(StockTurnover dto);
	
}
