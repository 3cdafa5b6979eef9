/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.function.mapper;

import com.zennomex.hap.function.dto.MenuItem;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RoleResourceItemMapper {

    List<MenuItem> selectItemsOfFunction(@Param("roleId") Long roleId, @Param("functionId") Long functionId);
}
