/*
 * Service contract for FieldTypes audit history; every method comes from IAuditHistoryService.
 */
package com.zennomex.hwms.app.page.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.page.dto.FieldTypes;

public interface IFieldTypesAuditService extends IAuditHistoryService<FieldTypes> {
}
