/*
 * Service contract for Warehouse records: a paged queryAll, two batch lookups by id list, a format
 * step for a single record and an unpaged getAllDate that takes an IWMSRequest. The two batch
 * lookups differ in id type: queryWarehouseById takes Integer ids, while queryWarehouseByIds takes
 * String ids bound to the MyBatis parameter name ids.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Warehouse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IWarehouseService extends IBaseService<Warehouse>, ProxySelf<IWarehouseService> {

	public List<Warehouse> queryAll(IRequest requestContext, Warehouse dto, int page, int pageSize);

	/**
	 * 依据warehouseId列表批量查询仓库数据
	 * 
	 * @param warehouseIds
	 * @return
	 */
	public List<Warehouse> queryWarehouseById(List<Integer> warehouseIds);

	/**
	 * 仓库格式化
	 * 
	 * @param warehouseRecord
	 * @return
	 */
	public Warehouse formWarehouse(Warehouse warehouseRecord);

	/**
	 * @param request
	 * @param warehouse
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest request, Warehouse warehouse);

	/**
	 * @param ids
	 * @return
	 */
	public List<Warehouse> queryWarehouseByIds(@Param(value = "ids") List<String> ids);
}
