/*
 * Data-access contract with one query that takes a GetLocLkAgeData parameter object and returns a
 * list of the same type.
 */
package com.zennomex.hwms.kanban.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.kanban.dto.GetLocLkAgeData;

import java.util.List;

public interface GetLocLkAgeDataMapper extends Mapper<GetLocLkAgeData> {

    List<GetLocLkAgeData> getLocLkAgeData(GetLocLkAgeData getLocLkAgeData);
}
