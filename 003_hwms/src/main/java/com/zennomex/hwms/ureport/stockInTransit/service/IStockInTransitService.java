/*
 * Contract for the in-transit report: queryAll returns one page of typed rows for a filter, and
 * getAllDate returns all matching rows untyped. Both also take the caller's request context.
 */
package com.zennomex.hwms.ureport.stockInTransit.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.stockInTransit.dto.StockInTransit;

import java.util.List;

public interface IStockInTransitService extends IBaseService<StockInTransit>, ProxySelf<IStockInTransitService> {
	
	/*
	 * 分页查询所有调货在途信息
	 */
	
	List<StockInTransit> queryAll(IWMSRequest iwmsRequest, StockInTransit stockTransferInTransit, int page, int pagesize);
	
	/*
	 * 导出
	 */
	List<?> getAllDate(IWMSRequest requestContext, StockInTransit dto);
	
}
