/*
 * Mapper binding AuditRecordMapper's inherited operations to FieldTypes, adding none.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.page.dto.FieldTypes;

public interface FieldTypesAuditMapper extends AuditRecordMapper<FieldTypes> {
}
