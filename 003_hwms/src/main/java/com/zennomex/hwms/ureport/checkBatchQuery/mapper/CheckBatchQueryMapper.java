/*
 * Data access for CheckBatchQuery: generic Mapper operations plus queryAll for the paged grid and
 * getAllDate for unpaged export rows.
 */
package com.zennomex.hwms.ureport.checkBatchQuery.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.checkBatchQuery.dto.CheckBatchQuery;

import java.util.List;

public interface CheckBatchQueryMapper extends Mapper<CheckBatchQuery>{

	public List<CheckBatchQuery> queryAll(CheckBatchQuery checkBatchQuery);
	public List<?> getAllDate(CheckBatchQuery dto);
	
}
