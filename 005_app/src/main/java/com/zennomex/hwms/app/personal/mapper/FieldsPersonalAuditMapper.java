package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;

/**
 * 系统字段管理日志 AuditMapper
 */
public interface FieldsPersonalAuditMapper extends AuditRecordMapper<FieldsPersonal>
{
}
