/*
 * Service contract for Express records. It pairs a query over IRequest with page and pageSize with
 * getAllDate over IWMSRequest.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Express;

import java.util.List;

public interface IExpressService extends IBaseService<Express>, ProxySelf<IExpressService> {

    public List<Express> queryAll(IRequest request, Express express, int page, int pageSize);

    List<?> getAllDate(IWMSRequest request, Express dto);
}
