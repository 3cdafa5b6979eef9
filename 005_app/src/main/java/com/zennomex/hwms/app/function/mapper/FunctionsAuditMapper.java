/*
 * Binds the generic audit-record mapper to the Functions entity type.
 */
package com.zennomex.hwms.app.function.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.function.dto.Functions;

public interface FunctionsAuditMapper extends AuditRecordMapper<Functions> {
}
