/*
 * Generic LoginInfo mapper plus queryAll, which takes one LoginInfo parameter object and returns a
 * list of rows.
 */
package com.zennomex.hwms.Login.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.Login.dto.LoginInfo;

import java.util.List;

public interface LoginInfoMapper extends Mapper<LoginInfo> {
    List<LoginInfo> queryAll(LoginInfo loginInfo);
}
