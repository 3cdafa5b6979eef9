/*
 * Turnover report contract: queryAll yields one computed row per SKU for the dto's date range, and
 * getMonthBetween lists the yyyy-MM months a range touches. getTurnOverAllData turns those same
 * rows into maps keyed like the given template.
 */
package com.zennomex.hwms.ureport.stockTurnover.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.stockTurnover.dto.StockTurnover;

import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public interface IStockTurnoverService extends IBaseService<StockTurnover>, ProxySelf<IStockTurnoverService> {

	List<StockTurnover> queryAll(IWMSRequest request, StockTurnover dto);

  List<String> getMonthBetween(Date minDate, Date maxDate) throws ParseException;
  List<Object> getTurnOverAllData(IWMSRequest requestCtx, StockTurnover dto, LinkedHashMap<String, Object> linkedHashMap);

}
