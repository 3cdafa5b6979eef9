/*
 * MyBatis mapper for HospitalCustomer with no methods of its own.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.HospitalCustomer;

public interface HospitalCustomerMapper extends Mapper<HospitalCustomer> {
	
}
