/*
 * Service contract for Period records: the base service operations plus getAllDate, which takes
 * the request context and a Period.
 */
package com.zennomex.hwms.rule.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.dto.Period;

import java.util.List;

public interface IPeriodService extends IBaseService<Period>, ProxySelf<IPeriodService> {
    public List<?> getAllDate(final IRequest iRequestContext, final Period dto);
}
