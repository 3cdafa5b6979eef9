/*
 * Service contract for the platform entries of inbound allocation rules.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.rule.inbound.tasksj.dto.InboundTasksjRulePlatform;

import java.util.List;

/**
 * ClassName:IInboundTasksjRulePlatformService
 * .入库分配规则-所属平台接口
 *
 */
public interface IInboundTasksjRulePlatformService extends IBaseService<InboundTasksjRulePlatform>, ProxySelf<IInboundTasksjRulePlatformService> {
    /**
     * Returns one page of matching entries; the implementation hands page and pagesize to
     * PageHelper.
     */
    List<InboundTasksjRulePlatform> queryAll(IRequest requestContext, InboundTasksjRulePlatform inboundTasksjRulePlatform, int page, int pagesize);

    /**
     * Returns all matching rows with no paging; the element type is left open.
     */
    List<?> getAllDate(IWMSRequest requestContext, InboundTasksjRulePlatform dto);
}
