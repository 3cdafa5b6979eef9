/*
 * MyBatis mapper for EmployeeOwners with a single filtered list query.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.EmployeeOwners;

import java.util.List;

public interface EmployeeOwnersMapper extends Mapper<EmployeeOwners> {
    public List<EmployeeOwners> queryAll(EmployeeOwners employeeOwners);
}
