/*
 * Spring service that forwards to AppCommonMapper. It adds a fallback text for messages and a
 * configuration check before an expression query runs. Every public method runs in a transaction
 * that rolls back on any exception.
 */
package com.zennomex.hwms.app.util.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.exception.AppException;
import com.zennomex.hwms.app.util.dto.AppCommon;
import com.zennomex.hwms.app.util.mapper.AppCommonMapper;
import com.zennomex.hwms.app.util.service.IAppCommonService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class AppCommonServiceImpl extends BaseServiceImpl<AppCommon> implements IAppCommonService {

    @Autowired
    private AppCommonMapper commonMapper;

    @Override
    public AppCommon getPopFuncIdByFuncId(long functionId) {
        return commonMapper.getPopFuncIdByFuncId(functionId);
    }

    @Override
    public String getMessageText(String messageName, String langCode) {
        AppCommon appCommon = commonMapper.getMessageText(messageName, langCode);
        // With no row for that name and language, the name itself is returned, so an untranslated
        // key comes back unchanged instead of null.
        if (appCommon == null) {
            return messageName;
        } else {
            return appCommon.getVarchar1();
        }
    }

    @Override
    public AppCommon executeExpressionSql(String expressionSql) throws AppException {
        // The same map, holding only expressionSql, is passed to both queries, so the check and
        // the run see identical text.
        Map<String, Object> condition = new HashMap<String, Object>();
        condition.put("expressionSql", expressionSql);
        // Only an expression of the screen configuration is run.
        if (commonMapper.getConfiguredExpression(condition) == null) {
            throw new AppException("error.hwms_expression_not_configured", "error.hwms_expression_not_configured", null);
        }
        return commonMapper.executeExpressionSql(condition);
    }
}
