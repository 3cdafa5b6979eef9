/*
 * MyBatis mapper for AppLoginHistory rows, with only the generic inherited operations.
 */
package com.zennomex.hwms.app.login.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.login.dto.AppLoginHistory;

public interface AppLoginHistoryMapper extends Mapper<AppLoginHistory> {
}
