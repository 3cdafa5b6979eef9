/*
 * Spring service that answers lot lookups by forwarding orgId, itemId and lotNumber to
 * LotLovMapper within a per-call transaction and returning its rows unchanged.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.LotLov;
import com.zennomex.hwms.app.lov.mapper.LotLovMapper;
import com.zennomex.hwms.app.lov.service.ILotLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Lov Service Impl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class LotLovServiceImpl extends BaseServiceImpl<LotLov> implements ILotLovService {

    /**
     * Spring injects this field after construction, so it is null until wiring completes.
     */
    @Autowired
    private LotLovMapper lotLovMapper;

    @Override
    public List<LotLov> lotLov(long orgId, long itemId, String lotNumber) {
        // itemId and orgId are primitives and cannot be null, but lotNumber can be null or empty
        // and is passed on as is.
        return lotLovMapper.lotLov(orgId,itemId,lotNumber);
    }
}
