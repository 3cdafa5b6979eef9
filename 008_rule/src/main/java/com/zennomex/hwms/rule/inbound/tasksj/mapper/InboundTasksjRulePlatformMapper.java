/*
 * MyBatis mapper for rule platform entries; the platform service calls both methods below.
 */
package com.zennomex.hwms.rule.inbound.tasksj.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRulePlatform;

import java.util.List;

/**
 * ClassName:InboundTasksjRulePlatformMapper
 * .入库分配规则-所属平台Mapper
 *
 */
public interface InboundTasksjRulePlatformMapper extends Mapper<InboundTasksjRulePlatform> {
    /**
     * The service pages this query by calling PageHelper.startPage first.
     */
    List<InboundTasksjRulePlatform> queryAll(InboundTasksjRulePlatform inboundTasksjRulePlatform);

    List<?> getAllDate(InboundTasksjRulePlatform dto);
}
