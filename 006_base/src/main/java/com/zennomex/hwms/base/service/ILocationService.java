package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Location;

import java.util.List;
import java.util.Locale;

/**
 * Storage location service. queryPrint takes category ids as strings, and getAllDate returns an
 * untyped list.
 */
public interface ILocationService extends IBaseService<Location>, ProxySelf<ILocationService> {

	/**
	 * Paged query without the area filter that queryAllByAreaId applies; page and pageSize pick
	 * the slice.
	 */
	public List<Location> queryAll(IRequest requestContext, Location dto, int page, int pageSize);

	/**
	 * 查询储位信息
	 * 
	 * @param request
	 * @param location
	 * @return
	 */
	public List<Location> queryAllByAreaId(IRequest request, Location location, int page, int pageSize);

	/**
	 * 储位自动成信息
	 * 
	 * @param location
	 * @return
	 */
	public List<Location> autoComplete(Location location);

	/**
	 * 确认储位信息
	 * 
	 * @param location
	 * @return
	 */
	public List<Location> confirmLoc(Location location);

	/**
	 * 获取打印数据
	 * 
	 * @return
	 */
	public List<Location> queryPrint(List<String> categoryIds);

	/**
	 * 标准储位格式化
	 * 
	 * @param location
	 * @return
	 */
	public Location formateLocation(Location location);

	/**
	 * 插入公司仓库默认储位，面向服务
	 * 
	 * @param location
	 * @param locale
	 * @return
	 */
	public Location getDefaultLocation(Location location, Locale locale);

	/**
	 * @param request
	 * @param location
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest request, Location location);
}
