package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;

/**
 * 系统字段管理日志 AuditService
 */
public interface IFieldsPersonalAuditService extends IAuditHistoryService<FieldsPersonal>
{

}
