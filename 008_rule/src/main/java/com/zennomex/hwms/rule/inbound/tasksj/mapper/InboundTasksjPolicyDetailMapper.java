package com.zennomex.hwms.rule.inbound.tasksj.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjPolicyDetail;

/**
 * ClassName:InboundTasksjPolicyDetailMapper
 * .入库分配规则策略详情Mapper
 *
 */
public interface InboundTasksjPolicyDetailMapper extends Mapper<InboundTasksjPolicyDetail> {
}
