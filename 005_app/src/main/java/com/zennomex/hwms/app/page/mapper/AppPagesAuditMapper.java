/*
 * Mapper binding AuditRecordMapper's inherited operations to AppPages, adding none.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.page.dto.AppPages;

public interface AppPagesAuditMapper extends AuditRecordMapper<AppPages> {
}
