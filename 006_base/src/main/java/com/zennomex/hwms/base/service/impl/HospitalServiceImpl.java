/*
 * Serves hospital records with the inherited base operations, plus a lookup of hospitals for one
 * customer id that is returned as PdaHospital rows.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.Hospital;
import com.zennomex.hwms.base.dto.PdaHospital;
import com.zennomex.hwms.base.mapper.HospitalMapper;
import com.zennomex.hwms.base.service.IHospitalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HospitalServiceImpl extends BaseServiceImpl<Hospital> implements IHospitalService {
	
	@Autowired
	private HospitalMapper mapper;
	
	/**
	 * NOT_SUPPORTED runs this read without a transaction, suspending any caller's transaction,
	 * even though the class default is transactional.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<PdaHospital> queryHospitalByPda(long customerId) {
		return this.mapper.queryHospitalByPda(customerId);
	}
	
}
