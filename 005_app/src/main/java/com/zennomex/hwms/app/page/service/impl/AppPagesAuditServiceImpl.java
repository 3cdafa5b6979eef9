/*
 * Spring service bean serving AppPages audit history entirely through inherited
 * AuditHistoryServiceImpl code; its public methods run in a transaction that rolls back on any
 * Exception, checked ones included.
 */
package com.zennomex.hwms.app.page.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.page.dto.AppPages;
import com.zennomex.hwms.app.page.service.IAppPagesAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class AppPagesAuditServiceImpl extends AuditHistoryServiceImpl<AppPages> implements IAppPagesAuditService {
}
