/*
 * Service contract adding three GetLocationUsageData list queries to IBaseService; each mirrors
 * the mapper method of the same name and signature, and the implementation forwards the argument
 * unchanged, so each result is exactly the mapper's list.
 */
package com.zennomex.hwms.kanban.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.kanban.dto.GetLocationUsageData;

import java.util.List;

public interface IGetLocationUsageDataService extends IBaseService<GetLocationUsageData>, ProxySelf<IGetLocationUsageDataService> {

    List<GetLocationUsageData> getLocationUsageData(GetLocationUsageData getLocationUsageData);

    List<GetLocationUsageData> getLocationLcolumn(GetLocationUsageData getLocationUsageData);

    List<GetLocationUsageData> getLocationLrow(GetLocationUsageData getLocationUsageData);
}
