/*
 * Spring service bean whose behavior for login history records comes entirely from
 * BaseServiceImpl. Its @Transactional asks for rollback on any Exception, checked ones included.
 */
package com.zennomex.hwms.app.login.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.login.dto.AppLoginHistory;
import com.zennomex.hwms.app.login.service.IAppLoginHistoryService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class AppLoginHistoryServiceImpl extends BaseServiceImpl<AppLoginHistory> implements IAppLoginHistoryService {
}
