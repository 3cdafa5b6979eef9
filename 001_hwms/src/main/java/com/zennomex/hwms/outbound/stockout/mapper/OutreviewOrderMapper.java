/*
 * Declares the MyBatis mapper for review order headers. It adds a filtered query and an untyped
 * joined-data query to the generic Mapper.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrder;

import java.util.List;

/**
 * outreviewOrder数据库操作类
 *
 */
public interface OutreviewOrderMapper extends Mapper<OutreviewOrder>{
	
	 List<OutreviewOrder> query(OutreviewOrder outreviewParameter);

	/**
	 * The wildcard list leaves the element type to the bound statement's result mapping, so
	 * callers must cast.
	 */
	public List<?> getAllDate(OutreviewOrder outreviewOrderQuery);

}
