/*
 * Service contract for Billlock: a paged query, locking driven by the dto's status, the same
 * locking with caller-supplied IP, user and computer name, and a lock-status check.
 */
package com.zennomex.hwms.track.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.track.dto.Billlock;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IBilllockService extends IBaseService<Billlock>, ProxySelf<IBilllockService> {
    List<Billlock> query(IWMSRequest iwmsRequest, int page, int pagesize, Billlock dto);

    ResponseData lock(HttpServletRequest request, IWMSRequest iwmsRequestCtx, Locale locale, Billlock dto);

    /**
     * For callers that have no HttpServletRequest: the arguments replace the identity values that
     * lock reads from the request.
     */
    ResponseData lockByParams(Billlock dto, String ipAddress, Long userId, String computerName);

    ResponseData queryLock(HttpServletRequest request, Billlock dto);
}
