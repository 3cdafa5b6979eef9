/*
 * Serves employee records through HREmployeeMapper. It offers a paged filtered query and an
 * unpaged full export query, and each one passes the caller's dto to the mapper.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.HREmployee;
import com.zennomex.hwms.base.mapper.HREmployeeMapper;
import com.zennomex.hwms.base.service.IHREmployeeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HREmployeeServiceImpl extends BaseServiceImpl<HREmployee> implements IHREmployeeService{

    @Autowired
    private HREmployeeMapper hrEmployeeMapper;

    @Override
    public List<HREmployee> queryAll(IRequest request, HREmployee dto, int page, int pagesize) {
        // PageHelper binds the page to the next query on this thread, so it must come right before
        // the mapper call.
        PageHelper.startPage(page, pagesize);
        return hrEmployeeMapper.queryAll(dto);
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, HREmployee dto) {
        return hrEmployeeMapper.getAllDate(dto);
    }

}
