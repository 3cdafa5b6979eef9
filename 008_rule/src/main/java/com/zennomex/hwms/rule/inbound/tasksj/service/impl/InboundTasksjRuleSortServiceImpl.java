/*
 * Service for the order entries of inbound allocation rules, adding a paged list query to the
 * generic base service.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRuleSort;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundTasksjRuleSortMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjRuleSortService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName:InboundTasksjRuleSortServiceImpl
 * .入库分配规则-顺序
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class InboundTasksjRuleSortServiceImpl extends BaseServiceImpl<InboundTasksjRuleSort> implements IInboundTasksjRuleSortService {

	   @Autowired
	   private InboundTasksjRuleSortMapper inboundTasksjRuleSortMapper;
	
		/**
		 * The requestContext argument is accepted but unused; only the entity and the page bounds
		 * shape the result.
		 */
		@Override
		public List<InboundTasksjRuleSort> queryList(IRequest requestContext, InboundTasksjRuleSort inboundTasksjRuleSort, int page, int pagesize) {
			// startPage applies only to the next query on the current thread, so it must stay
			// immediately before queryList, or a different query would be paged.
			PageHelper.startPage(page, pagesize);
			return inboundTasksjRuleSortMapper.queryList(inboundTasksjRuleSort);
		}


}
