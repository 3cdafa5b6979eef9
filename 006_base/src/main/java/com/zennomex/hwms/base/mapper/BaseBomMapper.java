/*
 * MyBatis mapper for BaseBom with a lookup by code, existence checks by type, unit name, SKU and
 * owner name, and list queries. Single-string methods bind their argument under the @Param name
 * the SQL refers to.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.BaseBom;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BaseBomMapper extends Mapper<BaseBom> {
	
	/**
	 * Returns one object, so the statement must match at most one row or MyBatis throws.
	 */
	BaseBom getBaseBom(@Param("bomCode")String bomCode);
	
	String getIsBomTypeExist(@Param("bomType")String bomType);
	
	List<BaseBom> getIsUnitNameExist(@Param("unitName")String unitName);
	
	List<BaseBom> getIsSkuExist(BaseBom baseBom);
	
	List<BaseBom> getIsOwnerNameExist(@Param("ownerName")String ownerName);
	
	List<BaseBom> getAllBaseBom(BaseBom dto);
	
	List<?> getAllDate(BaseBom dto);

}
