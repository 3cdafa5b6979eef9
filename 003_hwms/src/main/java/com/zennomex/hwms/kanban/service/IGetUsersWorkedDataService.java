/*
 * Service contract adding one GetUsersWorkedData list query to IBaseService; its implementation
 * forwards the parameter object to the mapper and returns the mapper's list unchanged.
 */
package com.zennomex.hwms.kanban.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.kanban.dto.GetUsersWorkedData;

import java.util.List;

public interface IGetUsersWorkedDataService extends IBaseService<GetUsersWorkedData>, ProxySelf<IGetUsersWorkedDataService> {

    List<GetUsersWorkedData> getUsersWorkedData(GetUsersWorkedData getUsersWorkedData);
}
