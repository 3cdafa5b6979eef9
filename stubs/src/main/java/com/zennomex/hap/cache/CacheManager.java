/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.cache;

import com.zennomex.hap.cache.impl.SysCodeCache;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Hands out the caches by name; the stand-in has the code cache.
 */
@Component
public class CacheManager {

    @Autowired
    private SysCodeCache sysCodeCache;

    public Object getCache(String name) {
        return "code".equals(name) ? sysCodeCache : null;
    }
}
