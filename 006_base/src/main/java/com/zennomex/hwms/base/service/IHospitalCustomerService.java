/*
 * Service contract for HospitalCustomer records that adds no methods beyond the base and ProxySelf
 * interfaces it extends.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.HospitalCustomer;

public interface IHospitalCustomerService
		extends IBaseService<HospitalCustomer>, ProxySelf<IHospitalCustomerService> {

}
