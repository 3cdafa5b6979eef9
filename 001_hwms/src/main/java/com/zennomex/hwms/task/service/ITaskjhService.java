/*
 * Service contract for Taskjh, adding load and unload operations to the generic IBaseService CRUD.
 * Each operation takes the HTTP request, an IWMSRequest and a TaskxjLoad, answers with
 * ResponseData and may throw a checked exception.
 */
package com.zennomex.hwms.task.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.task.dto.Taskjh;
import com.zennomex.hwms.task.dto.TaskxjLoad;

import javax.servlet.http.HttpServletRequest;

public interface ITaskjhService extends IBaseService<Taskjh>, ProxySelf<ITaskjhService> {

	ResponseData taskLoad(HttpServletRequest httpRequest,  IWMSRequest wmsRequest,TaskxjLoad taskxjLoad) throws Exception;
	
	ResponseData taskUnload(HttpServletRequest httpRequest,  IWMSRequest wmsRequest, TaskxjLoad taskxjLoad) throws Exception;
}
