/*
 * MyBatis mapper for FunctionOpDbObject declaring no methods of its own.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.role.FunctionOpDbObject;

public interface FunctionOpMapper extends Mapper<FunctionOpDbObject>{
}
