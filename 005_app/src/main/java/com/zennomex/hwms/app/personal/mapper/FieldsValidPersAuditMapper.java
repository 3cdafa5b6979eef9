package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;

/**
 * 字段校验日志 AuditMapper
 */
public interface FieldsValidPersAuditMapper extends AuditRecordMapper<FieldsValidPers>
{
}
