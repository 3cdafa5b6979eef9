/*
 * Writes single Syncsenderlog rows on top of the generic base service, with no transaction
 * settings declared here.
 */
package com.zennomex.hwms.track.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.track.dto.Syncsenderlog;
import com.zennomex.hwms.track.mapper.SyncsenderlogMapper;
import com.zennomex.hwms.track.service.ISyncsenderlogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SyncsenderlogServiceImpl extends BaseServiceImpl<Syncsenderlog> implements ISyncsenderlogService {

	@Autowired
	private SyncsenderlogMapper syncsenderlogMapper;
	
	@Override
	public void InsertSendLog(Syncsenderlog dto) {
		// Unlike the receiver-log insert, no propagation is set, and the affected-row count is
		// ignored.
		syncsenderlogMapper.insertSelective(dto);
	}

}
