/*
 * Provides small shared endpoints for the warehouse UI: localized login validation messages,
 * saving the chosen unit and language, reporting the session's employee, issuing UUIDs, polling
 * Excel export progress from Redis, staging a bill id for printing, and autocomplete lookups.
 * Calls share the HTTP session: saveunit writes unitId, execPrint writes printBillId, and
 * requesthelper expects employeeId to be there already. The autocomplete endpoints pass the bound
 * filter to the matching service, and the location and batch ones first require a warehouse or
 * goods id.
 */
package com.zennomex.hwms.base.access.controllers;

import com.alibaba.fastjson.JSONObject;
import com.zennomex.hap.account.mapper.UserMapper;
import com.zennomex.hap.core.components.CaptchaConfig;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.dto.Batch;
import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.HREmployee;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.mapper.HREmployeeMapper;
import com.zennomex.hwms.base.service.IBatchService;
import com.zennomex.hwms.base.service.IContainerService;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.base.service.ILocationService;
import com.zennomex.hwms.base.service.IWhareaService;
import com.zennomex.hwms.common.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.util.WebUtils;

@Controller
public class CommonsController extends WMSBaseController{

	@Autowired
	private ICommonService commonService;

	@Autowired
	private CaptchaConfig captchaConfig;
    
   

	@Autowired
	private IGoodsService  goodsService;

    
    @Autowired
    private IContainerService containerService;
    
    @Autowired 
    private ILocationService locationService;
    @Autowired
    private IWhareaService whareaService;
    @Autowired
    private IBatchService batchService;
    
    @Autowired
    private UserMapper userMapper;
    
    @Autowired
    private HREmployeeMapper hrEmployeeMapper;
    
    /**
     * String-keyed, String-valued Redis access, used here only to read and delete export progress
     * entries.
     */
    @Autowired  
    private RedisTemplate<String,String> redisTemplate;
    
	
	/**
	 * Maps a validation type to a message key, case-insensitively (e.g. "VALID_CAPTION" gives
	 * error.login.verification_code_error), and resolves the key through commonService for this
	 * request. Unknown types fall back to hap.tip.info. type must not be null because toLowerCase
	 * is called on it.
	 */
	@RequestMapping("/common/valid")
	public ResponseData getShowMsg(String type,HttpServletRequest request,HttpServletResponse response){
		ResponseData responseData = new ResponseData(true);
		String msg = "hap.tip.info";
		switch (type.toLowerCase()) {
		case "valid_name_pwd":
			msg = "error.login.name_password_not_match";
			break;
		case "valid_caption":
			msg = "error.login.verification_code_error";
			break;
		case "valid_unit":
			msg = "error.login.unit_none";
			break;
		case "valid_lang":
			msg = "error.login.lang_none";
			break;
		default:
			break;
		}
		responseData.setMessage(commonService.showMsg(request,msg));		
		
		return responseData;
	}
	
	/**
	 * Public copies of the keys returned for the valid_unit and valid_lang cases.
	 */
	public static final String ERROR_UNIT_NONE = "error.login.unit_none";
	public static final String ERROR_LANG_NONE = "error.login.lang_none";
	
	/**
	 * Cookie lifetime in seconds: 60*60*24*30 = 2,592,000, which is 30 days.
	 */
	private Integer expire=60*60*24*30;
	
	/**
	 * Each argument is applied only when it is non-empty, so one call may update the unit, the
	 * language, both or neither. The response is always a default ResponseData.
	 */
	@RequestMapping("/common/saveunit")
	public ResponseData saveunit(String unitId, String lang, HttpServletRequest request, HttpServletResponse response) {
        if(unitId!=null&&!unitId.isEmpty()){
            HttpSession session = request.getSession();
            session.setAttribute("unitId",unitId);
        }
        if (lang!=null&&!lang.isEmpty()){
            // Reuses the incoming CHANGE_LANG cookie if there is one, or creates it. Either way it
            // is sent back with a fresh 30-day lifetime and the context path as its path, or "/"
            // when the app runs at the root context.
            Cookie cookie = WebUtils.getCookie(request, "CHANGE_LANG");
            if (cookie!=null){
                cookie.setMaxAge(expire);
                cookie.setValue(lang);
                cookie.setPath(StringUtils.defaultIfEmpty(request.getContextPath(), "/"));
                response.addCookie(cookie);
            }else{
                cookie = new Cookie("CHANGE_LANG", lang);
                cookie.setMaxAge(expire);
                cookie.setPath(StringUtils.defaultIfEmpty(request.getContextPath(), "/"));
                response.addCookie(cookie);
            }
        }
		return new ResponseData();
    }

	/**
	 * Returns the name of the employee whose id is stored in the session, or the id as text when
	 * no employee row matches. getSession(false) never creates a session, so this expects an
	 * existing session that holds employeeId.
	 */
	@RequestMapping("/sys/requesthelper")
	public ResponseData overrideClass(HttpServletRequest request, HttpServletResponse response) {
		ResponseData responseData = new ResponseData();
		HttpSession session = request.getSession(false);
		
		Long userId = (Long)session.getAttribute("userId");
		Long employeeId = (Long)session.getAttribute("employeeId");
		HREmployee hrEmployee = hrEmployeeMapper.selectByPrimaryKey(employeeId);
		
		
		responseData.setMessage(hrEmployee!=null?hrEmployee.getName():employeeId.toString());
        return responseData;
    }
	
