/*
 * Declares the MyBatis mapper for UserResps, adding nothing beyond what Mapper<UserResps>
 * inherits.
 */
package com.zennomex.hwms.app.user.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.user.dto.UserResps;

public interface UserRespsMapper extends Mapper<UserResps> {
}
