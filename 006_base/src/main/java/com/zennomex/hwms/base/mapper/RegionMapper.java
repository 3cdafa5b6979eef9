/*
 * MyBatis mapper for Region with a list by type and single-row lookups by name, by id and by
 * parent id with name.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Region;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RegionMapper extends Mapper<Region> {
	public List<Region> queryByType(Region region);

	public Region GetRegionIdByName(Region region);

	/**
	 * Integer id is bound as id; a single Region comes back, so at most one row may match.
	 */
	public Region GetParentRegionId(@Param("id") Integer id);
	//根据父级ID和名称获取Region信息
	public Region GetRegionIdByPidAndName(Region region);
}
