/*
 * MyBatis mapper for BatchRuleDetail whose one extra query lists detail rows matching a
 * BatchRuleDetail filter.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.BatchRuleDetail;

import java.util.List;

public interface BatchRuleDetailMapper extends Mapper<BatchRuleDetail> {
    
    public List<BatchRuleDetail> queryRuleDetailByRuleId(BatchRuleDetail batchRuleDetail);
}
