/*
 * Service bean for OutOrder records that hands add, delete, update and query calls straight to
 * OutOrderMapper and returns the mapper's result unchanged. The query path is the only one with
 * its own logic: it starts PageHelper paging right before the mapper call. Class-level
 * @Transactional runs each public method in a transaction.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.OutOrder;
import com.zennomex.hwms.outbound.outset.mapper.OutOrderMapper;
import com.zennomex.hwms.outbound.outset.service.IOutOrderService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OutOrderServiceImpl extends BaseServiceImpl<OutOrder> implements IOutOrderService {
    @Autowired
    private OutOrderMapper outorderMapper;

    @Override
    public int AddOutOrder(OutOrder addObj) {
        return outorderMapper.AddOutOrder(addObj);
    }

    @Override
    public int DeleteOutOrder(Long id) {
        return outorderMapper.DeleteOutOrder(id);
    }

    @Override
    public int UpdateOutOrder(OutOrder updateObj) {
        return outorderMapper.UpdateOutOrder(updateObj);
    }

    @Override
    public List<OutOrder> QueryOutOrder(IRequest requestContext, OutOrder queryObj, int pageSize, int pageCount) {
        // PageHelper pages only the next MyBatis query on this thread, so this line must stay
        // directly before the mapper call. pageCount is passed as the page number and pageSize as
        // the rows per page; for example, pageCount 2 and pageSize 10 return rows 11 to 20.
        PageHelper.startPage(pageCount,pageSize);
        return outorderMapper.QueryOutOrder(queryObj);
    }
}
