/*
 * Writes single Syncreceiverlog rows on top of the generic base service.
 */
package com.zennomex.hwms.track.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.track.dto.Syncreceiverlog;
import com.zennomex.hwms.track.mapper.SyncreceiverlogMapper;
import com.zennomex.hwms.track.service.ISyncreceiverlogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SyncreceiverlogServiceImpl extends BaseServiceImpl<Syncreceiverlog> implements ISyncreceiverlogService {

	@Autowired
	private SyncreceiverlogMapper syncreceiverlogMapper;
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public void InsertReceiverLog(Syncreceiverlog dto) {
		 // NOT_SUPPORTED runs this insert outside any caller transaction, so a rollback there does
		 // not undo the log row. The affected-row count is discarded.
		 syncreceiverlogMapper.insertSelective(dto);
	}
	
}
