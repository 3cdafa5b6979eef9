/*
 * Purges stored per-session data. The table list comes from database metadata, matching names
 * against "%gtmp", plus the hwms_sessions and hwms_values tables, and the id-based
 * clearSessionData makes one mapper call per table. The device-based variant looks up every
 * session recorded for the device, then clears each one's tables and its values cache.
 */
package com.zennomex.hwms.app.session.service.impl;

import com.zennomex.hap.generator.service.impl.DBUtil;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.session.dto.Sessions;
import com.zennomex.hwms.app.session.mapper.SessionsMapper;
import com.zennomex.hwms.app.session.service.ISessionsService;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SessionsServiceImpl extends BaseServiceImpl<Sessions> implements ISessionsService {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private SessionsMapper sessionsMapper;
    @Autowired
    private IValuesService valuesService;
    @Autowired
    @Qualifier("sqlSessionFactory")
    SqlSessionFactory sqlSessionFactory;

    @Override
    @Transactional
    public void clearSessionData(long sessionId) {
        // The table list is rebuilt from the database on every call, so temporary tables created
        // since the last call are included.
        List<String> tables = getCacheTables();
        Map<String, Object> condition = new HashMap<>();
        for (String table: tables) {
            // Blank names are skipped; the same condition map is overwritten for each table rather
            // than created anew.
            if (!table.isEmpty()) {
                condition.put("tableName", table);
                condition.put("sessionId", sessionId);
                sessionsMapper.clearSessionData(condition);
            }
        }
    }

    @Override
    public void clearSessionData(String deviceUid) {
        // A null deviceUid throws NullPointerException here; an empty one clears nothing.
        if (!deviceUid.isEmpty()) {
            Sessions session = new Sessions();
            session.setDeviceUid(deviceUid);
            List<Sessions> sessions = sessionsMapper.select(session);
            // Each matching session is cleared both in the tables and in the values service cache.
            for (Sessions sessions1:sessions ) {
                clearSessionData(sessions1.getSessionId().longValue());
                valuesService.clearSessionCache(sessions1.getSessionId());
            }
        }
    }

    /**
     * Tables holding per-session data: the "%gtmp" temporary tables plus the session and value tables.
     */
    public List<String> getCacheTables () {
        List<String> tables = new ArrayList<>();
        Connection conn = null;
        // try-with-resources closes the SqlSession; the JDBC connection taken from it is closed
        // separately in finally.
        try(SqlSession sqlSession = sqlSessionFactory.openSession()) {
            conn = DBUtil.getConnectionBySqlSession(sqlSession);
            tables = AppUtil.showTables(conn, "%gtmp");
        } catch (SQLException exp) {
            if (logger.isErrorEnabled())
                logger.error("DB query error "+exp.getMessage());
        } finally {
            if (conn != null)
                try {
                    conn.close();
                } catch (SQLException e) {
                    if (logger.isErrorEnabled())
                        logger.error(e.getMessage());
                }
        }
        tables.add("hwms_sessions");
        tables.add("hwms_values");
        return tables;
    }
}
