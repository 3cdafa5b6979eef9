/*
 * Audit record mapper for MenusRole that declares nothing, so every method comes from
 * AuditRecordMapper.
 */
package com.zennomex.hwms.app.respon.mapper;

import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hwms.app.respon.dto.MenusRole;

public interface MenusRoleAuditMapper extends AuditRecordMapper<MenusRole> {
}
