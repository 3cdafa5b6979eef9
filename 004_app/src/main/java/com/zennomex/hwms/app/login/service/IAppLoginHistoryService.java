/*
 * Service contract for login history records: the generic base service operations plus ProxySelf,
 * with nothing added.
 */
package com.zennomex.hwms.app.login.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.login.dto.AppLoginHistory;

public interface IAppLoginHistoryService extends IBaseService<AppLoginHistory>, ProxySelf<IAppLoginHistoryService> {
}
