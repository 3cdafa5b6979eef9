package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.OwnerLov;
import com.zennomex.hwms.base.dto.QueryOwnerLov;

import java.util.List;

/**
 * Owner service. The two LOV lookups differ in scope: ownerLov filters by company id,
 * queryOwnerLov by staff id.
 */
public interface IOwnerService extends IBaseService<Owner>, ProxySelf<IOwnerService> {

	/**
	 * 查询货主信息，并按时间分页
	 * 
	 * @param requestContext
	 * @param owner
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public List<Owner> selectOwnerList(IRequest requestContext, Owner owner, int page, int pageSize);

	/**
	 * @param request
	 * @param owner
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest request, Owner owner);

	/**
	 * 
	 * @param companyId
	 * @param ownerCode
	 * @param ownerName
	 * @return
	 */
	public List<OwnerLov> ownerLov(long companyId, String ownerCode, String ownerName);
	/**
	 * Takes a staff id where ownerLov takes a company id; code and name narrow the result.
	 */
	public List<QueryOwnerLov> queryOwnerLov(long staffId, String ownerCode, String ownerName);

}
