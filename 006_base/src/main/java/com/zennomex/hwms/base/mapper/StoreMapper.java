/*
 * MyBatis mapper for Store with a filtered list query and an LOV query whose element type is left
 * open.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Store;

import java.util.List;

public interface StoreMapper extends Mapper<Store> {
    
    public List<Store> queryAll(Store Store);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Store dto);
}
