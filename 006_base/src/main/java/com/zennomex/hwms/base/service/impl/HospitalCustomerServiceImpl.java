/*
 * Gives hospital customers the generic create, read, update and delete operations inherited from
 * BaseServiceImpl, each run in a transaction, and adds no methods of its own.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.HospitalCustomer;
import com.zennomex.hwms.base.service.IHospitalCustomerService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HospitalCustomerServiceImpl extends BaseServiceImpl<HospitalCustomer> implements IHospitalCustomerService {
}
