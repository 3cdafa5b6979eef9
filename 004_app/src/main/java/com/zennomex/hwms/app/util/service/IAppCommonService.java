/*
 * Service contract over AppCommon lookups: the row found for a function id, a message text by name
 * and language, and the one-row result of a SQL expression, which may throw AppException.
 */
package com.zennomex.hwms.app.util.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.exception.AppException;
import com.zennomex.hwms.app.util.dto.AppCommon;

public interface IAppCommonService extends IBaseService<AppCommon>, ProxySelf<IAppCommonService> {

    public AppCommon getPopFuncIdByFuncId(long functionId);

    public String getMessageText(String messageName, String langCode);

    public AppCommon executeExpressionSql(String expressionSql) throws AppException;
}
