/*
 * Spring service that answers item lookups by passing orgId and itemCode unchanged to
 * ItemLovMapper and returning its list.
 */
package com.zennomex.hwms.app.lov.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.lov.dto.ItemLov;
import com.zennomex.hwms.app.lov.mapper.ItemLovMapper;
import com.zennomex.hwms.app.lov.service.IItemLovService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor Exception makes every public method's transaction roll back on checked as well as
 * unchecked exceptions.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ItemLovServiceImpl extends BaseServiceImpl<ItemLov> implements IItemLovService {

    @Autowired
    private ItemLovMapper itemLovMapper;

    @Override
    public List<ItemLov> itemLov(long orgId, String itemCode) {
        // No result is post-processed here; callers get exactly the list the mapper builds.
        return itemLovMapper.itemLov(orgId,itemCode);
    }

}
