/*
 * Reads carriers: queryAll returns one page of the filtered rows through PageHelper, and
 * getAllDate returns all of them unpaged. Class-level @Transactional wraps both calls in a Spring
 * transaction.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Express;
import com.zennomex.hwms.base.mapper.ExpressMapper;
import com.zennomex.hwms.base.service.IExpressService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ExpressServiceImpl extends BaseServiceImpl<Express> implements IExpressService {

    @Autowired
    private ExpressMapper expressMapper;

    @Override
    public List<Express> queryAll(IRequest requestContext, Express expressMap, int page, int pagesize) {
        // startPage applies only to the next query on this thread, so it must directly precede the
        // mapper call.
        PageHelper.startPage(page, pagesize);
        return expressMapper.queryAll(expressMap);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Express dto) {
        // No startPage precedes this call, so no paging applies.
        return expressMapper.getAllDate(dto);
    }
}
