/*
 * Service contract for Taskxh that has only the generic IBaseService operations and no methods of
 * its own.
 */
package com.zennomex.hwms.task.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.task.dto.Taskxh;

public interface ITaskxhService extends IBaseService<Taskxh>, ProxySelf<ITaskxhService> {

}
