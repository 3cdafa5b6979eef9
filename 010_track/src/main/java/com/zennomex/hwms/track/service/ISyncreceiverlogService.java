/*
 * Service contract for Syncreceiverlog that adds an insert of one log row to the generic base
 * service.
 */
package com.zennomex.hwms.track.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.track.dto.Syncreceiverlog;

public interface ISyncreceiverlogService extends IBaseService<Syncreceiverlog>, ProxySelf<ISyncreceiverlogService> {

	void InsertReceiverLog(Syncreceiverlog dto);
	
}
