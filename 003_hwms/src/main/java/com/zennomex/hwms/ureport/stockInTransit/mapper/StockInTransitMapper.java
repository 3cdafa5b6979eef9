/*
 * Queries for the in-transit report: queryAll returns typed rows that match the given filter, and
 * getAllDate returns rows of unspecified element type.
 */
package com.zennomex.hwms.ureport.stockInTransit.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.stockInTransit.dto.StockInTransit;

import java.util.List;

public interface StockInTransitMapper extends Mapper<StockInTransit> {
	
	/*
	 * 查询所有调货在途信息
	 */
	
	List<StockInTransit> queryAll(StockInTransit stockTransferInTransit);
	
	/*
	 * 导出
	 */
    List<?> getAllDate(StockInTransit dto);
	
}
