/*
 * Declares the MyBatis queries for stock statements. Each takes a StockStatement as its parameter
 * object; three return StockStatement lists and two return untyped lists.
 */
package com.zennomex.hwms.report.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.report.dto.StockStatement;

import java.util.List;

public interface StockStatementMapper extends Mapper<StockStatement> {
    List<StockStatement> queryAll(StockStatement dto);
    List<StockStatement> queryStockOverview(StockStatement dto);
    List<StockStatement> queryByGoodsId(StockStatement dto);
    List<?> getAllDate(StockStatement dto);
    List<?> queryStockOverviewData(StockStatement dto);
}
