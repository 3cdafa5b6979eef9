/*
 * MyBatis mapper for Sessions rows.
 */
package com.zennomex.hwms.app.session.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.session.dto.Sessions;

import java.util.Map;

public interface SessionsMapper extends Mapper<Sessions> {
    /**
     * Gets the "tableName" and "sessionId" keys filled by SessionsServiceImpl.
     */
    void clearSessionData(Map<String, Object> condition);
}
