/*
 * MyBatis mapper for BatchRule adding a filtered list query and an LOV query whose element type is
 * left open.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.BatchRule;

import java.util.List;

public interface BatchRuleMapper extends Mapper<BatchRule> {
    
    public List<BatchRule> queryAll(BatchRule batchRule);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(BatchRule dto);
}
