/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.audit.service;

import com.zennomex.hap.core.IRequest;

import java.util.List;

public interface IAuditHistoryService<T> {

    /**
     * The recorded changes of the entity's table, newest first; filled fields of the condition narrow them.
     */
    List<?> selectAuditRecord(IRequest request, T condition, int page, int pageSize);

    /**
     * The recorded changes of the one row whose key the given entity holds, newest first.
     */
    List<?> selectAuditRecordDetail(IRequest request, T record, int page, int pageSize);
}
