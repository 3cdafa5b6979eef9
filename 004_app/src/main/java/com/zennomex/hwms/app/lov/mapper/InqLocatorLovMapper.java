/*
 * MyBatis mapper with two InqLocatorLov lookups: one scoped by orgId and locator, the other taking
 * a subinv value as well.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.InqLocatorLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Program Name: Locator Lov Mapper
 */
public interface InqLocatorLovMapper extends Mapper<InqLocatorLov> {

	List<InqLocatorLov> inqLocatorLovBySubinv(@Param("orgId") long orgId, @Param("subinv") String subinv, @Param("locator") String locator);

	List<InqLocatorLov> inqLocatorLov(@Param("orgId") long orgId, @Param("locator") String locator);

}
