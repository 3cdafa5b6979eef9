/*
 * Runs the two warning report queries one page at a time: each method starts a PageHelper page and
 * then calls the matching mapper statement with the same filter object.
 */
package com.zennomex.hwms.ureport.nearTermWarn.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.ureport.nearTermWarn.dto.NextTermWarn;
import com.zennomex.hwms.ureport.nearTermWarn.mapper.NextTermWarnMapper;
import com.zennomex.hwms.ureport.nearTermWarn.service.INextTermWarnService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class NextTermWarnServiceImpl implements INextTermWarnService{

	@Autowired
	private NextTermWarnMapper nextTermWarnMapper;	
	
	@Override
	public List<NextTermWarn> query(NextTermWarn nextTermWarn, int page, int pageSize) {
		// PageHelper.startPage binds paging to the current thread and applies to the next query
		// run on it, so it must come directly before the mapper call.
		PageHelper.startPage(page, pageSize);
		return nextTermWarnMapper.query(nextTermWarn);
	}

	@Override
	public List<NextTermWarn> nextInspectionWarn(NextTermWarn nextTermWarn, int page, int pageSize) {
		PageHelper.startPage(page, pageSize);
		return nextTermWarnMapper.nextInspectionWarn(nextTermWarn);
	}
}
