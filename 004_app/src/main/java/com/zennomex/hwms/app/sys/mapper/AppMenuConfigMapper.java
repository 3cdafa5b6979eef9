/*
 * Defines the MyBatis queries for menu configuration, one for a user's main menu and one for a
 * given menu id, each in one language.
 */
package com.zennomex.hwms.app.sys.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.sys.dto.AppMenuConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppMenuConfigMapper extends Mapper<AppMenuConfig>{
	
	public List<AppMenuConfig> getMainMenuConfig(@Param("userId") long userId, @Param("langCode")  String langCode);
	
	public List<AppMenuConfig> getMenuConfig(@Param("menuId") long menuId, @Param("langCode")  String langCode);
	
}
