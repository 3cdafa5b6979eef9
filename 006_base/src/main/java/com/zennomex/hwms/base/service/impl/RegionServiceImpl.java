/*
 * Serves paged region lookups by region type and inherits generic operations from BaseServiceImpl.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.Region;
import com.zennomex.hwms.base.mapper.RegionMapper;
import com.zennomex.hwms.base.service.IRegionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RegionServiceImpl extends BaseServiceImpl<Region> implements IRegionService {

    @Autowired
    private RegionMapper regionMapper;

    @Override
    public List<Region> queryByType(IRequest request, Region dto, int page, int pagesize) {
        // PageHelper applies paging to the next query run on this thread, so startPage must come
        // directly before the mapper call.
        PageHelper.startPage(page, pagesize);
        return regionMapper.queryByType(dto);

    }
}
