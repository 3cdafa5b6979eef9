/*
 * Implements the age report service by handing the Agereport criteria to AgereportMapper; queryAll
 * pages the result through PageHelper, while getAllDate fetches every matching row for download.
 * Each public method runs in a transaction that rolls back on any Exception.
 */
package com.zennomex.hwms.ureport.Agereport.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.Agereport.dto.Agereport;
import com.zennomex.hwms.ureport.Agereport.mapper.AgereportMapper;
import com.zennomex.hwms.ureport.Agereport.service.IAgereportService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class AgereportServiceImpl extends BaseServiceImpl<Agereport>implements IAgereportService {

	@Autowired
	private AgereportMapper mapper;


	@Override
	public List<Agereport> queryAll(IRequest request, Agereport agereport, int page, int pagesize) {
		// PageHelper binds paging to the current thread and applies it to the next query only, so
		// the mapper call must follow directly; page 2 with size 10 returns rows 11 to 20.
		PageHelper.startPage(page, pagesize);
		return this.mapper.queryAll(agereport);
	}

	@Override
	public List<?> getAllDate(IWMSRequest requestContext, Agereport dto) {
		return mapper.getAllDate(dto);
	}

}
