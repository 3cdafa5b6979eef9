/*
 * Serves owner records: a paged query by example, an unpaged export query, and two list-of-values
 * lookups filtered by org id, code and name. Unlike the other services in this package, this class
 * declares no @Transactional of its own.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.OwnerLov;
import com.zennomex.hwms.base.dto.QueryOwnerLov;
import com.zennomex.hwms.base.mapper.OwnerMapper;
import com.zennomex.hwms.base.service.IOwnerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OwnerServiceImpl extends BaseServiceImpl<Owner> implements IOwnerService{

    @Autowired
    private OwnerMapper ownerMapper;
    /**
     * select : 条件分页查询owner
     * @param request
     * @param owner
     * @param page
     * @param pagesize
     * @return
     */

    @Override
    public List<Owner> selectOwnerList(IRequest request, Owner owner, int page, int pagesize) {
        // PageHelper pages only the next query on this thread, which is the select just below.
        PageHelper.startPage(page, pagesize);
        List<Owner> ownerlist1 = ownerMapper.select(owner);
        return ownerlist1;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Owner dto) {
        return ownerMapper.getAllDate(dto);
    }

    /**
     * The owner lookups pass orgId, code and name to the mapper as they are, with no paging.
     */
    @Override
    public List<OwnerLov> ownerLov(long orgId, String ownerCode, String ownerName) {
        return ownerMapper.ownerLov(orgId, ownerCode, ownerName);
    }
    @Override
    public List<QueryOwnerLov> queryOwnerLov(long orgId, String ownerCode, String ownerName) {
        return ownerMapper.queryOwnerLov(orgId, ownerCode, ownerName);
    }

}
