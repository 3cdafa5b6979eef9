/*
 * Narrows the generic audit-history service contract to the Functions type.
 */
package com.zennomex.hwms.app.function.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.function.dto.Functions;

public interface IFunctionsAuditService extends IAuditHistoryService<Functions> {
}
