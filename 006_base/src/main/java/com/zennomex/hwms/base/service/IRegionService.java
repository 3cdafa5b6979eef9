/*
 * Region service contract adding one paged query that takes a request, a Region filter, a page
 * number and a page size.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.Region;

import java.util.List;

/**
 * 地区服务接口
 */
public interface IRegionService extends IBaseService<Region>, ProxySelf<IRegionService> {
	List<Region> queryByType(IRequest request, Region region, int page, int pageSize);
}
