/*
 * Vendor service with a paged vendor query, an unpaged export-style query, and formatVendor, which
 * fills an imported vendor's region codes from RegionMapper lookups by name and type.
 * BaseServiceImpl supplies the generic operations.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Region;
import com.zennomex.hwms.base.dto.Vendor;
import com.zennomex.hwms.base.mapper.RegionMapper;
import com.zennomex.hwms.base.mapper.VendorMapper;
import com.zennomex.hwms.base.service.IVendorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 厂商/供应商接口的实现类
 */
@Service
public class VendorServiceImpl extends BaseServiceImpl<Vendor> implements IVendorService {

    @Autowired
    private VendorMapper vendorMapper;
    @Autowired
    private RegionMapper regionMapper;

    @Override
    public List<Vendor> selectVendorList(IRequest request, Vendor vendor, int page, int pagesize) {
        // PageHelper pages only the next query on this thread, so startPage has to be directly
        // followed by the mapper call.
        PageHelper.startPage(page, pagesize);
        List<Vendor> vendorlist = vendorMapper.queryAll(vendor);
        return vendorlist;
    }

    /**
     * Resolves region names to codes with region types 0 (country), 1 (province), 3 (district) and
     * 2 (city). Each code is the id of the first match. An unmatched name is
     * blanked and listed in that order. For example, an unknown province and city give "错误信息  省 市
     * 校验不符". If every name matches, importValidateMessage is left unchanged. The vendor passed in
     * is modified and returned.
     */
    @Override
    public Vendor formatVendor(Vendor vendor) {
        // Gathers a label for each region that fails to match; it stays empty when all four match.
        String importValidateMessage = "";
        Region regioncountryquery = new Region();
        regioncountryquery.setRegionType(0L);
        regioncountryquery.setRegionName(vendor.getCountry());
        List<Region> regioncountryList=regionMapper.queryByType(regioncountryquery);
        if(null != regioncountryList && regioncountryList.size()>0){
        	// The region id is turned into a string with +""; if several regions share the name,
        	// only the first row's id is used.
        	vendor.setCountryCode(regioncountryList.get(0).getId()+"");
        }else{
        	// Only the name is blanked on a miss; the code field keeps whatever value it had.
        	vendor.setCountry("");
        	importValidateMessage+=" 国家";
        }
        Region regionprovincequery=new Region();
        regionprovincequery.setRegionType(1L);
        regionprovincequery.setRegionName(vendor.getProvince());
        List<Region> regionprovinceList=regionMapper.queryByType(regionprovincequery);
        if(null != regionprovinceList && regionprovinceList.size()>0){
        	vendor.setProvinceCode(regionprovinceList.get(0).getId()+"");
        }else{
        	vendor.setProvince("");
        	importValidateMessage+=" 省";
        }
        Region resiondistinctquery=new Region();
        resiondistinctquery.setRegionType(3L);
        resiondistinctquery.setRegionName(vendor.getDistrict());
        List<Region> regiondistinctList=regionMapper.queryByType(resiondistinctquery);
        if(null != regiondistinctList && regiondistinctList.size()>0){
        	vendor.setDistrictCode(regiondistinctList.get(0).getId()+"");
        }else{
        	vendor.setDistrict("");
        	importValidateMessage+=" 区";
        }
        Region resioncityquery=new Region();
        resioncityquery.setRegionType(2L);
        resioncityquery.setRegionName(vendor.getCity());
        List<Region> regioncityList=regionMapper.queryByType(resioncityquery);
        if(null != regioncityList && regioncityList.size()>0){
        	vendor.setCityCode(regioncityList.get(0).getId()+"");
        }else{
        	vendor.setCity("");
        	importValidateMessage+=" 市";
        }
        // The message is set only when some region failed, so a vendor that matches everywhere
        // keeps any message it already had.
        if(importValidateMessage.length()>0) {
            importValidateMessage += " 校验不符";
            vendor.setImportValidateMessage("错误信息 " + importValidateMessage);
        }
        return vendor;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Vendor dto) {
        return vendorMapper.getAllDate(dto);
    }
}