	@RequestMapping("/common/getUUID")
	public ResponseData getUUID(HttpServletRequest request,HttpServletResponse response){
		ResponseData responseData = new ResponseData(true);	
		responseData.setMessage(Utils.getUUID());
		return responseData;
	}
	
	 /**
	  * Polls an Excel export. The JSON stored under hap:excelExport:{sessionKey}-Monitor is
	  * returned unchanged as the message. When mType is "E" and totalNum equals nowNum (compared
	  * as text), the key is deleted, so later polls get a success response with no progress
	  * message.
	  */
	 @RequestMapping("/common/exportMonitor")
	 public ResponseData exportMonitorTask(HttpServletRequest request,HttpServletResponse response) {
		  HttpSession session = request.getSession(false);
		  ResponseData responseData = new ResponseData(true);	
		  String sessionKey = request.getParameter("sessionKey");
		  if(Utils.IsNotNull(sessionKey)){
			  String redisMonitorKey = MessageFormat.format("hap:excelExport:{0}-Monitor",sessionKey);
			  Object monitorTask=redisTemplate.opsForValue().get(redisMonitorKey);
			  if(monitorTask!=null){
				  responseData.setMessage(monitorTask.toString());	
				  JSONObject jsonResult = JSONObject.parseObject(monitorTask.toString());
				  if(jsonResult!=null&&jsonResult.containsKey("mType")&&jsonResult.get("mType").toString().equalsIgnoreCase("E")
						  &&jsonResult.containsKey("totalNum")&&jsonResult.containsKey("nowNum")&&jsonResult.get("totalNum").toString().equalsIgnoreCase(jsonResult.get("nowNum").toString())){
					  redisTemplate.delete(redisMonitorKey);
				  }
			  }
		  }
	      return responseData;
	 }
	 /**
	  * Stores billId in the existing session as printBillId, where later requests in that session
	  * can read it. The response succeeds only when billId passes Utils.IsNotNull; otherwise it
	  * fails and the session is left unchanged.
	  */
	 @RequestMapping(value="/common/execPrint")
	 public ResponseData execPrint(HttpServletRequest request,HttpServletResponse response,@RequestParam String billId){
		  ResponseData responseData = new ResponseData(false);	
		  if(Utils.IsNotNull(billId)){
			  	HttpSession session = request.getSession(false);
		        session.setAttribute("printBillId",billId);
		        responseData.setSuccess(true);	
		  }
	      return responseData;
	 }
	 

	/**
	 * 自动填充 货品
	 * @param dto
	 * @param request
	 * @param response
	 * @return
	 */
	 @RequestMapping("/sys/auto/querygoods")
	 @ResponseBody
	 public List<Goods> queryGoodsAutoComplete(Goods dto, HttpServletRequest request, HttpServletResponse response){
	    // The bound goods filter goes to the service unchanged, with no required field.
	    return goodsService.autoComplete(dto);
	    
	 }
	 
	 /**
	  * 自动填充 库位
	  * @param dto
	  * @param request
	  * @param response
	  * @return
	  */
	 @RequestMapping("/sys/auto/querylocs")
	 @ResponseBody
	 public List<Location> queryLocsAutoComplate(Location dto, HttpServletRequest request, HttpServletResponse response){
		 List<Location> locationList = new ArrayList<Location>();
		 // Without a warehouse id the service is not called and an empty list is returned, so
		 // location suggestions always belong to one warehouse.
		 if(dto!=null&&dto.getWarehouseId()!=null&&!dto.getWarehouseId().toString().isEmpty()){			
			 locationList = locationService.autoComplete(dto);
		 }
		 
			 
		 return locationList;
	 }
	 /**
	  * 自动填充 库区
	  * @param dto
	  * @param request
	  * @param response
	  * @return
	  */
	 @RequestMapping("/sys/auto/querywhareas")
	 @ResponseBody
	 public List<Wharea> queryWhareasAutoComplate(Wharea dto, HttpServletRequest request, HttpServletResponse response){
	    return whareaService.autoComplete(dto);
	 }
	 
	 /**
	  * 自动填充 批次
	  * @param dto
	  * @param request
	  * @param response
	  * @return
	  */
	 @RequestMapping("/sys/auto/querybatchs")
	 @ResponseBody
	 public List<Batch> queryBatchsAutoComplate(Batch dto, HttpServletRequest request, HttpServletResponse response){
		 // Unlike the other autocomplete endpoints, this returns null rather than an empty list
		 // when goodsId is missing or not positive (e.g. goodsId 0).
		 List<Batch> batchList=null;
		 if(dto!=null&&dto.getGoodsId()!=null&&dto.getGoodsId().intValue()>0){
			 batchList = batchService.autoComplete(dto);
		 }
		 return batchList;
	 }
	
	 
	 @RequestMapping("/sys/auto/querycids")
	 @ResponseBody
	 public List<Container> queryCIDsAutoComplate(Container dto, HttpServletRequest request, HttpServletResponse response){
	    // The container filter is passed through with no required field.
	    return containerService.autoComplete(dto);
	 }
}
