/*
 * Spring service that forwards three GetLocationUsageData queries to GetLocationUsageDataMapper,
 * passing the same parameter object through and returning the mapper's list as is. No filtering,
 * paging or combining happens here, so the three result lists are independent and callers may
 * invoke them in any order. The class-level @Transactional rolls back on any Exception, checked or
 * not.
 */
package com.zennomex.hwms.kanban.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.kanban.dto.GetLocationUsageData;
import com.zennomex.hwms.kanban.mapper.GetLocationUsageDataMapper;
import com.zennomex.hwms.kanban.service.IGetLocationUsageDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GetLocationUsageDataServiceImpl extends BaseServiceImpl<GetLocationUsageData> implements IGetLocationUsageDataService {

    @Autowired
    private GetLocationUsageDataMapper locationUsageDataMapper;

    @Override
    public List<GetLocationUsageData> getLocationUsageData(GetLocationUsageData getLocationUsageData) {
        return locationUsageDataMapper.getLocationUsageData(getLocationUsageData);
    }

    @Override
    public List<GetLocationUsageData> getLocationLcolumn(GetLocationUsageData getLocationUsageData) {
        return locationUsageDataMapper.getLocationLcolumn(getLocationUsageData);
    }

    @Override
    public List<GetLocationUsageData> getLocationLrow(GetLocationUsageData getLocationUsageData) {
        return locationUsageDataMapper.getLocationLrow(getLocationUsageData);
    }
}
