/*
 * Service contract for TaskxjDetail lines. It covers queries, task processing and exception
 * handling, locking and releasing lines for a GetTaskParams, and building outbound documents from
 * outbound orders. Entry points that take the HTTP request and an IWMSRequest answer with
 * ResponseData, while the overloads without them return a raw Hashtable.
 */
package com.zennomex.hwms.task.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.task.dto.GetTaskParams;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjAndTaskxjDetail;
import com.zennomex.hwms.task.dto.TaskxjDetail;

import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ITaskxjDetailService extends IBaseService<TaskxjDetail>, ProxySelf<ITaskxjDetailService> {

    List<TaskxjDetail> selectTaskxjDetail(IRequest requestContext, TaskxjDetail taskxjDetail);

    List<TaskxjDetail> selectTaskxjDetailProcess(IRequest requestContext, TaskxjDetail taskxjDetail);

    /**
     * This overload answers with ResponseData and declares a checked exception. The taskProcess
     * overload further down takes only the lines and reports through a Hashtable whose keys the
     * implementation sets.
     */
    ResponseData taskProcess(HttpServletRequest httpRequest,  IWMSRequest wmsRequest,List<TaskxjDetail> taskxjDetails) throws Exception;

	ResponseData taskException(HttpServletRequest httpRequest,  IWMSRequest wmsRequest, TaskxjAndTaskxjDetail taskxjAndTaskxjDetail) throws Exception;

	/**
	 * Performs the same operation as the overload above, but takes the header and its lines as
	 * separate arguments instead of one TaskxjAndTaskxjDetail.
	 */
	ResponseData taskException(HttpServletRequest httpRequest, IWMSRequest wmsRequest, Taskxj taskxj, List<TaskxjDetail> taskxjDetails) throws Exception;

	/**
	 * 更新物料状态
	 */
	String updateMaterialStatus(TaskxjDetail taskxjDetail, Taskxj taskxj);
	
	Hashtable taskProcess(List<TaskxjDetail> taskxjDetails);
	
	Hashtable assignmentCancell(IRequest requestContext,List<TaskxjDetail> taskxjDetails);

	void updateContanierStatus(Long containerId);

	void releaseTaskxjDetailLock(GetTaskParams getTaskParams, List<TaskxjDetail> taskxjDetails);
	
	/**
	 * Locking declares a checked exception, while releaseTaskxjDetailLock above declares none.
	 */
	void lockTaskxjDetails(GetTaskParams getTaskParams, List<TaskxjDetail> taskxjDetails) throws Exception;
	
	OutboundOut packageOutboundOut(OutboundOrder order);
	
	/**
	 * Returns a single OutboundOutDetail, not a list, built from one task line, its source order
	 * detail and the outbound head.
	 */
	OutboundOutDetail packageBatchExecuteOutboundOutDetailList(TaskxjDetail taskxjDetail, OutboundOrderDetail sourceDetail, OutboundOut outboundHead);
	
}
