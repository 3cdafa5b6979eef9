/*
 * Defines the MyBatis query that loads field configuration rows for one page in one language.
 */
package com.zennomex.hwms.app.sys.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.sys.dto.AppFieldConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppFieldConfigMapper extends Mapper<AppFieldConfig>{
	
	public List<AppFieldConfig> getPageFieldsConfig(@Param("pageId") long pageId, @Param("pageType")  String pageType,
			@Param("funcPersonalId")  long funcPersonalId,@Param("navPageId")  long navPageId,
			@Param("navFuncPersonalId")  long navFuncPersonalId,@Param("langCode")  String langCode);
}
