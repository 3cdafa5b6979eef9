/*
 * Pages employee-owner links and applies a batch of additions and deletions in one transaction.
 * batchUpdate walks the list in order, deleting rows marked "delete". It inserts rows marked "add"
 * only when no link with the same employee and owner already exists. rollbackFor = Exception.class
 * makes checked exceptions roll the whole batch back as well.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeOwners;
import com.zennomex.hwms.base.mapper.EmployeeOwnersMapper;
import com.zennomex.hwms.base.service.IEmployeeOwnersService;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class EmployeeOwnersServiceImpl extends BaseServiceImpl<EmployeeOwners> implements IEmployeeOwnersService {

    @Autowired
    private EmployeeOwnersMapper employeeOwnersMapper;

    @Override
    public List<EmployeeOwners> query(IWMSRequest iwmsRequest, EmployeeOwners dto, int page, int pagesize) {
        // startPage must stay directly before the query it pages.
        PageHelper.startPage(page, pagesize);
        return employeeOwnersMapper.queryAll(dto);
    }

    /**
     * 批量保存（插入、删除）
     *
     * @param iwmsRequest
     * @param locale
     * @param employeeWarehouseList
     * @return
     */
    @Override
    public ResponseData batchUpdate(IWMSRequest iwmsRequest, Locale locale, List<EmployeeOwners> employeeWarehouseList) {
        // result adds up the mapper's affected-row counts across the batch.
        Integer result = 0;
        for (final EmployeeOwners dto : employeeWarehouseList) {
            // A null status throws NullPointerException here; any status other than "delete" or
            // "add" is skipped.
            if (dto.get__status().equals("delete")) {
                result += employeeOwnersMapper.deleteByPrimaryKey(dto);
            } else if (dto.get__status().equals("add")) {
                //check是否重复，如果不重复插入，重复不插入
                List<EmployeeOwners> list = employeeOwnersMapper.queryAll(dto);
                // The probe sets only the employee and owner ids. dto is final so the anonymous
                // subclass's initializer block can read it.
                EmployeeOwners employeeOwners = employeeOwnersMapper.selectOne(new EmployeeOwners() {{
                    setEmployeeId(dto.getEmployeeId());
                    setOwnerId(dto.getOwnerId());
                }});
                // A found link means a duplicate, so nothing is inserted and result is unchanged.
                if (employeeOwners == null) {
                    result += employeeOwnersMapper.insertSelective(dto);
                }
            }
        }
        if (result >= 0) {
            return new ResponseData(true);
        } else {
            return new ResponseData(false);
        }
    }
}
