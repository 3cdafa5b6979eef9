/*
 * MyBatis mapper for RoleUnitWhsDbObject with no methods of its own.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.role.RoleUnitWhsDbObject;

public interface RoleUnitWhsMapper extends Mapper<RoleUnitWhsDbObject>{
}
