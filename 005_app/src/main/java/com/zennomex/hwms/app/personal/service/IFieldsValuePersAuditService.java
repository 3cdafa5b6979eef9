package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;

/**
 * 字段值管理日志 AuditService
 */
public interface IFieldsValuePersAuditService extends IAuditHistoryService<FieldsValuePers>
{

}
