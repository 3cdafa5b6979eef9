package com.zennomex.hwms.rule.inbound.tasksj.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.rule.inbound.tasksj.dto.AllocateParam;

import javax.servlet.http.HttpServletRequest;

/**
 * ClassName:IInboundTasksjAllocateService
 *
 */
public interface IInboundTasksjAllocateService extends IBaseService<Location>, ProxySelf<IInboundTasksjAllocateService> {

    /**
     * 推荐上架货位接口
     * @param request
     * @param  allocateParam {warehouseId  inWhareaId}
     * @return
     * @throws Exception
     */
    Location allocateInboundLocation(HttpServletRequest request,AllocateParam allocateParam) throws Exception;
    /**
     * 清除货位缓存
     */
    void clearCache();
}
