/*
 * Contract for fetching the enabled values of a cached system code by code and locale, with the
 * locale taken from a request or passed in, optionally naming the cache.
 */
package com.zennomex.hwms.common.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.CodeValue;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IObtainCacheService extends ProxySelf<IObtainCacheService> {

    List<CodeValue> getCommonCode(String code, HttpServletRequest request) throws Exception;

    List<CodeValue> getCommonCode(String code, Locale locale) throws Exception;

    List<CodeValue> getCommonCode(String hashTableNum, String code, Locale locale) throws Exception;
}
