package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Wharea;

import java.util.List;

/**
 * Warehouse-area service. autoComplete and confirmWharea back the dock lookups described below.
 */
public interface IWhareaService extends IBaseService<Wharea>, ProxySelf<IWhareaService> {

	/**
	 * 查询库区信息
	 * 
	 * @param requestContext
	 * @param wharea
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public List<Wharea> queryAll(IRequest requestContext, Wharea wharea, int page, int pagesize);
	/**
	 * Paged variant with the same signature as queryAll; page and pagesize pick the slice.
	 */
	public List<Wharea> hjQueryAll(IRequest requestContext, Wharea wharea, int page, int pagesize);

	/**
	 * 依据whareaId列表批量查询库区数据
	 * 
	 * @param whareaIds
	 * @return
	 */
	public List<Wharea>  queryWhareaById(List<Integer> whareaIds);

	/**
	 * 码头获取库区自动成信息
	 * 
	 * @param wharea
	 *            库区信息
	 * @return 库区自动成信息
	 */
	public List<Wharea> autoComplete(Wharea wharea);

	/**
	 * 码头确认库区信息
	 * 
	 * @param wharea
	 *            库区信息
	 * @return 库区详细信息
	 */
	public List<Wharea> confirmWharea(Wharea wharea);

	/**
	 * 库区信息查询
	 * 
	 * @param req
	 * @param wharea
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest req, Wharea wharea);
	
	/**
	 * @param wharea
	 * @return
	 */
	public Wharea formateWharea(Wharea wharea);

}
