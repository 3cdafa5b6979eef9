/*
 * Serves /trm/taskxj with query, batch save and delete endpoints for Taskxj notices, plus an Excel
 * export. The export narrows the dto to the caller's warehouses and turns the checked
 * DocumentDownload entries into a column list and a caption list. It reads rows through
 * TaskxjMapper.getAllDate and hands them to Utils.novelExportToExcel. The export result is
 * serialized by hand with the injected ObjectMapper and returned as a String.
 */
package com.zennomex.hwms.task.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.task.service.ITaskxjService;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* @Function 拣配任务通知单 controller
*/
@Controller
public class TaskxjController extends WMSBaseController{

    @Autowired
    private ITaskxjService service;
	
	@Autowired
	private ObjectMapper objectMapper;
	
	@Autowired
	private TaskxjMapper taskxjMapper;

	/**
	 * Field codes are later concatenated into the column list set on the dto, so only
	 * identifier-shaped names such as qty_1 get through, and a code like "a,b" or "1x" is dropped.
	 */
	private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	/**
	 * A null code counts as not a column name, so it is skipped rather than failing the match.
	 */
	private static boolean isColumnName(String fieldCode) {
		return fieldCode != null && COLUMN_NAME.matcher(fieldCode).matches();
	}

	@RequestMapping(value = "/trm/taskxj/query")
	@ResponseBody
	public ResponseData query(Taskxj dto, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int pageSize,HttpServletRequest request) {
		IRequest requestContext = createRequestContext(request);
		// Uses selectTaskxj rather than a generic select, with paging defaulting to page 1 and
		// size 10.
		return new ResponseData(service.selectTaskxj(requestContext, dto, page, pageSize));
	}

	@RequestMapping(value = "/trm/taskxj/submit")
	@ResponseBody
	public ResponseData update(HttpServletRequest request, @RequestBody List<Taskxj> dto) {
		IRequest requestCtx = createRequestContext(request);
		return new ResponseData(service.batchUpdate(requestCtx, dto));
	}

	@RequestMapping(value = "/trm/taskxj/remove")
	@ResponseBody
	public ResponseData delete(HttpServletRequest request, @RequestBody List<Taskxj> dto) {
		service.batchDelete(dto);
		return new ResponseData();
	}

	@RequestMapping(value = "/trm/taskxj/download")
	@ResponseBody
	public String Download(HttpServletRequest request, @RequestBody Taskxj dto) throws IOException {
		// The WMS context supplies the warehouse ids, and setting them on the dto narrows the
		// exported rows to those warehouses.
		IWMSRequest requestCtx = createWMSRequestContext(request);
		dto.setWarehouseIds(requestCtx.getAllWarehouseId());
		String columnHeader = "";
		String columnDesc = "";
		// An entry is used only if isChecked is exactly "true", the code passes the name check,
		// and isMain is one of the two full-width marked labels. An entry with any other isMain
		// value adds nothing even when checked.
		for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
			if ("true".equals(dcd.getIsChecked()) && isColumnName(dcd.getFieldCode())) {
				if ("（主）".equals(dcd.getIsMain())) {
					// For example, a checked main field qty gives "ooo.qty_M," in the header and
					// "数量(主)@" in the captions if its name is 数量, so header columns and captions
					// stay in the same order.
					columnHeader += "ooo." + dcd.getFieldCode() + "_M,";
					columnDesc += dcd.getFieldName() + "(主)@";
				} else if ("（从）".equals(dcd.getIsMain())) {
					columnHeader += "ooo." + dcd.getFieldCode() + "_F,";
					columnDesc += dcd.getFieldName() + "(从)@";
				}
			}
		}
		// Only neededColumn drops the trailing comma, while the export call gets the header with
		// it. At least one column must pass the checks; with none, a failed response is returned.
		if (columnHeader.isEmpty()) {
			return objectMapper.writeValueAsString(new ResponseData(false));
		}
		dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
		// The export result, not a ResponseData from this class, is what gets serialized into the
		// returned JSON string.
		return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, taskxjMapper.getAllDate(dto), "挑库通知单"));

	}

}
