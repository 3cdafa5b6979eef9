/*
 * Service contract for HREmployee records, adding to the base service a paged queryAll (context,
 * filter DTO, page, page size) and an unpaged getAllDate that takes an IWMSRequest.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.HREmployee;

import java.util.List;

public interface IHREmployeeService extends IBaseService<HREmployee>, ProxySelf<IHREmployeeService> {

	public List<HREmployee> queryAll(IRequest requestContext, HREmployee dto, int page, int pageSize);
	
	public List<?> getAllDate(IWMSRequest request,HREmployee hrEmployee);
}
