/*
 * Passes the date range straight to the mapper with no paging and no checks on the dates, so null
 * or reversed bounds reach the SQL exactly as the caller gave them.
 */
package com.zennomex.hwms.ureport.periodLocationNum.service.impl;

import com.zennomex.hwms.ureport.periodLocationNum.dto.PeriodLocationNum;
import com.zennomex.hwms.ureport.periodLocationNum.mapper.PeriodLocationNumMapper;
import com.zennomex.hwms.ureport.periodLocationNum.service.PeriodLocationNumService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PeriodLocationNumServiceImpl implements PeriodLocationNumService {
	
	@Autowired
	private PeriodLocationNumMapper mapper;
	
	
	@Override
	public List<PeriodLocationNum> query(Date startDate, Date endDate) {
		
		// Returns the mapper's list unchanged; no sorting or filtering is added here.
		return mapper.query(startDate, endDate);
	}

}
