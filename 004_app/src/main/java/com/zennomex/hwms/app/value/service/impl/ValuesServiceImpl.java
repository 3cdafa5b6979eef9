/*
 * Keeps named values per session in a database table fronted by ValuesCache. Reads go only through
 * the cache, while writes go through loadValue, which inserts or updates the row and then reloads
 * the cache entry. Setting FUNC_ID also stores that function's parameters as TXN.-prefixed values.
 * Each clear first queries the rows it will delete, to evict their cache keys, and then deletes
 * them.
 */
package com.zennomex.hwms.app.value.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.cache.impl.ValuesCache;
import com.zennomex.hwms.app.function.service.IFunctionsService;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.value.dto.Values;
import com.zennomex.hwms.app.value.mapper.ValuesMapper;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ValuesServiceImpl extends BaseServiceImpl<Values> implements IValuesService {

    private Logger logger = LoggerFactory.getLogger(ValuesServiceImpl.class);

    @Autowired
    private ValuesMapper valuesMapper;
    @Autowired
    @Qualifier("valuesCache")
    private ValuesCache valuesCache;
    @Autowired
    private IFunctionsService functionsService;

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String getValue(long sessionId, String valueCode) {
        // Reads only the cache; an absent value becomes an empty string rather than null.
        Values value = valuesCache.getValue(sessionId, valueCode);
        if (value == null)
            return "";
        else
            return value.getValue();
    }

    @Override
    public long getValueToLong(long sessionId, String valueCode) {
        String value = getValue(sessionId, valueCode);
        // Empty means unset and gives 0; any other text that is not a whole number makes
        // Long.parseLong throw NumberFormatException.
        if (value.isEmpty())
            return 0L;
        else
            return Long.parseLong(value);
    }

    @Override
    public double getValueToDouble(long sessionId, String valueCode) {
        String value = getValue(sessionId, valueCode);
        if (value.isEmpty())
            return 0.0;
        else
            return Double.parseDouble(value);
    }

    @Override
    public void putValue(long sessionId, String valueCode, String value) {
        putValue(sessionId, valueCode, value, 0, "");
    }

    @Override
    public void putValue(long sessionId, String valueCode, String value, long valueType) {
        putValue(sessionId, valueCode, value, valueType, "");
    }

    @Override
    public void putValue(long sessionId, String valueCode, String value, String sourceCode) {
        putValue(sessionId, valueCode, value, 0, sourceCode);
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public void putValue(long sessionId, String valueCode, String value, long valueType, String sourceCode) {
        Values record = new Values();
        record.setSessionId(sessionId);
        record.setValueCode(valueCode);
        record.setValue(value);
        // A value type of 0 means one is chosen here: 1 while the session's PAGE_TYPE is FIRST or
        // MENU, else 2. That includes a PAGE_TYPE never set, which reads as an empty string.
        if (valueType == 0) {
            String pageType = getValue(sessionId, "PAGE_TYPE");
            if (pageType.equals("FIRST") || pageType.equals("MENU")) {
                record.setValueType(1L);
            } else {
                record.setValueType(2L);
            }
        } else {
            record.setValueType(valueType);
        }
        // An empty source code defaults to C; a null one would throw at isEmpty, so the overloads
        // pass an empty string instead.
        if (sourceCode.isEmpty()) {
            record.setSourceCode("C");
        } else {
            record.setSourceCode(sourceCode);
        }
        loadValue(record);
        // FUNC_ID itself is stored first. If getFunctionParameter gives null, nothing more is
        // stored. Otherwise each piece that AppUtil.stringToVector yields for a space, and that
        // then yields exactly two parts for "=", is saved trimmed as TXN.<left> with value type 2;
        // other pieces are skipped.
        if (record.getValueCode().equals("FUNC_ID") && !value.isEmpty()) {
            long functionId = AppUtil.str2Long(value);
            String functionParameter = functionsService.getFunctionParameter(functionId);
            if (functionParameter == null)
                return;
            List<String> params = AppUtil.stringToVector(functionParameter, " ");
            // The same record object is reused for every parameter, so after the loop it holds the
            // last pair rather than FUNC_ID.
            List<String> paramCol = null;
            record.setValueType(2L);
            for (String param : params) {
                paramCol = AppUtil.stringToVector(param, "=");
                if (paramCol.size() == 2) {
                    record.setValueCode("TXN." + paramCol.get(0).trim());
                    record.setValue(paramCol.get(1).trim());
                    loadValue(record);
                }
            }
        }
    }

    /**
     * Cache keys are the session id, a dot and the value code in upper case: session 42 with code
     * func_id gives 42.FUNC_ID.
     */
    private void clearSessionCache(List<Values> values) {
        for (Values value : values) {
            valuesCache.remove(value.getSessionId() + "." + value.getValueCode().toUpperCase());
        }
    }

    @Override
    public void clearValues(long sessionId, long clearType) {
        // The rows are listed before they are deleted, because after the delete the query could no
        // longer tell which cache keys to evict.
        clearSessionCache(valuesMapper.queryClearValues(sessionId, clearType));
        valuesMapper.clearValues(sessionId, clearType);
    }

    @Override
    public void clearPageDbCache(long sessionId, long clearType) {
        clearSessionCache(valuesMapper.queryClearPageDbCache(sessionId, clearType));
        valuesMapper.clearPageDbCache(sessionId, clearType);
    }

    @Override
    public void clearSessionCache(long sessionId) {
        clearSessionCache(valuesMapper.querySessionValues(sessionId));
        valuesMapper.clearSessionValues(sessionId);
    }

    private void loadValue(Values record) {
        // No cached entry means a new row: it gets fixed audit values, is inserted, and is then
        // cached. An existing entry is written only when the text differs, so repeating a value
        // costs no update; a null new value would throw at equals.
        Values value = valuesCache.getValue(record.getSessionId(), record.getValueCode());
        if (value == null) {
            record.setCreatedBy(-1L);
            record.setCreationDate(new Date());
            record.setLastUpdatedBy(-1L);
            record.setLastUpdateLogin(1L);
            record.setLastUpdateDate(new Date());
            valuesMapper.insert(record);
            valuesCache.reload(record.getSessionId(), record);
        } else {
            if (!record.getValue().equals(value.getValue())) {
                valuesMapper.putValue(record.getSessionId(), record.getValueCode(), record.getValue());
                valuesCache.reload(record.getSessionId(), record);
            }
        }
    }
}
