/*
 * MyBatis mapper for EmployeeWarehouse with a filtered list query and a lookup by user id.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EmployeeWarehouseMapper extends Mapper<EmployeeWarehouse> {
    public List<EmployeeWarehouse> queryAll(EmployeeWarehouse employeeWarehouse);

    /**
     * User id is passed as a String and bound under the name userId.
     */
    List<EmployeeWarehouse> queryInfoByUserId(@Param("userId")String userId);
}
