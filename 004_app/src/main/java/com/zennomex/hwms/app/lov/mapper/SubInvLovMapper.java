/*
 * MyBatis mapper whose subinvLov method runs the statement of the same name, binding orgId and
 * subinv and returning SubInvLov rows.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.SubInvLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Program Name: SubInv Lov Mapper
 */
public interface SubInvLovMapper extends Mapper<SubInvLov> {

    List<SubInvLov> subinvLov(@Param("orgId") long orgId, @Param("subinv") String subinv);


}
