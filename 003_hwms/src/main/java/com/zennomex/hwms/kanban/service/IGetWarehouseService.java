/*
 * Service contract for a paged GetWarehouse list; unlike the other kanban services it takes page
 * and pagesize, which the implementation hands to PageHelper before it runs the mapper query.
 */
package com.zennomex.hwms.kanban.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.kanban.dto.GetWarehouse;

import java.util.List;

public interface IGetWarehouseService extends IBaseService<GetWarehouse>, ProxySelf<IGetWarehouseService> {

    List<GetWarehouse> getWarehouseList(IRequest requestContext, GetWarehouse getWarehouse, int page, int pagesize);

}
