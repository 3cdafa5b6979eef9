/*
 * Declares the inventory amount report service: a paged query and an unpaged fetch of rows for
 * export, each taking the InvAmount criteria and a WMS request context.
 */
package com.zennomex.hwms.ureport.InvAmount.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.InvAmount.dto.InvAmount;

import java.util.List;

public interface IInvAmountService extends IBaseService<InvAmount>, ProxySelf<IInvAmountService> {

    List<InvAmount> queryAll(IWMSRequest requestContext, InvAmount invAmount, int page, int pageSize);

    List<?> getAllDate(IWMSRequest requestContext, InvAmount dto);
}
