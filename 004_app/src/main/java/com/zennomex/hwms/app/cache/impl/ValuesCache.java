/*
 * Keeps per-session Values objects in the inherited string-keyed cache, each under the key session
 * id, a dot and the value code in upper case. getValue(long, String) builds that key to read, and
 * reload(long, Values) builds it to write. reset fills a session by querying every Values row for
 * that session id and writing each one, while the private reload fetches a single row by code
 * first. Startup loading is off and initLoad does nothing, so entries exist only after reload or
 * reset has run for a session.
 */
package com.zennomex.hwms.app.cache.impl;

import com.zennomex.hap.cache.impl.HashStringRedisCache;
import com.zennomex.hwms.app.value.dto.Values;
import com.zennomex.hwms.app.value.mapper.ValuesMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("valuesCache")
public class ValuesCache extends HashStringRedisCache<Values> {
    private Logger logger = LoggerFactory.getLogger(ValuesCache.class);

    private String valuesSql = ValuesMapper.class.getName() + ".selectAll";

    public ValuesCache() {
        super();
        // With startup loading off and initLoad empty, nothing is cached until reload or reset
        // writes entries for a session.
        setLoadOnStartUp(false);
        setType(Values.class);
    }

    /**
     * The code is uppercased before lookup, so session 42 with "orgid" reads key "42.ORGID", the
     * same entry as "ORGID".
     */
    public Values getValue(long sessionId, String key) {
        return getValue(sessionId + "." + key.toUpperCase());
    }

    /**
     * MyBatis selectOne throws if the getValue statement returns more than one row for this
     * session and code.
     */
    private void reload(long sessionId, String valueCode) {
        try (SqlSession sqlSession = getSqlSessionFactory().openSession()) {
            Map<String, Object> map = new HashMap<>();
            map.put("sessionId", sessionId);
            map.put("valueCode", valueCode);
            Values values = sqlSession.selectOne(ValuesMapper.class.getName() + ".getValue", map);
            reload(sessionId, values);
        }
    }

    public void reload(long sessionId, Values value) {
        // Stored under the session id, a dot and the value's code uppercased, the layout getValue
        // reads.
        setValue(sessionId + "." + value.getValueCode().toUpperCase(), value);
    }

    /**
     * Only overwrites keys for rows the query returns; cached codes the session no longer has in
     * the table keep their old values, and an empty list writes nothing.
     */
    public void reset(long sessionId) {
        try (SqlSession sqlSession = getSqlSessionFactory().openSession()) {
            Map<String, Object> map = new HashMap<>();
            map.put("sessionId", sessionId);
            List<Values> list = sqlSession.selectList(ValuesMapper.class.getName() + ".getValuesBySession", map);

            for (Values v : list) {
                reload(sessionId, v);
            }
        }
    }

    @Override
    protected void initLoad() {}
}
