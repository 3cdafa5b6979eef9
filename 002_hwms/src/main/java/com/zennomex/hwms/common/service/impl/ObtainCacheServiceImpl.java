/*
 * Looks up a system code in a SysCodeCache under the key code plus "." plus locale, and returns
 * only its enabled values. The three public overloads differ only in where the locale and the
 * cache name come from. Each returns an empty list when the code is missing or flagged "N".
 * Otherwise it hands the code to the private filter, which builds the result.
 */
package com.zennomex.hwms.common.service.impl;

import com.zennomex.hap.cache.CacheManager;
import com.zennomex.hap.cache.impl.SysCodeCache;
import com.zennomex.hap.system.dto.Code;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hwms.common.service.IObtainCacheService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.support.RequestContextUtils;

@Service
@Transactional
public class ObtainCacheServiceImpl implements IObtainCacheService {

    /**
     * Supplies the named caches. The first two overloads always read the cache named "code", and
     * the third reads the one its caller names.
     */
    @Autowired
    private CacheManager cacheManager;

    @Override
    public List<CodeValue> getCommonCode(String code, HttpServletRequest request) throws Exception{
        // The locale is the one Spring resolved for this request, so callers with different
        // locales read different cache entries for the same code.
        final Locale locale = RequestContextUtils.getLocale(request);
        SysCodeCache codeCache = (SysCodeCache) cacheManager.getCache("code");
        // Key example: code "SYS.STATUS" with Locale.CHINA gives "SYS.STATUS.zh_CN". The same code
        // under another locale is a separate entry that may be absent.
        Code code2 = codeCache.getValue(code + "." + locale);
        if (code2 == null){
            return new ArrayList<>();
        }
        // Only an explicit "N" disables the code. A null or any other flag still lets its values
        // reach the filter.
        if ("N".equals(code2.getEnabledFlag())){
            return new ArrayList<>();
        }
        List<CodeValue> enabledCodeValues = getEnabledCodeValues(code2);
        if (enabledCodeValues == null){
            return new ArrayList<>();
        }
        return enabledCodeValues;
    }

    @Override
    public List<CodeValue> getCommonCode(String code, Locale locale) throws Exception {
        SysCodeCache codeCache =  (SysCodeCache) cacheManager.getCache("code");
        Code code2 = codeCache.getValue(code + "." + locale);
        if (code2 == null){
            return new ArrayList<>();
        }
        if ("N".equals(code2.getEnabledFlag())){
            return new ArrayList<>();
        }
        List<CodeValue> enabledCodeValues = getEnabledCodeValues(code2);
        if (enabledCodeValues == null){
            return new ArrayList<>();
        }
        return enabledCodeValues;
    }

    @Override
    public List<CodeValue> getCommonCode(String hashTableNum, String code, Locale locale) throws Exception {
        // The cast throws ClassCastException if the cache named by hashTableNum is not a
        // SysCodeCache.
        SysCodeCache codeCache = (SysCodeCache) cacheManager.getCache(hashTableNum);
        Code code2 = codeCache.getValue(code + "." + locale);
        if (code2 == null){
            return new ArrayList<>();
        }
        if ("N".equals(code2.getEnabledFlag())){
            return new ArrayList<>();
        }
        List<CodeValue> enabledCodeValues = getEnabledCodeValues(code2);
        if (enabledCodeValues == null){
            return new ArrayList<>();
        }
        return enabledCodeValues;
    }


    /**
     * Builds a new list of the values whose flag is "Y", keeping their order; a null value list
     * gives an empty list. Changing the returned list leaves the cached Code's own list untouched,
     * though its elements are the cached objects.
     */
    private List<CodeValue> getEnabledCodeValues(Code code2) {
        List<CodeValue> enabledCodeValues = new ArrayList<>();
        List<CodeValue> allCodeValues = code2.getCodeValues();
        if (allCodeValues != null) {
            for (CodeValue codevalue : allCodeValues) {
                // The check is case-sensitive, so a value flagged null, "N", "y" or anything else
                // is dropped.
                if ("Y".equals(codevalue.getEnabledFlag())) {
                    enabledCodeValues.add(codevalue);
                }
            }
        }
        return enabledCodeValues;
    }
}
