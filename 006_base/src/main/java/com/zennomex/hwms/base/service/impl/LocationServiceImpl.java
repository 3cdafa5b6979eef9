/*
 * Serves storage-location records: paged and filtered queries, an autocomplete, checks on rows
 * before import, and finding a default location. Import checking resolves the warehouse area and
 * warehouse from their codes and copies their ids and names onto the row. The default location is
 * found by matching a location code taken from the ORDER.DEFAULTLOCATION common code within the
 * caller's warehouse. Every failure while finding it yields an empty Location instead of an
 * exception.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.ILocationService;
import com.zennomex.hwms.common.service.IObtainCacheService;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocationServiceImpl extends BaseServiceImpl<Location> implements ILocationService{

    @Autowired
    private LocationMapper locationMapper;
    @Autowired
    private WarehouseMapper warehouseMapper;
    @Autowired
    private WhareaMapper whareaMapper;
    @Autowired
	private IObtainCacheService iObtainCacheService;
    
    /*
     * 分页查询所有货位信息
     * @param requestContext
     * @param location
     * @param page
     * @param pagesize
     * @return
     */
    @Override
    public List<Location> queryAll(IRequest requestContext, Location location, int page, int pagesize) {
        // startPage must come right before the mapper call, because PageHelper pages only the next
        // query run on this thread.
        PageHelper.startPage(page, pagesize);
        return locationMapper.queryAll(location);
    }
    /**
     * 根据库区id查询货位
     * @param requestContext
     * @param location
     * @return
     */
    @Override
    public List<Location> queryAllByAreaId(IRequest requestContext, Location location, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        return locationMapper.queryAllByAreaId(location);
    }
    
    @Override
    public List<Location> queryPrint(List<String> strList) {
        return locationMapper.queryPrint(strList);
    }
    /**
     * 自动补全
     * @param location
     * @return
     */
	@Override
	public List<Location> autoComplete(Location location) {
		// Fixed to page 1 with 10 rows, so autocomplete returns at most ten matches whatever the
		// caller asks.
		PageHelper.startPage(1, 10);
		return locationMapper.queryAllByWarehouseId(location);
	}
	@Override
	public List<Location> confirmLoc(Location location) {
		return locationMapper.confirmLoc(location);
	}
	
	 /** 导入验证
     *  校验库区、仓库
     */
    @Override
    public Location formateLocation(Location location) {
       // Errors are collected as text rather than thrown. A missing area or warehouse each adds a
       // word, and the message is set only when at least one lookup found nothing. When several
       // rows share a code, the first one supplies the id, code and name.
       String importValidateMessage = "";//错误信息
       Wharea querywharea = new Wharea();
       querywharea.setWhareaCode(location.getWhareacode());

       List<Wharea> whareaList = whareaMapper.queryByCode(querywharea);
       if (null != whareaList && whareaList.size() > 0) {
           location.setWhareaId(whareaList.get(0).getId());
           location.setWhareacode(whareaList.get(0).getWhareacode());
           location.setWhareaName(whareaList.get(0).getWhareaName());
       } else {
           importValidateMessage += " 库区";
       }
        Warehouse querywarehouse = new Warehouse();
        querywarehouse.setWarehouseCode(location.getWarehousecode());
        
        List<Warehouse> warehouseList = warehouseMapper.queryByCode(querywarehouse);
        if (null != warehouseList && warehouseList.size() > 0) {
            location.setWarehouseId(warehouseList.get(0).getId());
            location.setWarehousecode(warehouseList.get(0).getWarehousecode());
            location.setWarehouseName(warehouseList.get(0).getWarehouseName());
        } else {
            importValidateMessage += " 仓库";
        }
        if (importValidateMessage.length() > 0) {
            importValidateMessage += " 校验不符";
            location.setImportValidateMessage("错误信息 " + importValidateMessage);
        }
		return location;
    }

	/*******
	 * 获取默认收发库位
	 *******/
	@Override
	public Location getDefaultLocation(final Location location, Locale locale)
	{
		// Any exception, including one from a missing area id, is caught and turned into an empty
		// Location, so callers must check the result's fields rather than expect null.
		try
		{
			List<CodeValue> defaultLocationList = iObtainCacheService.getCommonCode("ORDER.DEFAULTLOCATION", locale);
			
			if (defaultLocationList == null || defaultLocationList.size() < 1)
			{
				return new Location();
			}
			
			// Only the first code value is used, trimmed, as the location code in the query
			// example.
			String likeCondition = defaultLocationList.get(0).getValue().trim();
			
			List<Location> locationList = locationMapper.select(new Location() { 
				{
					setWarehouseId(location.getWarehouseId());
					setLocationCode(likeCondition);
				}
			});
			
			if (locationList == null || locationList.size() < 1)
			{
				return new Location();
			}
			
			// The area is loaded and attached to the location; without an area whose id is at
			// least 1, the location is not returned.
			locationList.get(0).setWharea(whareaMapper.selectByPrimaryKey(locationList.get(0).getWhareaId()));
			if (locationList.get(0).getWharea() == null || locationList.get(0).getWharea().getId() < 1)
			{
				return new Location();
			}
			
			return locationList.get(0);
		}
		catch (Exception ex)
		{
			return new Location();
		}
	}

	@Override
	public List<?> getAllDate(IWMSRequest requestContext, Location dto) {
		return locationMapper.getAllDate(dto);
	}

    /**
     * Returns false, overriding the update choice of BaseServiceImpl for this entity.
     */
    @Override
	protected boolean useSelectiveUpdate() {
		return false;
	}

}
