/*
 * Service contract for stock statement reads. Each method takes the warehouse request context, a
 * StockStatement filter and page and pagesize values, and returns StockStatement rows, which the
 * implementation limits to one page.
 */
package com.zennomex.hwms.report.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.report.dto.StockStatement;

import java.util.List;

public interface IStockStatementService extends IBaseService<StockStatement>, ProxySelf<IStockStatementService> {
    List<StockStatement> queryAll(IWMSRequest iRequest, StockStatement stock, int page, int pagesize);
    List<StockStatement> queryStockOverview(IWMSRequest iRequest, StockStatement stock, int page, int pagesize);
    List<StockStatement> queryByGoodsId(IWMSRequest iRequest, StockStatement stock, int page, int pagesize);
}
