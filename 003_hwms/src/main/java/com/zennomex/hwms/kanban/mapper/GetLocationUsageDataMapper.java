/*
 * Data-access contract declaring three list queries, each taking a GetLocationUsageData parameter
 * object and returning rows of that same type; GetLocationUsageDataServiceImpl calls each of them
 * one-for-one.
 */
package com.zennomex.hwms.kanban.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.kanban.dto.GetLocationUsageData;

import java.util.List;

public interface GetLocationUsageDataMapper extends Mapper<GetLocationUsageData> {

    List<GetLocationUsageData> getLocationUsageData(GetLocationUsageData getLocationUsageData);

    List<GetLocationUsageData> getLocationLcolumn(GetLocationUsageData getLocationUsageData);

    List<GetLocationUsageData> getLocationLrow(GetLocationUsageData getLocationUsageData);
}
