/*
 * Service contract for Oplog that adds a paged queryAll and an unpaged queryInfo to the generic
 * base service.
 */
package com.zennomex.hwms.track.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.track.dto.Oplog;

import java.util.List;

public interface IOplogService extends IBaseService<Oplog>, ProxySelf<IOplogService>{

	List<Oplog> queryAll(IWMSRequest iwmsRequest, Oplog dto, int page, int pageSize);
	List<?> queryInfo(Oplog dto);
}
