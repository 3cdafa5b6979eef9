/*
 * Exposes the outbound review HTTP endpoints: paged query, save, order and container validation,
 * completion, delete and Excel export. Each handler builds a request context from the servlet
 * request through the inherited helpers, hands the bound DTO to IOutreviewOrderService and wraps
 * the outcome in ResponseData. Save and complete treat an empty string from the service as success
 * and any other text as the failure message. Export turns the checked column choices into a column
 * list and headers, reads rows through OutreviewOrderMapper and serializes the result with the
 * injected ObjectMapper.
 */
package com.zennomex.hwms.outbound.stockout.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.controllers.WMSBaseController;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrder;
import com.zennomex.hwms.outbound.stockout.mapper.OutreviewOrderMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutreviewOrderService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class OutreviewOrderController extends WMSBaseController {

	/**
	 * Matches only field codes made wholly of word characters (letters, digits, underscore);
	 * Download skips any other code before building its column list.
	 */
	private static final Pattern COLUMN_CODE = Pattern.compile("\\w+");

	@Autowired
	private IOutreviewOrderService service;
	@Autowired
	private ObjectMapper objectMapper;
	@Autowired
	private OutreviewOrderMapper outreviewOrderMapper;
	
	@Autowired
	private ICommonService commonService;
	
	/**
	 * 出库复核单查询
	 */
	@RequestMapping(value = "/ord/outreview/order/query")
	@ResponseBody
	public ResponseData query(OutreviewOrder dto,
			@RequestParam(defaultValue = "1") int page,
			@RequestParam(defaultValue = "10") int pageSize,
			HttpServletRequest request) {
		// Uses the plain IRequest context, unlike the save, validate, complete and export
		// handlers, which build an IWMSRequest; page and pageSize default to 1 and 10 when absent.
		IRequest iRequest = createRequestContext(request);
		return new ResponseData(service.query(dto, page, pageSize, iRequest));
	}
	
	/**
	 * 出库复核单保存
	 */
	@RequestMapping(value = "/ord/outreview/order/submit")
    @ResponseBody
    public ResponseData update(HttpServletRequest request, @RequestBody List<OutreviewOrder> dto) throws Exception{
	    IWMSRequest iwmsRequest = createWMSRequestContext(request);
        // Starts as success and is flipped only when the service returns a non-empty message.
        ResponseData responseData = new ResponseData(){{setSuccess(true);}};
        String result_date = "";
        // Only the first element of the posted list is sent to batchUpdate; further elements are
        // not passed on.
        if( dto.size() >0 && null != dto){
        	result_date += service.batchUpdate(request, iwmsRequest, request.getLocale(), dto.get(0));
        }
        // Example: the service returns "" so success stays true with no message; it returns "X" so
        // success is false and the message is "X".
        if(!"".equals(result_date)){
        	responseData.setSuccess(false);
        	responseData.setMessage(result_date);
        }
        return responseData;
    }
	
	/**
	 * 出库复核校验订单
	 */
	@RequestMapping(value = "/ord/outreview/order/validateOutboundoutBillcode")
	@ResponseBody
	public ResponseData validateOutboundoutBillcode(HttpServletRequest request, @RequestBody OutreviewOrder dto) throws Exception{
		IWMSRequest iwmsRequest = createWMSRequestContext(request);
		ResponseData responseData = new ResponseData(){{setSuccess(true);}};
		OutreviewOrder outreviewOrder = service.validateOutboundoutBillcode(request, iwmsRequest, request.getLocale(), dto);
		List<OutreviewOrder> outreviewOrderList = new ArrayList<OutreviewOrder>();
		// A null result from the service leaves rows empty, while success stays true and the pass
		// message is still set.
		if(null != outreviewOrder){
			outreviewOrderList.add(outreviewOrder);
		}
		responseData.setMessage("校验通过，点击继续");
		responseData.setRows(outreviewOrderList);
		return responseData;
	}
	
	/**
	 * 出库复核校验容器
	 */
	@RequestMapping(value = "/ord/outreview/order/validateOutboundoutContainer")
	@ResponseBody
	public ResponseData validateOutboundoutContainer(HttpServletRequest request, @RequestBody OutreviewOrder dto) throws Exception{
		IWMSRequest iwmsRequest = createWMSRequestContext(request);
		ResponseData responseData = new ResponseData(){{setSuccess(true);}};
		OutreviewOrder outreviewOrder = service.validateOutboundoutContainer(request, iwmsRequest, request.getLocale(), dto);
		List<OutreviewOrder> outreviewOrderList = new ArrayList<OutreviewOrder>();
		// Same wrapping as the order check but without a message: rows hold the single validated
		// record or nothing.
		if(null != outreviewOrder){
			outreviewOrderList.add(outreviewOrder);
		}
		responseData.setRows(outreviewOrderList);
		return responseData;
	}
	
	/**
	 * 出库复核提交
	 */
	@RequestMapping(value = "/ord/outreview/order/complete")
	@ResponseBody
	public ResponseData complete(HttpServletRequest request, @RequestBody OutreviewOrder dto) throws Exception{
		IWMSRequest iwmsRequest = createWMSRequestContext(request);
		ResponseData responseData = new ResponseData(){{setSuccess(true);}};
		String complate_reuslt = service.complate(request, iwmsRequest, request.getLocale(), dto);
		// An empty string from complate means success; any other text becomes the failure message
		// sent back with success false.
		if("".equals(complate_reuslt) && complate_reuslt.length()>=0){
			return responseData;
		}
		responseData.setMessage(complate_reuslt);
		responseData.setSuccess(false);
		return responseData;
		
	}
	
	@RequestMapping(value = "/ord/outreview/order/remove")
    @ResponseBody
    public ResponseData delete(HttpServletRequest request, @RequestBody List<OutreviewOrder> dto) {
        // Passes the list straight to batchDelete without building a request context and answers
        // with a default ResponseData once the call returns.
        service.batchDelete(dto);
        return new ResponseData();
    }
	
	
	 /**
     * 导出Excel
     */
    @RequestMapping(value = "/ord/outreview/order/download")
    @ResponseBody
    public String Download(HttpServletRequest request, @RequestBody OutreviewOrder dto) throws IOException {
    	String columnHeader ="";
        String columnDesc = "";
    	createWMSRequestContext(request);
    	// Each checked row with a valid code appends "ooo.<code>_M," or "ooo.<code>_F," to
    	// columnHeader and "<name>(主)@" or "<name>(从)@" to columnDesc, so both strings keep the
    	// same column order.
    	for (DocumentDownload dcd : dto.getDocumentDownloadList()) {
    		if("true".equals(dcd.getIsChecked()) && isColumnCode(dcd.getFieldCode())){
    			// Only the markers "（主）" and "（从）" add a column; a checked row with any other
    			// marker is skipped. Example: code sku with （主） and code qty with （从） give
    			// columnHeader "ooo.sku_M,ooo.qty_F,".
    			if(dcd.getIsMain()!="" && dcd.getIsMain().equals("（主）")){
    				columnHeader += "ooo."+dcd.getFieldCode() + "_M" + ",";
    				columnDesc += dcd.getFieldName() +"(主)"+"@";
    			}else if(dcd.getIsMain()!="" && dcd.getIsMain().equals("（从）")){
    				columnHeader += "ooo."+dcd.getFieldCode() + "_F" + ",";
    				columnDesc += dcd.getFieldName() +"(从)"+"@";
    			}
    		}
		}
    	// With no column selected, answer with a failed ResponseData without querying the mapper.
    	if (columnHeader.isEmpty()) {
    	    return objectMapper.writeValueAsString(new ResponseData(false));
    	}
    	// The needed column list is the header string minus its trailing comma, for example
    	// "ooo.sku_M,ooo.qty_F", and it is set on the dto before getAllDate is called with it.
    	dto.setNeededColumn(columnHeader.substring(0, columnHeader.length() - 1));
    	return objectMapper.writeValueAsString(Utils.novelExportToExcel(request, columnHeader, columnDesc, outreviewOrderMapper.getAllDate(dto), "出庫複核"));
    }

    /**
     * Null codes are rejected before the regex runs.
     */
    private static boolean isColumnCode(String fieldCode) {
    	return fieldCode != null && COLUMN_CODE.matcher(fieldCode).matches();
    }


}
