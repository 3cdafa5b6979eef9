/*
 * Service contract returning period location rows between a start date and an end date, without
 * paging.
 */
package com.zennomex.hwms.ureport.periodLocationNum.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hwms.ureport.periodLocationNum.dto.PeriodLocationNum;

import java.util.Date;
import java.util.List;

public interface PeriodLocationNumService extends ProxySelf<PeriodLocationNumService>{
	
	public List<PeriodLocationNum> query(Date startDate, Date endDate);

}
