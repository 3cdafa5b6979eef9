/*
 * Service contract for Taskxj headers, giving the generic CRUD plus a paged query in which page
 * and pagesize select the slice of matches returned.
 */
package com.zennomex.hwms.task.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.task.dto.Taskxj;

import java.util.List;

public interface ITaskxjService extends IBaseService<Taskxj>, ProxySelf<ITaskxjService> {

	List<Taskxj> selectTaskxj(IRequest requestContext, Taskxj taskxj, int page, int pagesize);
}
