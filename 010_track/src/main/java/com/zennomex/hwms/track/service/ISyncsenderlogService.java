/*
 * Service contract for Syncsenderlog that adds an insert of one log row to the generic base
 * service.
 */
package com.zennomex.hwms.track.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.track.dto.Syncsenderlog;

public interface ISyncsenderlogService extends IBaseService<Syncsenderlog>, ProxySelf<ISyncsenderlogService> {

	void InsertSendLog(Syncsenderlog dto);
	
}
