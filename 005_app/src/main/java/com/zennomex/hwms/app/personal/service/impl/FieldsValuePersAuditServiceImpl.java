package com.zennomex.hwms.app.personal.service.impl;

import com.zennomex.hap.audit.service.impl.AuditHistoryServiceImpl;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;
import com.zennomex.hwms.app.personal.service.IFieldsValuePersAuditService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字段值管理日志 AuditServiceImpl
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class FieldsValuePersAuditServiceImpl extends AuditHistoryServiceImpl<FieldsValuePers>  implements IFieldsValuePersAuditService
{
}
