/*
 * Service contract for Hospital records, adding one query that returns PdaHospital rows for a
 * given user id.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.Hospital;
import com.zennomex.hwms.base.dto.PdaHospital;

import java.util.List;

public interface IHospitalService extends IBaseService<Hospital>, ProxySelf<IHospitalService> {

	/**
	 * pda
	 * 查询医院信息
	 * @param userId
	 * @return
	 */
	public List<PdaHospital> queryHospitalByPda(long userId);
	
}
