/*
 * Service contract for EmployeeOwners records. Both methods take an IWMSRequest, and the batch
 * update also takes a Locale and returns a framework ResponseData rather than a count.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeOwners;

import java.util.List;
import java.util.Locale;

public interface IEmployeeOwnersService extends IBaseService<EmployeeOwners>, ProxySelf<IEmployeeOwnersService> {
    List<EmployeeOwners> query(IWMSRequest wmsRequest, EmployeeOwners dto, int page, int size);

    ResponseData batchUpdate(IWMSRequest iRequest, Locale lc, List<EmployeeOwners> dto);
}
