/*
 * MyBatis mapper typed to UserOwnerDbObject that declares no statements of its own.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.role.UserOwnerDbObject;

public interface UserOwnersMapper extends Mapper<UserOwnerDbObject> {


}
