package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicyDetail;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjPolicyDetailService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName:InboundTasksjPolicyDetailServiceImpl
 * .入库分配规则策略详情接口实现
 *
 */

@Service
@Transactional(rollbackFor = Exception.class)
public class InboundTasksjPolicyDetailServiceImpl extends BaseServiceImpl<InboundTasksjPolicyDetail> implements IInboundTasksjPolicyDetailService {
}
