/*
 * Declares the age report service: a paged query and an unpaged fetch of rows for download, on top
 * of the base service and the ProxySelf contract.
 */
package com.zennomex.hwms.ureport.Agereport.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.Agereport.dto.Agereport;

import java.util.List;

public interface IAgereportService extends IBaseService<Agereport>, ProxySelf<IAgereportService> {

	/**
	 * Returns one page of rows matching the given Agereport; page is numbered from 1, as
	 * PageHelper expects.
	 */
	List<Agereport> queryAll(IRequest request, Agereport agereport, int page, int pagesize);

	/**
	 * 下载
	 * @param requestContext
	 * @param dto
	 * @return
	 */
	List<?> getAllDate(IWMSRequest requestContext, Agereport dto);
}
