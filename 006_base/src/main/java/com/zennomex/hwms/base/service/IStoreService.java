package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Store;

import java.util.List;

/**
 * 库存服务
 */
public interface IStoreService extends IBaseService<Store>, ProxySelf<IStoreService> {

	/**
	 * @param req
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest req, Store dto);
}
