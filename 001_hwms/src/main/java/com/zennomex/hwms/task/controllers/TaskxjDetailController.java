/*
 * Serves /trm/taskxj/detail endpoints for detail rows of Taskxj notices: plain and process
 * queries, task execution, exception reporting, batch save and delete, and locking or releasing
 * details. The lock and release endpoints follow one path. They build a WMS request, fill
 * GetTaskParams with the caller's computer name, IP, session user id and session id, and expand
 * each posted Taskxj into its detail rows through TaskxjDetailMapper. They then call the service
 * and turn any exception into a failed ResponseData. Execution and exception handling pass the raw
 * HTTP request and a WMS context straight to ITaskxjDetailService, which builds the response
 * itself.
 */
package com.zennomex.hwms.task.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.access.service.impl.WMSRequestHelper;
import com.zennomex.hwms.base.service.IContainerService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.task.dto.GetTaskParams;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjAndTaskxjDetail;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.service.ITaskxjDetailService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Function 拣配任务通知单明细表 controller
 */
@Controller
public class TaskxjDetailController extends WMSBaseController{

	@Autowired
	private ITaskxjDetailService service;

	@Autowired
    private IContainerService containerService;
	
	@Autowired
	private TaskxjDetailMapper taskxjDetailMapper;

	@RequestMapping(value = "/trm/taskxj/detail/query")
	@ResponseBody
	public ResponseData query(TaskxjDetail dto, @RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		// The service gets only the context and the filter dto built from query parameters.
		return new ResponseData(service.selectTaskxjDetail(requestContext, dto));
	}

    @RequestMapping(value = "/trm/taskxj/detail/queryprocess")
    @ResponseBody
    public ResponseData queryprocess(@RequestBody TaskxjDetail dto, @RequestParam(defaultValue = "1") int page,
            @RequestParam(defaultValue = "10") int pageSize, HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        return new ResponseData(service.selectTaskxjDetailProcess(requestContext, dto));
    }
    
    @RequestMapping(value = "/trm/taskxj/detail/modifytasktetail")
    @ResponseBody
    public ResponseData taskExecute(HttpServletRequest request, @RequestBody List<TaskxjDetail> dto) throws Exception{
        // The WMS service request comes from WMSRequestHelper, and the service's own ResponseData
        // is returned as is. Exceptions from taskProcess propagate to the caller instead of
        // becoming a failed response.
        IWMSRequest requestContext = WMSRequestHelper.createWMSServiceRequest(request);
        return service.taskProcess(request, requestContext, dto);
    }
    
    @RequestMapping(value = "/trm/taskxj/detail/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<TaskxjDetail> dto) {
        IRequest requestCtx = createRequestContext(request);
        return new ResponseData(service.batchUpdate(requestCtx, dto));
    }

    @RequestMapping(value = "/trm/taskxj/detail/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<TaskxjDetail> dto) {
        service.batchDelete(dto);
        return new ResponseData();
    }
    
    
	@RequestMapping(value = "/trm/taskxj/detail/taskException")
	@ResponseBody
	public ResponseData taskException(HttpServletRequest request, @RequestBody TaskxjAndTaskxjDetail taskxjAndTaskxjDetail) throws Exception {
		IWMSRequest requestContext = WMSRequestHelper.createWMSServiceRequest(request);
		try {
	           // The service receives the header and its details together in one
	           // TaskxjAndTaskxjDetail body.
	           return  service.taskException(request, requestContext, taskxjAndTaskxjDetail);
	        }
	        catch (Exception ex){
	            // The response is built in an initializer block of an anonymous ResponseData
	            // subclass, and the class name stands in when the exception has no message so the
	            // message is never null.
	            return new ResponseData(){{
	                setSuccess(false);
	                setMessage(ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage());
	            }};
	        }
	}    
	
    @RequestMapping(value = "/trm/taskxj/detail/releaselockTaskxj")
    @ResponseBody
    public ResponseData releaselockTaskxj(@RequestBody List<Taskxj> dto, HttpServletRequest request) {
        IWMSRequest iwmsRequest = WMSRequestHelper.createWMSServiceRequest(request);
        ResponseData responseData = new ResponseData();
        createRequestContext(request);
        GetTaskParams getTaskParams = new GetTaskParams();
        getTaskParams.setConputerName(iwmsRequest.getComputerName());
        getTaskParams.setIpAddress(Utils.getIpAddress(request));
        // The session must hold a userId attribute whose text parses as a long. A missing
        // attribute throws NullPointerException and non-numeric text throws NumberFormatException,
        // both before the try block, so they are not turned into a failed response.
        getTaskParams.setUserId(Long.valueOf(request.getSession().getAttribute("userId").toString()));
        getTaskParams.setSessionId(request.getSession().getId());

		List<TaskxjDetail> taskxjDetailList = new ArrayList<>();

		// Each header is expanded by selecting details whose taskId equals its id. Duplicate
		// headers add their details twice, and an empty body passes an empty list to the service.
		for (Taskxj taskxj : dto) {
			taskxjDetailList.addAll(taskxjDetailMapper.select(new TaskxjDetail() {
				{
					setTaskId(taskxj.getId());
				}
			}));
		}
		// A failure is returned in the response with success false, code "0" and the exception
		// message, not thrown.
		try {
			// Unlike the lock endpoint, no details are filtered out by status before release.
			service.releaseTaskxjDetailLock(getTaskParams, taskxjDetailList);
		} catch (Exception ex) {
			responseData.setMessage(ex.getMessage());
			responseData.setCode("0");
			responseData.setSuccess(false);
		}
		return responseData;
	}

	@RequestMapping(value = "/trm/taskxj/detail/custom/lockTaskxjDetail")
	@ResponseBody
	public ResponseData lockTasksjDetail(@RequestBody List<Taskxj> dto, HttpServletRequest request) {
		IWMSRequest iwmsRequest = WMSRequestHelper.createWMSServiceRequest(request);
		createRequestContext(request);
		ResponseData responseData = new ResponseData();
		GetTaskParams getTaskParams = new GetTaskParams();
		getTaskParams.setConputerName(iwmsRequest.getComputerName());
		getTaskParams.setIpAddress(Utils.getIpAddress(request));
		// Caller identity is gathered the same way as in releaselockTaskxj, so lock and release
		// see the same computer name, IP, user id and session id for the same session.
		getTaskParams.setUserId(Long.valueOf(request.getSession().getAttribute("userId").toString()));
		getTaskParams.setSessionId(request.getSession().getId());

		List<TaskxjDetail> taskxjDetailList = new ArrayList<>();

		for (Taskxj taskxj : dto) {
			taskxjDetailList.addAll(taskxjDetailMapper.select(new TaskxjDetail() {
				{
					setTaskId(taskxj.getId());
				}
			}));

		}
		// 去掉状态为30的任务（状态为空时按10处理）
		taskxjDetailList.removeIf(item -> CommonUtils.nvl(item.getStatus(), Long.valueOf("10")).equals(30L));
		// Only the remaining details are locked. For example, with statuses 10, null and 30, the
		// first two are passed on. A service failure comes back with success false, code "0" and
		// the exception message.
		try {
			service.lockTaskxjDetails(getTaskParams, taskxjDetailList);
		} catch (Exception ex) {
			responseData.setMessage(ex.getMessage());
			responseData.setCode("0");
			responseData.setSuccess(false);
		}
		return responseData;
	}
    
    
    
}
