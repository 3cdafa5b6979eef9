/*
 * Audit history contract for MenusRole that adds nothing, so every method comes from
 * IAuditHistoryService.
 */
package com.zennomex.hwms.app.respon.service;

import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hwms.app.respon.dto.MenusRole;

public interface IMenusRoleAuditService extends IAuditHistoryService<MenusRole> {
}
