/*
 * MyBatis mapper for Hospital whose one query takes a primitive customer id and returns
 * PdaHospital rows, a type other than the mapped entity.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Hospital;
import com.zennomex.hwms.base.dto.PdaHospital;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HospitalMapper extends Mapper<Hospital> {
	/**
	 * 根据客户id查询医院其他项,按省名/市名/区名降序
	 * @param customerId
	 * @return
	 */
	List<PdaHospital> queryHospitalByPda(@Param("customerId")long customerId);

}
