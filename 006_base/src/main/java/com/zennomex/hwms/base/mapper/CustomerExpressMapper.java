/*
 * MyBatis mapper for CustomerExpress with a filtered list query and an LOV query whose rows are
 * untyped.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.CustomerExpress;

import java.util.List;

public interface CustomerExpressMapper extends Mapper<CustomerExpress> {
    /**
     * Package-private style declaration without public still exposes it, since interface methods
     * are public.
     */
    List<CustomerExpress> queryAll(CustomerExpress customerExpress);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(CustomerExpress dto);
}
