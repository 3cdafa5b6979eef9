/*
 * MyBatis mapper whose itemLov method runs the statement of the same name, binding orgId and
 * itemCode and returning ItemLov rows.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.ItemLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Program Name: Item Lov Mapper
 */
public interface ItemLovMapper extends Mapper<ItemLov> {

    List<ItemLov> itemLov(@Param("orgId") long orgId, @Param("itemCode") String itemCode);


}
