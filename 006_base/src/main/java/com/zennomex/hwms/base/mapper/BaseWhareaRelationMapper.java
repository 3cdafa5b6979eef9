/*
 * MyBatis mapper for BaseWhareaRelation offering a filtered list query and an LOV query.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.BaseWhareaRelation;

import java.util.List;

public interface BaseWhareaRelationMapper extends Mapper<BaseWhareaRelation> {
    public List<BaseWhareaRelation> queryAll(BaseWhareaRelation BaseWhareaRelation);
    /**
     * Wildcard element type leaves the row shape to the SQL result mapping, so callers must cast.
     */
    public List<?> getAllDate(BaseWhareaRelation baseWhareaRelation);

}
