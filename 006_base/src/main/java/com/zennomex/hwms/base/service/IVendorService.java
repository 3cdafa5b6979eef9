package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Vendor;

import java.util.List;

/**
 * Vendor service with a paged list, a formatting step for maintained data, and an untyped
 * getAllDate list.
 */
public interface IVendorService extends IBaseService<Vendor>,ProxySelf<IVendorService> {
	/**
	 * 查询供应商信息，并按时间分页
	 * 
	 * @param request
	 * @param vender
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public List<Vendor> selectVendorList(IRequest request, Vendor vender, int page,
			int pageSize);

	/**
	 * 供应商信息格式化,主要用于格式化维护信息
	 * @param vendor
	 * @return
	 */
	public Vendor formatVendor(Vendor vendor);

	/**
	 * @param request
	 * @param vendor
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest request, Vendor vendor);
}
