/*
 * Service contract for CustomerExpress records. It has a query taking page and pageSize, a
 * formatter that returns a CustomerExpress, and getAllDate driven by an IWMSRequest with no
 * paging.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.CustomerExpress;

import java.util.List;

public interface ICustomerExpressService extends IBaseService<CustomerExpress>, ProxySelf<ICustomerExpressService> {

    public List<CustomerExpress> queryAll(IRequest request, CustomerExpress express, int page, int pageSize);

    CustomerExpress formatCustomerExpress(CustomerExpress customerExpress);

    List<?> getAllDate(IWMSRequest request, CustomerExpress dto);
}
