/*
 * Service contract the controller calls: queryAll takes a page number and size for the on-screen
 * grid, while getAllDate takes the WMS request context and returns every matching row for Excel
 * export.
 */
package com.zennomex.hwms.ureport.Storagecapacity.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.Storagecapacity.dto.Storagecapacity;

import java.util.List;

public interface IStoragecapacityService extends IBaseService<Storagecapacity>,
        ProxySelf<IStoragecapacityService> {

    public List<Storagecapacity> queryAll(IRequest request, Storagecapacity cspara, int page,
            int pagesize);

    public List<?> getAllDate(IWMSRequest requestContext, Storagecapacity dto);
}
