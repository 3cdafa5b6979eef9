/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.account.mapper;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.mybatis.common.Mapper;

public interface UserMapper extends Mapper<User> {

    User selectByUserName(String userName);
}
