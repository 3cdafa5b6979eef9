/*
 * Spring service bean that supplies RoleMenus audit history entirely through
 * AuditHistoryServiceImpl. Its class-level transaction setting rolls back on any Exception,
 * including checked ones, rather than only on unchecked ones.
 */
package com.zennomex.hwms.app.respon.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.respon.dto.RoleMenus;
import com.zennomex.hwms.app.respon.service.IRoleMenusAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class RoleMenusAuditServiceImpl extends AuditHistoryServiceImpl<RoleMenus>  implements IRoleMenusAuditService {
}
