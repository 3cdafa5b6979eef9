/*
 * Supplies label report data: it reads a comma-separated id list and an employee name from the
 * report parameters and passes both to the goods service's print query.
 */
package com.zennomex.hwms.ureport.goods;

import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.ureport.base.UReportHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 该类是报表调用的java类
 * 
 */
@Component
public class GoodsReport {
	
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private IGoodsService service;

	/**
	 * 标签报表
	 * */
	public List<Goods> itemLabelReport(String dsName, String datasetName, Map<String, Object> parameters) {
		if (logger.isInfoEnabled()) {
			logger.info("dsName=" + dsName + ", datasetName=" + datasetName + ",parameters=" + parameters.toString());
		}
		UReportHelper.createServiceRequest(parameters);
		List<String> strList = new ArrayList<>();
		// An absent or empty id leaves the list empty, so the print query gets no ids.
		if (parameters.get("id") != null && !parameters.get("id").equals("")) {
			String ids = parameters.get("id").toString();
			String[] str = ids.split(",");
			for (int i = 0; i < str.length; i++) {
				strList.add(str[i]);
			}
		}
		// With more than one id the first is dropped: "3,7,9" becomes [7, 9], while a single "3"
		// stays [3].
		if (strList.size()>1) {
			strList.remove(0);
		}
		// employeeName must be present in parameters, because toString is called on it directly.
		return service.queryPrint(parameters.get("employeeName").toString(),strList);
	}

}
