package com.zennomex.hwms.app.personal.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;
import com.zennomex.hwms.app.personal.service.IFieldsValidPersAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字段校验日志 AuditServiceImpl
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class FieldsValidPersAuditServiceImpl extends AuditHistoryServiceImpl<FieldsValidPers> implements IFieldsValidPersAuditService
{
}
