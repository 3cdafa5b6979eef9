package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.WmsUnit;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Organisation unit service. queryUnitsInfo and queryAllUnit take a raw Hashtable, so key names
 * are not checked at compile time, and Hashtable rejects null keys and values.
 */
public interface IUnitService extends IBaseService<WmsUnit>,ProxySelf<IUnitService> {
    /**
     * 从hap-wms组织数据表中查询出下面所有的组织信息（仅限于lazy=1）
     * @param request
     * @param wmsUinit
     * @param page
     * @param pageSize
     * @return
     */
    public List<WmsUnit> queryUnits(IWMSRequest request, WmsUnit wmsUinit, int page, int pageSize);

    /**
     *根据unitId列表unitIds批量查询组织数据
     * @param unitIds
     * @return
     */
    public List<WmsUnit> queryUnitsById(List<Integer> unitIds);
    /**
     * 根据传入的参数，查询所有的组织
     * @param paramMap
     * @return
     */
    public List<WmsUnit> queryUnitsInfo(Hashtable paramMap, int page, int pageSize);
    
    /**
     * 组织树结点
     * @param paramMap
     * @return
     */
    public List<WmsUnit> queryAllUnit(Hashtable paramMap);
    
    /**
     * 根据传入的单位id,将单位和公司信息同时返回
     * @param unitId
     * @return
     */
    public HashMap queryCompanyInfoByUnitId(Long unitId);

	/**
	 * @param request
	 * @param wmsUnit
	 * @return
	 */
	public List<?> getAllDate(IWMSRequest request, WmsUnit wmsUnit);
}
