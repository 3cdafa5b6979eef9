/*
 * MyBatis mapper for RoleUnitWhsWhaDbObject with no methods of its own.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.role.RoleUnitWhsWhaDbObject;

public interface RoleUnitWhsWhaMapper extends Mapper<RoleUnitWhsWhaDbObject>{
}
