/*
 * Contract for reading and writing named values per session, with typed readers and clears by
 * session or by clear type. The shorter putValue overloads leave value type and source code to
 * defaults chosen by the implementation.
 */
package com.zennomex.hwms.app.value.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.value.dto.Values;

public interface IValuesService extends IBaseService<Values>, ProxySelf<IValuesService> {

    /**
     * In ValuesServiceImpl a missing value comes back as an empty string, and the numeric readers
     * then give zero.
     */
    public String getValue(long sessionId, String valueCode);

    public long getValueToLong(long sessionId, String valueCode);

    public double getValueToDouble(long sessionId, String valueCode);

    public void putValue(long sessionId, String valueCode, String value);

    public void putValue(long sessionId, String valueCode, String value, long valueType);

    public void putValue(long sessionId, String valueCode, String value, String sourceCode);

    public void putValue(long sessionId, String valueCode, String value, long valueType, String sourceCode);

    public void clearValues(long sessionId, long clearType);

    public void clearPageDbCache(long sessionId, long clearType);

    public void clearSessionCache(long sessionId);
}
