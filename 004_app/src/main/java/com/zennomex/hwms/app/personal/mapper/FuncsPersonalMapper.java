/*
 * Declares the MyBatis queries for personalized-function records: a lookup by organization ID and
 * function ID with named parameters, and a filtered query that the service pages with PageHelper.
 */
package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.personal.dto.FuncsPersonal;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 个性化功能 Mapper 接口
 */
public interface FuncsPersonalMapper extends Mapper<FuncsPersonal> {

    List<FuncsPersonal> getFuncsPersonalByFuncId(@Param("orgId")long orgId,@Param("functionId")long functionId);

    /**
     * 个性化功能逻辑分页查询
     * @param funcsPersonal
     * @return
     */
    List<FuncsPersonal> queryFuncPersonal(FuncsPersonal funcsPersonal);

}
