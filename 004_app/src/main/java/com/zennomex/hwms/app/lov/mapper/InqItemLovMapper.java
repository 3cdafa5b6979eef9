/*
 * MyBatis mapper whose inqItemLov method runs the statement of the same name, binding orgId and
 * itemCode by name and returning one InqItemLov per selected row.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.InqItemLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Program Name: Item Lov Mapper
 */
public interface InqItemLovMapper extends Mapper<InqItemLov> {

    List<InqItemLov> inqItemLov(@Param("orgId") long orgId, @Param("itemCode") String itemCode);


}
