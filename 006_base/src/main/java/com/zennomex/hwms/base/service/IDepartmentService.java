/*
 * Service contract for Department records. It pairs a query over the generic IRequest with page
 * and pageSize with getAllDate over an IWMSRequest.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Department;

import java.util.List;

public interface IDepartmentService extends IBaseService<Department>, ProxySelf<IDepartmentService> {

    List<Department> queryAll(IRequest requestCtx, Department dto, int page, int pageSize);

    List<?> getAllDate(IWMSRequest request, Department dto);

}
