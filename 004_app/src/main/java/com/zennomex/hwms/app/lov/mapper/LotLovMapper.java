/*
 * MyBatis mapper whose lotLov method binds orgId, itemId and lotNumber by name and returns LotLov
 * rows from the statement of the same name.
 */
package com.zennomex.hwms.app.lov.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.lov.dto.LotLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Lot Lov Mapper
 */
public interface LotLovMapper extends Mapper<LotLov> {

    /**
     * orgId and itemId are primitive longs, so a caller cannot pass null for them.
     */
    List<LotLov> lotLov(@Param("orgId") long orgId, @Param("itemId") long itemId, @Param("lotNumber")String lotNumber);


}
