/*
 * Mapper binding AuditRecordMapper's inherited operations to PageTypes, adding none.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.page.dto.PageTypes;

public interface PageTypesAuditMapper extends AuditRecordMapper<PageTypes> {
}
