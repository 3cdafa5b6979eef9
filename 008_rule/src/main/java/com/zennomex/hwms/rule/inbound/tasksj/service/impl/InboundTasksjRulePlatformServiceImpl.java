/*
 * Service for the platform entries of inbound allocation rules, adding a paged query and an
 * unpaged list query over the mapper.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRulePlatform;
import com.zennomex.hwms.rule.inbound.tasksj.mapper.InboundTasksjRulePlatformMapper;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjRulePlatformService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ClassName:InboundTasksjRulePlatformServiceImpl
 * .入库分配规则-所属平台
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class InboundTasksjRulePlatformServiceImpl extends BaseServiceImpl<InboundTasksjRulePlatform> implements IInboundTasksjRulePlatformService {

	   @Autowired
	   private InboundTasksjRulePlatformMapper inboundTasksjRulePlatformMapper;
	
		@Override
		public List<InboundTasksjRulePlatform> queryAll(IRequest requestContext, InboundTasksjRulePlatform inboundTasksjRulePlatform, int page, int pagesize) {
			// PageHelper pages only the next query run on this thread, so startPage must stay
			// directly before queryAll; the request context is not used.
			PageHelper.startPage(page, pagesize);
			return inboundTasksjRulePlatformMapper.queryAll(inboundTasksjRulePlatform);
		}

	/**
	 * Unlike queryAll, no page is started, so the mapper returns every matching row; the request
	 * context is not used.
	 */
	@Override
	public List<?> getAllDate(IWMSRequest requestContext, InboundTasksjRulePlatform dto) {
		return inboundTasksjRulePlatformMapper.getAllDate(dto);
	}


}
