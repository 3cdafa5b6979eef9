/*
 * Spring service bean serving PageTypes audit history entirely through inherited
 * AuditHistoryServiceImpl code; its public methods run in a transaction that rolls back on any
 * Exception, checked ones included.
 */
package com.zennomex.hwms.app.page.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.page.dto.PageTypes;
import com.zennomex.hwms.app.page.service.IPageTypesAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PageTypesAuditServiceImpl extends AuditHistoryServiceImpl<PageTypes> implements IPageTypesAuditService {
}
