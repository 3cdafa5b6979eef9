/*
 * Reads departments for display: queryAll pages its result through PageHelper, while getAllDate
 * returns every matching row in one list.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Department;
import com.zennomex.hwms.base.mapper.DepartmentMapper;
import com.zennomex.hwms.base.service.IDepartmentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DepartmentServiceImpl extends BaseServiceImpl<Department> implements IDepartmentService {

    @Autowired
    private DepartmentMapper departmentMapper;

    @Override
    public List<Department> queryAll(IRequest request, Department dto, int page, int pagesize) {
        // startPage applies only to the next query on this thread, so it must directly precede the
        // mapper call.
        PageHelper.startPage(page, pagesize);
        return departmentMapper.queryAll(dto);
    }

    /**
     * 查询部门所有数据（不分页）
     * @param requestContext
     * @param dto
     * @return
     */
    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Department dto) {
        return departmentMapper.getAllDate(dto);
    }

    /**
     * Returns false on every call, overriding the inherited hook of this name.
     */
    protected boolean useSelectiveUpdate() {
        return false;
    }
}
