/*
 * Service contract for Sessions records that adds purging one session's stored data, either by
 * session id or by device id.
 */
package com.zennomex.hwms.app.session.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.session.dto.Sessions;

public interface ISessionsService extends IBaseService<Sessions>, ProxySelf<ISessionsService> {

    void clearSessionData(long sessionId);
    void clearSessionData(String deviceUid);

}
