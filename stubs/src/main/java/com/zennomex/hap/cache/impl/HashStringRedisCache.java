/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.cache.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.annotation.PostConstruct;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * A cache of objects in one Redis hash, "hap:cache:" and the type's name, each entry the object's
 * JSON under its key.
 */
public class HashStringRedisCache<T> {

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @Autowired
    private ObjectMapper objectMapper;

    private boolean loadOnStartUp = true;

    private Class<T> type;

    @PostConstruct
    public void init() {
        redisTemplate.delete(name());
        if (loadOnStartUp) {
            initLoad();
        }
    }

    /**
     * Fills the cache at start, which begins empty; subclasses say how.
     */
    protected void initLoad() {
    }

    private String name() {
        return "hap:cache:" + type.getSimpleName().toLowerCase();
    }

    public T getValue(String key) {
        Object json = redisTemplate.opsForHash().get(name(), key);
        try {
            return json == null ? null : objectMapper.readValue((String) json, type);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setValue(String key, T value) {
        try {
            redisTemplate.opsForHash().put(name(), key, objectMapper.writeValueAsString(value));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void remove(String key) {
        redisTemplate.opsForHash().delete(name(), key);
    }

    public SqlSessionFactory getSqlSessionFactory() {
        return sqlSessionFactory;
    }

    public void setLoadOnStartUp(boolean loadOnStartUp) {
        this.loadOnStartUp = loadOnStartUp;
    }

    public void setType(Class<T> type) {
        this.type = type;
    }
}
