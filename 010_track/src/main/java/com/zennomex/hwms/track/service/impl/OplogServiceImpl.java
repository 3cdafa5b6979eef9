/*
 * Implements the Oplog service on the generic base service, with each method in the class-level
 * transaction. queryAll pages its result, while queryInfo returns the mapper's unpaged, untyped
 * list.
 */
package com.zennomex.hwms.track.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.track.dto.Oplog;
import com.zennomex.hwms.track.mapper.OplogMapper;
import com.zennomex.hwms.track.service.IOplogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OplogServiceImpl extends BaseServiceImpl<Oplog>implements IOplogService{

	@Autowired
	OplogMapper oplogMapper;
	
	@Override
	public List<Oplog> queryAll(IWMSRequest iwmsRequest, Oplog dto, int page, int pageSize) {
		// startPage binds the paging to the next query on this thread, which here is queryAll.
		PageHelper.startPage(page, pageSize);
		return oplogMapper.queryAll(dto);
	}

	@Override
	public List<?> queryInfo(Oplog dto) {
		return oplogMapper.queryInfo(dto);
	}

}
