/*
 * Spring service that answers subinventory lookups by forwarding orgId and subinv to
 * InqSubInvLovMapper and returning its rows unchanged, inside a transaction opened per call.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.InqSubInvLov;
import com.zennomex.hwms.app.lov.mapper.InqSubInvLovMapper;
import com.zennomex.hwms.app.lov.service.IInqSubInvLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Program Name: SubInv Lov Service Impl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class InqSubInvLovServiceImpl extends BaseServiceImpl<InqSubInvLov> implements IInqSubInvLovService {

    /**
     * Spring fills this field by injection; it stays null until the bean is fully wired.
     */
    @Autowired
    private InqSubInvLovMapper inqSubInvLovMapper;


    @Override
    public List<InqSubInvLov> inqSubinvLov(long orgId, String subinv) {
        // subinv passes through unvalidated, so a null or empty value goes straight into the
        // mapped statement's parameters.
        return inqSubInvLovMapper.inqSubinvLov(orgId,subinv);
    }
}
