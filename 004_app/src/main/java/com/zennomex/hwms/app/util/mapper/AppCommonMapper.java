/*
 * MyBatis mapper whose queries each return at most one row in AppCommon's generic slots. The two
 * Map-taking queries receive the map that AppCommonServiceImpl fills with the key expressionSql.
 */
package com.zennomex.hwms.app.util.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.util.dto.AppCommon;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AppCommonMapper extends Mapper<AppCommon> {

    public AppCommon getPopFuncIdByFuncId(@Param("functionId") long functionId);

    public AppCommon getMessageText(@Param("messageName") String messageName, @Param("langCode") String langCode);

    public AppCommon getConfiguredExpression(Map<String, Object> condition);

    public AppCommon executeExpressionSql(Map<String, Object> condition);
}
