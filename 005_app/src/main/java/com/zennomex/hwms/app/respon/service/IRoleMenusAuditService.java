/*
 * Audit history contract for RoleMenus that adds nothing, so every method comes from
 * IAuditHistoryService.
 */
package com.zennomex.hwms.app.respon.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.respon.dto.RoleMenus;

public interface IRoleMenusAuditService extends IAuditHistoryService<RoleMenus> {
}
