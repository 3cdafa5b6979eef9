package com.zennomex.hwms.app.personal.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;
import com.zennomex.hwms.app.personal.service.IFieldsPersonalAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统字段管理日志 AuditServiceImpl
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class FieldsPersonalAuditServiceImpl extends AuditHistoryServiceImpl<FieldsPersonal> implements IFieldsPersonalAuditService
{
}
