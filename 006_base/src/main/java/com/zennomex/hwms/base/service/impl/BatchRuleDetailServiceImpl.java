/*
 * Service for batch rule detail lines; besides the generic BaseServiceImpl operations it passes a
 * DTO to the mapper's queryRuleDetailByRuleId and returns the matching rows.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.BatchRuleDetail;
import com.zennomex.hwms.base.mapper.BatchRuleDetailMapper;
import com.zennomex.hwms.base.service.IBatchRuleDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BatchRuleDetailServiceImpl extends BaseServiceImpl<BatchRuleDetail> implements IBatchRuleDetailService {

	@Autowired
	private BatchRuleDetailMapper mapper;

	@Override
	public List<BatchRuleDetail> queryRuleDetailByRuleId(BatchRuleDetail dto) {
		// The DTO is passed to the mapper unchanged as the query filter.
		List<BatchRuleDetail> result = this.mapper.queryRuleDetailByRuleId(dto);
		return result;
	}

}
