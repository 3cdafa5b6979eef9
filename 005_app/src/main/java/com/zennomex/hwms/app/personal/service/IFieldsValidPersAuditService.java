package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;

/**
 * 字段校验日志 AuditService
 */
public interface IFieldsValidPersAuditService extends IAuditHistoryService<FieldsValidPers>
{

}
