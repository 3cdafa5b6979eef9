/*
 * Service for areas: it runs paged and unpaged area queries through AreaMapper, and it runs a
 * transactional batch delete that also removes each area's location links through
 * ArealocationMapper, so an area and its links are removed together or the whole batch rolls back.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.Area;
import com.zennomex.hwms.base.dto.Arealocation;
import com.zennomex.hwms.base.mapper.AreaMapper;
import com.zennomex.hwms.base.mapper.ArealocationMapper;
import com.zennomex.hwms.base.service.IAreaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AreaServiceImpl extends BaseServiceImpl<Area> implements IAreaService {

    @Autowired
    private AreaMapper areaMapper;
    @Autowired
    private ArealocationMapper arealocationMapper;

    @Override
    public List<Area> queryAll(IRequest requestContext, Area area, int page, int pagesize) {
        // PageHelper.startPage applies to the next query run on this thread, so it must stay
        // directly before the mapper call.
        PageHelper.startPage(page, pagesize);
        return areaMapper.queryAll(area);
    }

    @Override
    public List<Area> queryAreaById(Area dto) {
        // This uses the same mapper query as queryAll but with no page, so every matching row
        // comes back.
        return areaMapper.queryAll(dto);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchDelete(List<Area> area) {
        int c = 0;
        for (Area t : area) {
            // Only area deletes are counted; the location rows removed below do not add to the
            // total.
            c += areaMapper.delete(t);
            Arealocation al = new Arealocation();
            al.setAreaId(t.getId());
            arealocationMapper.delete(al);
        }
        return c;
    }

}
