package com.zennomex.hwms.ureport.Agereport.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.Agereport.dto.Agereport;

import java.util.List;

/**
 * Agereport is both the filter argument and the row type of queryAll.
 */
public interface AgereportMapper extends Mapper<Agereport> {

	/**
	 * 查询所有
	 * @param agereport
	 * @return
	 */
	List<Agereport> queryAll(Agereport agereport);

	/**
	 * 下载
	 * @param dto
	 * @return
	 */
	List<?> getAllDate(Agereport dto);
}
