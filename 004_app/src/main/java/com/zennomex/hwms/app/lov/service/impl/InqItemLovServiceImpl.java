/*
 * Spring service that answers item lookups by passing orgId and itemCode straight to
 * InqItemLovMapper and returning its list unchanged.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.InqItemLov;
import com.zennomex.hwms.app.lov.mapper.InqItemLovMapper;
import com.zennomex.hwms.app.lov.service.IInqItemLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class InqItemLovServiceImpl extends BaseServiceImpl<InqItemLov> implements IInqItemLovService {

    @Autowired
    private InqItemLovMapper inqItemLovMapper;

    @Override
    public List<InqItemLov> inqItemLov(long orgId, String itemCode) {
        // orgId is a primitive long, so unboxing a null Long at the call site throws before this
        // line runs.
        return inqItemLovMapper.inqItemLov(orgId,itemCode);
    }

}
