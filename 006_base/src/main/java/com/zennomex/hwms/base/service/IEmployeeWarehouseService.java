/*
 * Service contract for EmployeeWarehouse records. It offers a query with page and size, a batch
 * update taking a Locale that returns ResponseData, and a lookup by user id.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;

import java.util.List;
import java.util.Locale;

public interface IEmployeeWarehouseService extends IBaseService<EmployeeWarehouse>, ProxySelf<IEmployeeWarehouseService> {

    List<EmployeeWarehouse> query(IWMSRequest iRequest, EmployeeWarehouse dto, int page, int size);

    ResponseData batchUpdate(IWMSRequest iRequest, Locale lc, List<EmployeeWarehouse> dto);

    /**
     * The user id is passed as a String, not as a number.
     */
    List<EmployeeWarehouse> queryInfoByUserId(String userId);
}
