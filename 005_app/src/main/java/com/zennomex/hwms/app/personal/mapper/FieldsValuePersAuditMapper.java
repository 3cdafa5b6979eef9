package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;

/**
 * 字段值日志 AuditMapper
 */
public interface FieldsValuePersAuditMapper extends AuditRecordMapper<FieldsValuePers>
{
}
