/*
 * Passes each batch-check query to CheckBatchQueryMapper inside a transaction that rolls back on
 * any Exception; only queryAll adds paging.
 */
package com.zennomex.hwms.ureport.checkBatchQuery.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.checkBatchQuery.dto.CheckBatchQuery;
import com.zennomex.hwms.ureport.checkBatchQuery.mapper.CheckBatchQueryMapper;
import com.zennomex.hwms.ureport.checkBatchQuery.service.ICheckBatchQueryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class CheckBatchQueryServiceImpl extends BaseServiceImpl<CheckBatchQuery> implements ICheckBatchQueryService{

	@Autowired
	private CheckBatchQueryMapper checkBatchQueryMapper;
	
	@Override
	public List<CheckBatchQuery> queryAll(IWMSRequest iwmsRequest,
			CheckBatchQuery checkBatchQuery, int page, int pagesize) {
		// PageHelper pages only the next query on this thread, so nothing may run between
		// startPage and the mapper call; page 3 with pagesize 10 returns rows 21 to 30.
		PageHelper.startPage(page, pagesize);
		return checkBatchQueryMapper.queryAll(checkBatchQuery);
	}

	@Override
	public List<?> getAllDate(IWMSRequest requestContext, CheckBatchQuery dto) {
		// Left unpaged, so the controller's exports receive every row the mapper returns for this
		// DTO.
		return checkBatchQueryMapper.getAllDate(dto);
	}

}
