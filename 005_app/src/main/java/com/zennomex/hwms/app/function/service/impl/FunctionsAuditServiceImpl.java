/*
 * Registers the generic audit-history service for Functions as a Spring bean, without extra logic.
 */
package com.zennomex.hwms.app.function.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.function.dto.Functions;
import com.zennomex.hwms.app.function.service.IFunctionsAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor = Exception.class also rolls back on checked exceptions, not only on runtime ones.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class FunctionsAuditServiceImpl extends AuditHistoryServiceImpl<Functions> implements IFunctionsAuditService {
}
