/*
 * Organisation unit service adding paged and unpaged unit queries, lookups by id list, and a
 * company lookup by unit id on top of BaseServiceImpl. Each method hands its arguments straight to
 * UnitMapper; the paged ones start PageHelper first.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.service.IUnitService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import net.logstash.logback.encoder.org.apache.commons.lang.ArrayUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织信息表的Service实现类
 */
@Service
public class UnitServiceImpl extends BaseServiceImpl<WmsUnit> implements IUnitService {

    @Autowired
    private UnitMapper unitMapper;

    @Override
    public List<WmsUnit> queryUnits(IWMSRequest requestContext, WmsUnit unit, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        return unitMapper.queryUnits(unit);
    }

    @Override
    public List<WmsUnit> queryUnitsById(List<Integer> unitIds) {
        // The mapper takes an int array, so the list is unboxed with ArrayUtils.toPrimitive; an
        // empty list gives an empty array.
        int[] tempUnits = ArrayUtils.toPrimitive(unitIds.toArray(new Integer[unitIds.size()]));
        return unitMapper.queryUnitsById(tempUnits);
    }

    @Override
    public List<WmsUnit> queryUnitsInfo(Hashtable ht, int page, int pageSize) {
        PageHelper.startPage(page, pageSize);
        // Same mapper query as queryAllUnit, but paged; queryAllUnit returns all rows for the same
        // criteria.
        return unitMapper.queryUnitsInfo(ht);
    }

    @Override
    public List<WmsUnit> queryAllUnit(Hashtable ht) {
        return unitMapper.queryUnitsInfo(ht);
    }

    protected boolean useSelectiveUpdate() {
        return false;
    }

    @Override
    public HashMap queryCompanyInfoByUnitId(Long unitId) {
        return unitMapper.queryCompanyInfoByUnitId(unitId);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, WmsUnit dto) {
        return unitMapper.getAllDate(dto);
    }
}
