/*
 * MyBatis mapper with two LocatorLov lookups, locatorLovBySubinv and locatorLov, which differ only
 * in whether subinv is also bound.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.LocatorLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Program Name: Locator Lov Mapper
 */
public interface LocatorLovMapper extends Mapper<LocatorLov> {

	List<LocatorLov> locatorLovBySubinv(@Param("orgId") long orgId, @Param("subinv") String subinv, @Param("locator") String locator);

	List<LocatorLov> locatorLov(@Param("orgId") long orgId, @Param("locator") String locator);

}
