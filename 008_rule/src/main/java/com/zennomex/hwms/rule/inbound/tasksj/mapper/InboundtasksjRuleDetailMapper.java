/*
 * MyBatis mapper for rule detail entries.
 */
package com.zennomex.hwms.rule.inbound.tasksj.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundtasksjRuleDetail;

import java.util.List;

/**
 * ClassName:InboundtasksjRuleDetailMapper
 * .入库分配规则配置详情Mapper
 *
 */
public interface InboundtasksjRuleDetailMapper extends Mapper<InboundtasksjRuleDetail> {
    /**
     * Called by the detail service right after PageHelper.startPage, so results come back one page
     * at a time.
     */
    List<InboundtasksjRuleDetail> queryList(InboundtasksjRuleDetail inboundtasksjRuleDetail);
}
