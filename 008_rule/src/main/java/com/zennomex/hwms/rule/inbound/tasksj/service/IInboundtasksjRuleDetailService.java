/*
 * Service contract for inbound allocation rule detail entries.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundtasksjRuleDetail;

import java.util.List;

/**
 * ClassName:IInboundtasksjRuleDetailService
 * .入库分配规则配置详情接口
 *
 */
public interface IInboundtasksjRuleDetailService extends IBaseService<InboundtasksjRuleDetail>, ProxySelf<IInboundtasksjRuleDetailService> {
    /**
     * Returns one page of matching detail entries; the implementation passes page and pagesize to
     * PageHelper before querying.
     */
    List<InboundtasksjRuleDetail>  queryList(IRequest requestContext, InboundtasksjRuleDetail inboundtasksjRuleDetail, int page, int pagesize);
}
