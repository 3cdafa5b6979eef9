/*
 * Service contract that adds one GetLocLkAgeData list query to the IBaseService operations; the
 * implementation passes the argument straight to the mapper.
 */
package com.zennomex.hwms.kanban.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.kanban.dto.GetLocLkAgeData;

import java.util.List;

public interface IGetLocLkAgeDataService extends IBaseService<GetLocLkAgeData>, ProxySelf<IGetLocLkAgeDataService> {

    List<GetLocLkAgeData> getLocLkAgeData(GetLocLkAgeData getLocLkAgeData);
}
