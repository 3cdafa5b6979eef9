/*
 * MyBatis mapper for BaseBomDetail with two list queries filtered by an example object and a
 * delete.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.BaseBomDetail;

import java.util.List;

public interface BaseBomDetailMapper extends Mapper<BaseBomDetail> {
	
	List<BaseBomDetail> getAllBaseBomDetail(BaseBomDetail baseBomDetail);
	
	/**
	 * Void return, so the caller is not told how many rows were deleted.
	 */
	void deleteBaseBomDetail(BaseBomDetail baseBomDetail);
	
	List<BaseBomDetail> getBaseBomDetail(BaseBomDetail baseBomDetail);
	
}
