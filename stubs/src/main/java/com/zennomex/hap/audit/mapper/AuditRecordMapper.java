/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.audit.mapper;

/**
 * Marks an entity as audited: every insert, update and delete of its rows is recorded in
 * sys_audit_record (see AuditInterceptor).
 */
public interface AuditRecordMapper<T> {
}
