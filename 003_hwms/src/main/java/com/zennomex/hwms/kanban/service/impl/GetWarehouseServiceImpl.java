/*
 * Spring service that returns one page of GetWarehouse rows by arming PageHelper and then running
 * the mapper query; @Transactional rolls back on any Exception.
 */
package com.zennomex.hwms.kanban.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.kanban.dto.GetWarehouse;
import com.zennomex.hwms.kanban.mapper.GetWarehouseMapper;
import com.zennomex.hwms.kanban.service.IGetWarehouseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GetWarehouseServiceImpl extends BaseServiceImpl<GetWarehouse> implements IGetWarehouseService {

    @Autowired
    private GetWarehouseMapper getWarehouseMapper;

    @Override
    public List<GetWarehouse> getWarehouseList(IRequest requestContext, GetWarehouse getWarehouse, int page, int pagesize) {
        // startPage stores the paging request for the current thread and applies it to the very
        // next query, so no other query may run between this call and the mapper call. For
        // example, page 2 with pagesize 20 returns rows 21 to 40.
        PageHelper.startPage(page, pagesize);
       return getWarehouseMapper.getWarehouseList(getWarehouse);

    }
}
