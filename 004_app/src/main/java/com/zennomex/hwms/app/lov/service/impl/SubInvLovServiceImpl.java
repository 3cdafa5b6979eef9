/*
 * Spring service that answers subinventory lookups by passing orgId and subinv to SubInvLovMapper
 * and returning its list unchanged, each call in its own transaction.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.SubInvLov;
import com.zennomex.hwms.app.lov.mapper.SubInvLovMapper;
import com.zennomex.hwms.app.lov.service.ISubInvLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Program Name: SubInv Lov Service Impl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SubInvLovServiceImpl extends BaseServiceImpl<SubInvLov> implements ISubInvLovService {

    /**
     * Spring injects this field after construction, leaving it null until wiring finishes.
     */
    @Autowired
    private SubInvLovMapper subInvLovMapper;


    @Override
    public List<SubInvLov> subinvLov(long orgId, String subinv) {
        // Neither argument is checked here, so whatever subinv holds, including null, reaches the
        // mapped statement.
        return subInvLovMapper.subinvLov(orgId,subinv);
    }
}
