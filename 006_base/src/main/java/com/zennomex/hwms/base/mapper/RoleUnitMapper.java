/*
 * MyBatis mapper for RoleUnitDbObject with no methods of its own.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.role.RoleUnitDbObject;

public interface RoleUnitMapper extends Mapper<RoleUnitDbObject>{
}
