/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.generator.service.impl;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSession;

public class DBUtil {

    /**
     * A new connection of the session's data source; the caller closes it.
     */
    public static Connection getConnectionBySqlSession(SqlSession sqlSession) throws SQLException {
        DataSource dataSource = sqlSession.getConfiguration().getEnvironment().getDataSource();
        return dataSource.getConnection();
    }
}
