/*
 * Batch writes for area-location links: each method loops over the given rows, calls
 * ArealocationMapper once per row and sums the returned row counts in one transaction, so a
 * failure on any row rolls back the whole batch.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.Arealocation;
import com.zennomex.hwms.base.mapper.ArealocationMapper;
import com.zennomex.hwms.base.service.IArealocationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ArealocationServiceImpl extends BaseServiceImpl<Arealocation> implements IArealocationService {

    @Autowired
    private ArealocationMapper arealocationMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchDelete(List<Arealocation> dto) {
        int c = 0;
        try {
            for (Arealocation arealocation : dto) {
                c += arealocationMapper.delete(arealocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the cause in an unchecked exception keeps the rollback and passes the cause
            // to the caller.
            throw new RuntimeException(e);
        }
        return c;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchUpdate(List<Arealocation> dto) {
        int c = 0;
        for (Arealocation arealocation : dto) {
            // Each row is inserted, not updated, and the total is the sum of the insert counts.
            c += arealocationMapper.insert(arealocation);
        }
        return c;
    }

}
