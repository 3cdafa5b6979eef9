/*
 * Warehouse service with paged and id-based warehouse queries and formWarehouse, which checks an
 * imported warehouse's unit code and region names against UnitMapper and RegionMapper. Lookups
 * fill the matching ids and codes on the warehouse; misses are collected into its import message.
 * BaseServiceImpl supplies the generic operations.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Region;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.RegionMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.service.IWarehouseService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WarehouseServiceImpl extends BaseServiceImpl<Warehouse> implements IWarehouseService {

    @Autowired
    private WarehouseMapper warehouseMapper;

    @Autowired
    private RegionMapper regionMapper;
    
    @Autowired
    private UnitMapper unitMapper;

    @Override
    public List<Warehouse> queryAll(IRequest request, Warehouse dto, int page, int pagesize) {
        // Pages the queryAllNoPrivilege query; startPage must directly precede it, because
        // PageHelper pages only the next query on this thread.
        PageHelper.startPage(page, pagesize);
        return warehouseMapper.queryAllNoPrivilege(dto);
    }

    @Override
    public List<Warehouse> queryWarehouseById(List<Integer> Ids) {
        // Takes Integer ids; queryWarehouseByIds below is the variant taking string ids.
        return warehouseMapper.queryWarehouseById(Ids);
    }

    /**
     * Looks up the unit by unitcode. On a match, the first row's id, code and description
     * overwrite the warehouse's unit fields; otherwise they stay as they are and " 组织" is
     * recorded. Then country, city, province and district are resolved in that order, each code
     * taken from the matching region's id and each unmatched name blanked. For example, a
     * found unit with an unknown district gives "错误信息  区 校验不符". The warehouse passed in is
     * modified and returned.
     */
    @Override
    public Warehouse formWarehouse(Warehouse warehouse) {
    	String importValidateMessage = "";
        HashMap<String,String> parm=new HashMap<String,String>();
        // The mapper reads the code under the key "unitCode".
        parm.put("unitCode", warehouse.getUnitcode());
        List<WmsUnit> wmsUnit=unitMapper.queryunitByCode(parm);
        if(null!=wmsUnit&&wmsUnit.size()>0) {
			// On a match the unit code is rewritten with the value stored in the database, and the
			// unit name is taken from the unit's description.
			warehouse.setUnitId(wmsUnit.get(0).getUnitId());
			warehouse.setUnitcode(wmsUnit.get(0).getUnitCode());
			warehouse.setUnitname(wmsUnit.get(0).getDescription());
        }else {
        	// The unit fields are left as imported on a miss; only the label is recorded.
        	importValidateMessage+=" 组织";
        }
		Region regioncountryquery = new Region();
		regioncountryquery.setRegionType(0L);
		regioncountryquery.setRegionName(warehouse.getCountry());
		List<Region> regioncountryList = regionMapper.queryByType(regioncountryquery);
		if (null != regioncountryList && regioncountryList.size() > 0) {
			warehouse.setCountryCode(regioncountryList.get(0).getId() + "");
		} else {
			warehouse.setCountry("");
			importValidateMessage += " 国家";
		}
		// City is checked before province here, unlike in the vendor import, so labels appear in
		// the order 组织, 国家, 市, 省, 区. Example: nothing matches gives "错误信息  组织 国家 市 省 区 校验不符".
		Region resioncityquery = new Region();
		resioncityquery.setRegionType(2L);
		resioncityquery.setRegionName(warehouse.getCity());
		List<Region> regioncityList = regionMapper.queryByType(resioncityquery);
		if (null != regioncityList && regioncityList.size() > 0) {
			warehouse.setCityCode(regioncityList.get(0).getId() + "");
		} else {
			warehouse.setCity("");
			importValidateMessage += " 市";
		}
		Region regionprovincequery = new Region();
		regionprovincequery.setRegionType(1L);
		regionprovincequery.setRegionName(warehouse.getProvince());
		List<Region> regionprovinceList = regionMapper.queryByType(regionprovincequery);
		if (null != regionprovinceList && regionprovinceList.size() > 0) {
			warehouse.setProvinceCode(regionprovinceList.get(0).getId() + "");
		} else {
			warehouse.setProvince("");
			importValidateMessage += " 省";
		}
		Region resiondistinctquery = new Region();
		resiondistinctquery.setRegionType(3L);
		resiondistinctquery.setRegionName(warehouse.getDistrict());
		List<Region> regiondistinctList = regionMapper.queryByType(resiondistinctquery);
		if (null != regiondistinctList && regiondistinctList.size() > 0) {
			warehouse.setDistrictCode(regiondistinctList.get(0).getId() + "");
		} else {
			warehouse.setDistrict("");
			importValidateMessage += " 区";
		}
		
		// Set only when at least one check failed; otherwise any earlier message stays.
		if(importValidateMessage.length() > 0) {
			importValidateMessage += " 校验不符";
			warehouse.setImportValidateMessage("错误信息 " + importValidateMessage);
		}
        return warehouse;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Warehouse dto) {
        return warehouseMapper.getAllDate(dto);
    }

    protected boolean useSelectiveUpdate() {
        return false;
    }

    @Override
    public List<Warehouse> queryWarehouseByIds(List<String> Ids) {
        // Passes the string id list to the mapper unchanged.
        return warehouseMapper.queryWarehouseByIds(Ids);
    }
}
