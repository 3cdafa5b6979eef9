/*
 * Audit record mapper for RoleMenus that declares nothing, so every method comes from
 * AuditRecordMapper.
 */
package com.zennomex.hwms.app.respon.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.respon.dto.RoleMenus;

public interface RoleMenusAuditMapper extends AuditRecordMapper<RoleMenus> {
}
