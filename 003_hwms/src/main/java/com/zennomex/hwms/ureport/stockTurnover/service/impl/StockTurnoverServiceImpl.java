/*
 * Computes the stock turnover report per SKU. getStockTurnovers reads movement rows and stock
 * rows, groups both by SKU, and folds each movement group into its first row. That row receives
 * per-month turnover, average turnover, average stock, overall turnover and begin/end stock.
 * queryAll returns those rows, and getTurnOverAllData reshapes them into export maps.
 * getDaysOfMonth and getMonthBetween supply the day and month counts that the averages divide by.
 */
package com.zennomex.hwms.ureport.stockTurnover.service.impl;

import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.stockTurnover.dto.StockTurnover;
import com.zennomex.hwms.ureport.stockTurnover.mapper.StockTurnoverMapper;
import com.zennomex.hwms.ureport.stockTurnover.service.IStockTurnoverService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StockTurnoverServiceImpl extends BaseServiceImpl<StockTurnover> implements IStockTurnoverService {

	@Autowired
	private StockTurnoverMapper stockTurnoverMapper;

	@Autowired
	private ICommonService commonService;

	@Override
	public List<StockTurnover> queryAll(IWMSRequest requestCtx, StockTurnover dto) {

		return getStockTurnovers(dto);

	}

	private List<StockTurnover> getStockTurnovers(StockTurnover dto) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 获取进出库数据
		List<StockTurnover> stockTurnoverList = stockTurnoverMapper.queryAll(dto);
		// 获取库存数据
		List<StockTurnover> stockTurnoverLists = stockTurnoverMapper.getStock(dto);

		List<StockTurnover> stockTurnovers = new ArrayList<>();

		List<String> turnoverMonths = new ArrayList<>();
		try {
			turnoverMonths = this.getMonthBetween(dto.getStartDate(), dto.getEndDate());
		} catch (Exception e) {
		}
		// 将进出库根据sku分组
		Map<String, List<StockTurnover>> stockTurnoverMap = stockTurnoverList
				.stream().collect(Collectors.groupingBy(item -> item.getSku()));
		// 将库存根据sku分组
		Map<String, List<StockTurnover>> stockMap = stockTurnoverLists.stream()
				.collect(Collectors.groupingBy(item -> item.getSku()));
		// groupingBy collects into a HashMap, so SKUs come out in hash order, not query order, and
		// a row with a null SKU makes it throw NullPointerException.
		for (Map.Entry<String, List<StockTurnover>> stockTurnoverEnt : stockTurnoverMap
				.entrySet()) {
			List<StockTurnover> stockTurnoverListTemp = stockTurnoverEnt.getValue();
			// The first row of each SKU group is both the output row and the accumulator; every
			// total below is written back onto it.
			stockTurnovers.add(stockTurnoverListTemp.get(0));
			BigDecimal sumOutQty = BigDecimal.ZERO;
			BigDecimal sumQty = BigDecimal.ZERO;
			Map<String, String> periodTurnover = new HashMap<>();
			for (StockTurnover stockTurnover : stockTurnoverListTemp) {
				// Net outflow per period is outQty minus inQty, so out 120 and in 20 give 100.
				// Both are read before the stock rows below overwrite the first row's inQty and
				// outQty, so this order matters.
				BigDecimal outQty = stockTurnover.getOutQty().subtract(stockTurnover.getInQty());
				sumOutQty = sumOutQty.add(outQty);
				sumQty = sumQty.add(stockTurnover.getQty());
				// Average stock is the period qty divided by that month's days inside the range,
				// to 4 places HALF_UP. For example, qty 300 over a full 30-day month gives
				// 10.0000, and with a net outflow of 100 the period turnover is 10.0000.
				BigDecimal avarageStock = stockTurnover.getQty().divide(BigDecimal.valueOf(this.getDaysOfMonth(stockTurnover.getPeriodDate(), dto.getStartDate(), dto.getEndDate()).intValue()),4,RoundingMode.HALF_UP);
				BigDecimal turnover = avarageStock.signum() == 0 ? BigDecimal.ZERO : outQty.divide(avarageStock,4,RoundingMode.HALF_UP);
				periodTurnover.put("D" + stockTurnover.getPeriodDate().replace("-", ""), turnover.toString());
				stockTurnoverListTemp.get(0).setAverageTurnover(CommonUtils.nvl(stockTurnoverListTemp.get(0).getAverageTurnover(), BigDecimal.ZERO).add(turnover));
			}
			// The sum is divided by the number of months in the range, not by the number of
			// periods found, so a month without a row counts as zero; turnovers 1.5 and 2.0 over
			// three months give 1.1667.
			stockTurnoverListTemp.get(0).setAverageTurnover(stockTurnoverListTemp.get(0).getAverageTurnover().divide(BigDecimal.valueOf(turnoverMonths.size()).multiply(BigDecimal.ONE), 4, RoundingMode.HALF_UP));
			// Inclusive day count: whole days between the timestamps plus one, so equal start and
			// end give 1; integer division cuts off partial days.
			BigDecimal days = BigDecimal.valueOf((dto.getEndDate().getTime() - dto.getStartDate().getTime()) / (1000 * 3600 * 24)).add(BigDecimal.ONE);
			stockTurnoverListTemp.get(0).setAvarageStockQty(sumQty.divide(days, 4, RoundingMode.HALF_UP));
			// Total net outflow over average stock, set to zero when the average stock is zero.
			stockTurnoverListTemp.get(0).setAllTurnover(stockTurnoverListTemp.get(0).getAvarageStockQty().signum() == 0 ? BigDecimal.ZERO : sumOutQty.divide(stockTurnoverListTemp.get(0).getAvarageStockQty(), 4, RoundingMode.HALF_UP));
			stockTurnoverListTemp.get(0).setPeriodTurnover(periodTurnover);
			// A SKU without stock rows keeps its movement inQty and outQty, and its begin and end
			// stock stay as the first row had them.
			if (stockMap.containsKey(stockTurnoverEnt.getKey())) {
				stockTurnoverListTemp.get(0).setInQty(stockMap
						.get(stockTurnoverEnt.getKey()).stream().findFirst().get().getInQty());
				stockTurnoverListTemp.get(0).setOutQty(stockMap
						.get(stockTurnoverEnt.getKey()).stream().findFirst().get().getOutQty());
				try {
					// Begin stock is the qty of the stock row whose periodDate equals the start
					// date as yyyy-MM-dd. When none matches, get() throws and the catch sets zero;
					// end stock below works the same way.
					stockTurnoverListTemp.get(0).setBeginStockQty(stockMap
							.get(stockTurnoverEnt.getKey()).stream().filter(item -> item.getPeriodDate().equals(sdf.format(dto.getStartDate()))).findFirst().get().getQty());
				} catch (Exception e) {
					stockTurnoverListTemp.get(0).setBeginStockQty(BigDecimal.ZERO);
				}
				try {
					stockTurnoverListTemp.get(0).setEndStockQty(stockMap
							.get(stockTurnoverEnt.getKey()).stream().filter(item -> item.getPeriodDate().equals(sdf.format(dto.getEndDate()))).findFirst().get().getQty());
				} catch (Exception e) {
					stockTurnoverListTemp.get(0).setEndStockQty(BigDecimal.ZERO);
				}
			}
		}
		return stockTurnovers;
	}

	private Integer getDaysOfMonth(String periodDate, Date startDate, Date endDate) {
		Integer days = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar calculateDate = Calendar.getInstance();
		// Start month only: counts from the start day to month end, so a start on the 20th of a
		// 31-day month gives 31-20+1 = 12.
		if (periodDate.equals(sdf.format(startDate)) && !periodDate.equals(sdf.format(endDate))) {
			calculateDate.setTime(startDate);
			days = calculateDate.getActualMaximum(Calendar.DAY_OF_MONTH) - calculateDate.get(Calendar.DAY_OF_MONTH) + 1;
		} else if (periodDate.equals(sdf.format(startDate)) && periodDate.equals(sdf.format(endDate))) {
			calculateDate.setTime(startDate);
			Calendar endDateCal = Calendar.getInstance();
			endDateCal.setTime(endDate);
			// Range within one month: end day minus start day plus one, so the 5th to the 14th
			// gives 10.
			days = endDateCal.get(Calendar.DAY_OF_MONTH) - calculateDate.get(Calendar.DAY_OF_MONTH) + 1;
		} else if (periodDate.equals(sdf.format(endDate))) {
			calculateDate.setTime(endDate);
			// End month only: counts the 1st through the end day, so an end on the 9th gives 9.
			days = calculateDate.get(Calendar.DAY_OF_MONTH) - calculateDate.getActualMinimum(Calendar.DAY_OF_MONTH) + 1;
		} else {
			try {
				// Months strictly between start and end count in full. If periodDate cannot be
				// parsed, the calendar keeps the current time, so the current month's length is
				// used.
				calculateDate.setTime(sdf.parse(periodDate));
			} catch (Exception e) {
			}
			days = calculateDate.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		return days;
	}

	@Override
	public List<String> getMonthBetween(Date minDate, Date maxDate) throws ParseException {
		ArrayList<String> result = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar min = Calendar.getInstance();
		Calendar max = Calendar.getInstance();

		min.setTime(minDate);
		// Moving min to the 1st and max to the 2nd of their months keeps the end month in the loop
		// whatever maxDate's day or time. A range from the 15th of one month to the 10th of the
		// month two later yields three entries, and a maxDate in an earlier month than minDate
		// yields none.
		min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);

		max.setTime(maxDate);
		max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);

		Calendar curr = min;
		while (curr.before(max)) {
			result.add(sdf.format(curr.getTime()));
			curr.add(Calendar.MONTH, 1);
		}
		return result;
	}

	@Override
	public List<Object> getTurnOverAllData(IWMSRequest requestCtx, StockTurnover dto, LinkedHashMap<String, Object> linkedHashMap) {
		List<StockTurnover> turnoverList = getStockTurnovers(dto);
		List<Field> fields = Arrays.asList(dto.getClass().getDeclaredFields());
		List<Object> objectList = new ArrayList<>();
		// 执行导出
		for (StockTurnover turnover : turnoverList) {
		  LinkedHashMap<String, Object> linkedHashMapTemp = (LinkedHashMap<String, Object>) linkedHashMap.clone();
			for (Map.Entry<String, Object> linkedHashMapEnt : linkedHashMapTemp
					.entrySet()) {
                // The key without its first three characters is looked up among the period
                // turnovers, falling back to 0d; keys shorter than three characters throw here,
                // outside the try.
                if(turnover.getPeriodTurnover().containsKey( linkedHashMapEnt.getKey().substring(3))){
                    linkedHashMapEnt.setValue(turnover.getPeriodTurnover().get(linkedHashMapEnt.getKey().substring(3)));
                }else{
                    linkedHashMapEnt.setValue(0d);
                }
                try {
                  // A declared field whose camelCase name in upper snake case equals the key
                  // overrides that value through its getter, so averageTurnover matches
                  // AVERAGE_TURNOVER through getAverageTurnover. If no field or getter matches,
                  // the exception is swallowed and the period value stays.
                  String fieldName = fields.stream().filter(item -> item.getName().replaceAll("[A-Z]", "_$0")
                      .toUpperCase().equals(linkedHashMapEnt.getKey())).findFirst().get().getName();
                  Method method = turnover.getClass().getMethod("get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
                  linkedHashMapEnt.setValue(method.invoke(turnover));
                } catch (Exception e) {
                }
			}
            objectList.add(linkedHashMapTemp);
		  }

    return objectList;
  }



}
