/*
 * MyBatis mapper whose inqSubinvLov method runs the statement of the same name, binding orgId and
 * subinv by name and returning InqSubInvLov rows.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.InqSubInvLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Program Name: SubInv Lov Mapper
 */
public interface InqSubInvLovMapper extends Mapper<InqSubInvLov> {

    List<InqSubInvLov> inqSubinvLov(@Param("orgId") long orgId, @Param("subinv") String subinv);


}
