/*
 * Service contract behind the batch-check controller: queryAll returns one page of typed grid
 * rows, and getAllDate returns all rows as an untyped list for Excel export.
 */
package com.zennomex.hwms.ureport.checkBatchQuery.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.checkBatchQuery.dto.CheckBatchQuery;

import java.util.List;

public interface ICheckBatchQueryService extends IBaseService<CheckBatchQuery>,ProxySelf<ICheckBatchQueryService>{

	List<CheckBatchQuery> queryAll(IWMSRequest iwmsRequest,
			CheckBatchQuery checkBatchQuery, int page, int pageSize);
	public List<?> getAllDate(IWMSRequest requestContext, CheckBatchQuery dto);
	
}
