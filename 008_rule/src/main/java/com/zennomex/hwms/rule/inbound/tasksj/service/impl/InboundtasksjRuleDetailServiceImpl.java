/*
 * Service for inbound allocation rule detail entries that adds a paged list query to the generic
 * base service.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundtasksjRuleDetail;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundtasksjRuleDetailMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundtasksjRuleDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName:InboundtasksjRuleDetailServiceImpl
 * .入库分配规则配置详情接口实现
 *
 */

@Service
@Transactional(rollbackFor = Exception.class)
public class InboundtasksjRuleDetailServiceImpl extends BaseServiceImpl<InboundtasksjRuleDetail> implements IInboundtasksjRuleDetailService {

	  @Autowired
	  private InboundtasksjRuleDetailMapper inboundtasksjRuleDetailMapper;
	 
		/**
		 * requestContext is accepted but unused; only the entity and the page bounds shape the
		 * result.
		 */
		@Override
	public List<InboundtasksjRuleDetail>  queryList(IRequest requestContext, InboundtasksjRuleDetail inboundtasksjRuleDetail, int page, int pagesize) {
			// PageHelper pages the next query run on this thread, so this call must come right
			// before queryList; putting another query between them would page the wrong one.
			PageHelper.startPage(page, pagesize);
			return inboundtasksjRuleDetailMapper.queryList(inboundtasksjRuleDetail);
		}

}
