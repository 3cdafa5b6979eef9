/*
 * Serves the HTTP endpoints under /hwms/app that build page, menu, pop-up and field-type settings
 * for a client, and that store or clear values cached for the current app session. Each handler
 * turns the request into an ActionParameter with parseParameters, reads the app session id from
 * the HTTP session, calls the injected services and wraps AppMapping.mappingApp output in a
 * ResponseData. initPageInternal is the shared core: init_page, init_pop, init_nav_pop and
 * init_org_pop rewrite the positional parameters and then reuse it. State shared between calls
 * lives in the HTTP session, chiefly APP_SESSION_ID, locale and APP_PAGE_CONFIG; initPageInternal
 * stores APP_PAGE_CONFIG before forwarding, and init_menu_page and init_cus read it back.
 */
package com.zennomex.hwms.app.sys.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.exception.AppException;
import com.zennomex.hwms.app.function.dto.Functions;
import com.zennomex.hwms.app.function.service.IFunctionsService;
import com.zennomex.hwms.app.mapping.AppMapping;
import com.zennomex.hwms.app.organization.dto.Organizations;
import com.zennomex.hwms.app.organization.service.IOrganizationsService;
import com.zennomex.hwms.app.page.dto.AppPages;
import com.zennomex.hwms.app.page.dto.FieldTypes;
import com.zennomex.hwms.app.page.service.IAppPagesService;
import com.zennomex.hwms.app.page.service.IFieldTypesService;
import com.zennomex.hwms.app.personal.dto.FuncsPersonal;
import com.zennomex.hwms.app.personal.service.IFuncsPersonalService;
import com.zennomex.hwms.app.processor.dto.ActionParameter;
import com.zennomex.hwms.app.session.dto.Sessions;
import com.zennomex.hwms.app.session.service.ISessionsService;
import com.zennomex.hwms.app.sys.dto.AppFieldTypeConfig;
import com.zennomex.hwms.app.sys.dto.AppMenuConfig;
import com.zennomex.hwms.app.sys.dto.AppOrgData;
import com.zennomex.hwms.app.sys.dto.AppOrgPopConfig;
import com.zennomex.hwms.app.sys.dto.AppOrgPopData;
import com.zennomex.hwms.app.sys.dto.AppPageInfo;
import com.zennomex.hwms.app.sys.dto.AppPatchInfo;
import com.zennomex.hwms.app.sys.dto.AppReturnData;
import com.zennomex.hwms.app.sys.service.IAppFieldConfigService;
import com.zennomex.hwms.app.sys.service.IAppMenuConfigService;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.util.dto.AppCommon;
import com.zennomex.hwms.app.util.service.IAppCommonService;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;

/**
 * parseParameters, createRequestContext, getAppSessionId, getLanguage, getUserId, cacheValuesToDb
 * and convertList come from AppBaseController.
 */
@Controller
public class AppConfig extends AppBaseController{
	
	private Logger logger = LoggerFactory.getLogger(AppConfig.class);
	
    @Autowired
    private ISessionsService sessionsService;
    
    @Autowired
    private IValuesService valuesService;
    
    @Autowired
    private IFunctionsService functionsService;
    
    @Autowired
    private IFuncsPersonalService funcsPersonalService;
    
    @Autowired
    private IAppPagesService pagesService;
    
    @Autowired
    private IAppFieldConfigService fieldConfigService;
    
    @Autowired
    private IAppMenuConfigService menuConfigService;
    
    @Autowired
    private IFieldTypesService fieldTypesService;
    
    @Autowired
    private IAppCommonService commonService;
    
    @Autowired
    private IOrganizationsService organizationsService;
    
    /**
     * Sets the request locale from parameter 0 and makes sure the HTTP session holds an
     * APP_SESSION_ID, then returns the mapping of an empty AppPatchInfo.
     */
    @RequestMapping(value = "/hwms/app/test")
    public ResponseData test(final HttpServletRequest request,final HttpServletResponse resp){
    	AppMapping appMapping = new AppMapping();
    	
    	ActionParameter actionParameter = parseParameters(request);
    	String lang = actionParameter.getParam(0);
    	Locale locale = null;
    	// A missing or empty language falls back to zh_CN.
    	if (lang==null||lang.equals("")){
    		lang = "zh_CN";
    	}
    	// One part gives a language-only locale and two parts give language plus country; "en_US"
    	// becomes Locale("en","US"), and any parts after the second are ignored.
    	List<String> langList = AppUtil.stringToVector(lang, "_");
		if (langList.size()==1){
			locale = new Locale(langList.get(0));
		}else{
			locale = new Locale(langList.get(0), langList.get(1));
		}
    	// 首先将字符 locale 切割,并获取locale并根据情况设定
		LocaleResolver localeResolver = new SessionLocaleResolver();
		localeResolver.setLocale(request, resp, locale);
		// Spring's locale lookups read the resolver from this request attribute, so code later in
		// the same request sees the chosen locale.
		request.setAttribute(DispatcherServlet.LOCALE_RESOLVER_ATTRIBUTE, localeResolver);
    	
    	HttpSession session = request.getSession(true);
    	
    	// 首先应该尝试确认是否缓存中已经有session
    	session.setAttribute("locale", locale.toString());
    	if (logger.isInfoEnabled()){
    		logger.info("test app session id="+this.getAppSessionId(request.getSession()));
    	}
    	// An app session id of 0 is treated as "no app session yet".
    	if (this.getAppSessionId(session)==0){
    		if (logger.isInfoEnabled()){
    			logger.info("test will create an app session id");
    		}
    		// create an app session id
    		Sessions sessions = new Sessions();
    		// User id -1 marks a session created before any login.
    		sessions.setUserId(-1L);
    		sessions.setLoginTime(new Date());
    		sessions.setLanguageCode(session.getAttribute("locale").toString());
    		// The object returned by insert supplies the session id that is put into the HTTP
    		// session.
    		sessions = sessionsService.insert(createRequestContext(request), sessions);
    		// put session id into session
    		session.setAttribute("APP_SESSION_ID", sessions.getSessionId());
    		
    		// delete session
    		sessionsService.deleteByPrimaryKey(sessions);
    		if (logger.isInfoEnabled()){
    			logger.info("test the created app session id="+this.getAppSessionId(request.getSession()));
    		}
    	}
    	
    	if (logger.isInfoEnabled()){
    		logger.info("test set locale="+locale.toString());
    	}
    	
    	AppPatchInfo appPatchInfo = new AppPatchInfo();
    	
    	return new ResponseData(appMapping.mappingApp(appPatchInfo));
    }
    
    /**
     * Parameter 0 is the function id; parameter 1 is read as a navigation function id only when
     * the resolved page id is 4. The function is resolved to its page, and user personalization is
     * applied. The method then either fills the mapping with page attributes and field views or
     * forwards to the page's render action. After a forward it returns an AppMapping with nothing
     * set.
     */
    @SuppressWarnings("rawtypes")
	private AppMapping initPageInternal(HttpServletRequest request,HttpServletResponse resp,ActionParameter actionParameter) throws ServletException, IOException, AppException{
    	if (logger.isDebugEnabled()){
			logger.debug("initPageInternal AppSessionId="+this.getAppSessionId(request.getSession()));
		}
    	IRequest iRequest = createRequestContext(request);
    	AppMapping appMapping = new AppMapping();
    	// 获取FUNC_ID
    	long functionId = actionParameter.getParamLong(0);
    	Functions function = functionsService.getFunctionById(iRequest, functionId);
    	if (function==null){
    		// An unknown function id ends the request with an AppException rather than building an
    		// empty page.
    		throw new AppException("error.hwms_function_not_found","error.hwms_function_not_found",null);
    	}else{
    		long pageId = function.getFunctionPathId();
    		AppPages page = new AppPages();
        	page.setPageId(pageId);
        	
        	page = pagesService.selectByPrimaryKey(iRequest, page);
        	long funcPersonalId = 0L;
    		// Personalization is keyed by the organization id cached under ORGID for this app
    		// session and by the function id.
    		FuncsPersonal funcsPersonal = funcsPersonalService.getFuncsPersonal(valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID"), functionId);
    		if (funcsPersonal!=null){
    			// Only the exact flag "Y" replaces the page title with the function name;
    			// funcPersonalId stays 0 when no personalization exists.
    			if (funcsPersonal.getEnabledFuncNameFlag().equals("Y")){
    				page.setUserPageName(function.getFunctionName());
    			}
    			funcPersonalId = funcsPersonal.getFuncPersonalId();
    		}
        	// 判断页面是否需要转发(将pageRenderAction视为请求路径)
    		String pageRenderAction = "";
        	String pageType = "";
        	// POP页面既不记录页面类型,也不转发
        	if (!page.getPageType().equals("POP")){
        		if (!page.getPageType().equals("FIRST")){
        			valuesService.putValue(getAppSessionId(request.getSession()), "PAGE_TYPE", page.getPageType(), "S");
        		}
        		pageRenderAction = page.getPageRenderAction();
        		pageType = page.getPageType();
        	}
        	// With no render action the page is built here; a non-empty action forwards instead.
        	if (pageRenderAction==null||pageRenderAction.isEmpty()){
        		appMapping.setPageAttr(convertPageInfo(page));
        		long navFuncId = 0L;
        		long navPageId = 0L;
        		// 首页,调用导航页面
        		long navFuncPersonalId = 0L;
        		// For page id 4 the navigation function from parameter 1 is resolved to its page
        		// and its personalization. For any other page both navigation ids stay 0 when
        		// passed to getPageFieldsConfig.
        		if (page.getPageId()==4){
    				navFuncId = AppUtil.str2Long(actionParameter.getParam(1));
    				navPageId = functionsService.getFunctionById(iRequest, navFuncId).getFunctionPathId();
    				FuncsPersonal navFuncsPersonal = funcsPersonalService.getFuncsPersonal(valuesService.getValueToLong(getAppSessionId(request.getSession()), "ORGID"), navFuncId);
    				if (navFuncsPersonal!=null){
    					navFuncPersonalId = navFuncsPersonal.getFuncPersonalId();
    				}
    			}
        		if (logger.isDebugEnabled()){
        			logger.debug("pageId="+page.getPageId()+",pageType="+pageType+",funcPersonalId="+funcPersonalId+",navPageId="+navPageId+",navFuncPersonalId="+navFuncPersonalId);
        		}
        		// The field views depend on the page, the page type, the personalization and
        		// navigation ids, and the request language.
        		appMapping.setViews(fieldConfigService.getPageFieldsConfig(page.getPageId(), pageType, funcPersonalId,navPageId,navFuncPersonalId, getLanguage(request)));
        	}else{
        		// The page info is put in the HTTP session before forwarding so the target
        		// handler, such as init_menu_page or init_cus, can use it as its page attributes.
        		request.getSession().setAttribute("APP_PAGE_CONFIG", this.convertPageInfo(page));
        		// 使用pageRenderAction进行跳转
	        	request.getRequestDispatcher(page.getPageRenderAction()).forward(request, resp);
        	}
    	}
    	return appMapping;
    }
    
    /**
     * Private overload shared by the endpoints that first rewrite the parameters.
     */
    private ResponseData initPage(final HttpServletRequest request,HttpServletResponse resp,ActionParameter actionParameter) throws ServletException, IOException, AppException{
    	return new ResponseData(initPageInternal(request,resp,actionParameter).mappingApp());
    }
    
    /**
     * Entry point where the client supplies the function id itself as parameter 0.
     */
    @RequestMapping(value = "/hwms/app/config/init_page")
    public ResponseData initPage(final HttpServletRequest request,HttpServletResponse resp) throws ServletException, IOException, AppException{
    	ActionParameter actionParameter = parseParameters(request);
    	return initPage(request,resp,actionParameter);
    }
	
	/**
	 * Parameter 1 is the menu id. An id of 0 loads the main menu for the current user, and any
	 * other id loads that menu's entries, both in the request language.
	 */
	@RequestMapping(value = "/hwms/app/config/init_menu_page")
    public ResponseData initMenuPage(final HttpServletRequest request,HttpServletResponse resp){
		ActionParameter actionParameter = parseParameters(request);
		AppMapping appMapping = new AppMapping();
		long menuId = actionParameter.getParamLong(1);
		List<AppMenuConfig> menuConfig = null;
		if (logger.isDebugEnabled()){
			logger.debug("menuId="+menuId);
		}
		if (menuId==0){
			menuConfig = menuConfigService.getMainMenuConfig(getUserId(request), getLanguage(request));
		}else{
			menuConfig = menuConfigService.getMenuConfig(menuId, getLanguage(request));
		}
		// The page attributes come from APP_PAGE_CONFIG, which initPageInternal stores before
		// forwarding here.
		appMapping.setPageAttr((AppPageInfo)request.getSession().getAttribute("APP_PAGE_CONFIG"));
		appMapping.setViews(menuConfig);
    	return new ResponseData(appMapping.mappingApp());
    }
	
	/**
	 * Lists every field type whose enabled flag is exactly "Y" and pairs its type with its
	 * customize function id as a string.
	 */
	@RequestMapping(value = "/hwms/app/config/init_cus")
    public ResponseData initCus(final HttpServletRequest request,HttpServletResponse resp){
		IRequest iRequest = this.createRequestContext(request);
		AppMapping appMapping = new AppMapping();
		appMapping.setPageAttr((AppPageInfo)request.getSession().getAttribute("APP_PAGE_CONFIG"));
		List<FieldTypes> fieldTypes = fieldTypesService.selectAll(iRequest); 
		List<AppFieldTypeConfig> fieldTypeConfigs = new ArrayList<AppFieldTypeConfig>();
		AppFieldTypeConfig fieldTypeConfig = null;
		for (FieldTypes fieldType : fieldTypes){
			if (fieldType.getEnabledFlag().equals("Y")){
				fieldTypeConfig = new AppFieldTypeConfig();
				fieldTypeConfig.setType(fieldType.getFieldType());
				fieldTypeConfig.setNextFunc(String.valueOf(fieldType.getCustomizeFuncId()));
				fieldTypeConfigs.add(fieldTypeConfig);
			}
		}
		appMapping.setViews(fieldTypeConfigs);
    	return new ResponseData(appMapping.mappingApp());
    }
	
	/**
	 * Parameter 2 is the pop-up function id. The page id is taken from the function's path id,
	 * except that an id of 4 is used as the page id directly with no lookup.
	 */
	@RequestMapping(value = "/hwms/app/config/init_pop")
    public ResponseData initPop(final HttpServletRequest request,HttpServletResponse resp) throws ServletException, IOException, AppException{
		IRequest iRequest = createRequestContext(request);
		ActionParameter actionParameter = parseParameters(request);
		AppMapping appMapping = new AppMapping();
		long popFuncId = actionParameter.getParamLong(2);
		long pageId = 0L;
		if (popFuncId==4L){
			pageId = popFuncId;
		}else{
			pageId = functionsService.getFunctionById(iRequest, popFuncId).getFunctionPathId();
		}
		AppPages page = new AppPages();
    	page.setPageId(pageId);
    	
    	page = pagesService.selectByPrimaryKey(iRequest, page);
    	// isNotBlank treats a whitespace-only action as absent. When an action is present the
    	// request is forwarded, and an empty mapping is returned afterwards.
    	if (org.apache.commons.lang.StringUtils.isNotBlank(page.getPageRenderAction())){
    		// 使用pageRenderAction进行跳转
        	request.getRequestDispatcher(page.getPageRenderAction()).forward(request, resp);
    	}else{
    		// The parameters are cleared so that the pop-up function id sits alone at position 0,
    		// where initPageInternal reads its function id.
    		actionParameter.clear();
    		actionParameter.setParam(0, String.valueOf(popFuncId));
    		return initPage(request, resp, actionParameter);
    	}
		return new ResponseData(appMapping.mappingApp());
    }
	
	/**
	 * Parameter 0 is the calling function id, which getPopFuncIdByFuncId maps to a pop-up function
	 * id returned in long1. If no mapping is found, an AppException is raised.
	 */
	@RequestMapping(value = "/hwms/app/config/init_nav_pop")
    public ResponseData initNavPop(final HttpServletRequest request,HttpServletResponse resp) throws ServletException, IOException, AppException{
		ActionParameter actionParameter = parseParameters(request);
		long functionId = actionParameter.getParamLong(0);
		AppCommon appCommon = commonService.getPopFuncIdByFuncId(functionId);
		if (appCommon==null){
			throw new AppException("error.hwms_page_pop_error","error.hwms_page_pop_error",null);
		}else{
			actionParameter.clear();
    		// The pop-up function goes to position 0 and the calling function to position 1, the
    		// position initPageInternal reads as the navigation function when the page id is 4.
    		actionParameter.setParam(0, String.valueOf(appCommon.getLong1()));
    		actionParameter.setParam(1, String.valueOf(functionId));
			return initPage(request, resp, actionParameter);
		}
    }
	
	/**
	 * Parameter 2 is the pop-up function id. The warehouses come from the responsibility id cached
	 * under RESP_ID for this app session, in the request language, and an empty or null list
	 * raises an AppException.
	 */
	@RequestMapping(value = "/hwms/app/config/init_org_pop")
	public ResponseData initOrgPop(final HttpServletRequest request,HttpServletResponse resp) throws AppException, ServletException, IOException{
		ActionParameter actionParameter = parseParameters(request);
		long popFuncId = actionParameter.getParamLong(2);
		long respId = valuesService.getValueToLong(getAppSessionId(request.getSession()),"RESP_ID");
		List<Organizations> organizations = organizationsService.getWarehouseByAccess(respId, getLanguage(request));
		if (organizations==null||organizations.size()==0){
			throw new AppException("error.hwms_no_org_accessed","error.hwms_no_org_accessed",null);
		}else{
			actionParameter.clear();
    		actionParameter.setParam(0, String.valueOf(popFuncId));
			// Builds the pop-up page's attributes and views first; setViews below then replaces
			// those views with one button per organization.
			AppMapping appMapping = initPageInternal(request, resp, actionParameter);
			List<AppOrgPopConfig> orgPopConfigs = new ArrayList<AppOrgPopConfig>();
			AppOrgPopConfig orgPopConfig = null;
			List<AppOrgPopData> orgPopDatas = new ArrayList<AppOrgPopData>();
			AppOrgPopData orgPopData = null;
			// Config and data entries share the name ORGBTN plus the list index, so for two
			// organizations ORGBTN0 and ORGBTN1 pair each button with its id, code and name. The
			// list display string is the same fixed value for every button.
			for (int i=0;i<organizations.size();i++){
				// add orgs to orgPopConfig
				orgPopConfig = new AppOrgPopConfig();
				orgPopConfig.setName("ORGBTN"+i);
				orgPopConfig.setType("VBTN");
				orgPopConfig.setListDisplays("N,Y,Y,X");
				orgPopConfigs.add(orgPopConfig);
				// add orgs to orgPopData
				orgPopData = new AppOrgPopData();
				orgPopData.setName("ORGBTN"+i);
				orgPopData.setOrgid(String.valueOf(organizations.get(i).getOrganizationId()));
				orgPopData.setOrgcode(organizations.get(i).getOrganizationCode());
				orgPopData.setOrgname(organizations.get(i).getOrganizationName());
				orgPopDatas.add(orgPopData);
			}
			appMapping.setViews(orgPopConfigs);
			appMapping.setDatas(orgPopDatas);
			return new ResponseData(appMapping.mappingApp());
		}
	}
	
	/**
	 * Passes parameter 0 unchanged to executeExpressionSql and returns the result's varchar1
	 * wrapped in an AppReturnData.
	 */
	@RequestMapping(value = "/hwms/app/config/sql_expression")
    public ResponseData sqlExpression(final HttpServletRequest request,HttpServletResponse resp) throws AppException{
		AppMapping appMapping = new AppMapping();
		ActionParameter actionParameter = parseParameters(request);
    	String expressionSql = actionParameter.getParam(0);
    	AppCommon appCommon = commonService.executeExpressionSql(expressionSql);
    	return new ResponseData(appMapping.mappingApp(new AppReturnData(appCommon.getVarchar1())));
    }
	
	@RequestMapping(value = "/hwms/app/config/cache_value")
    public ResponseData cacheValue(final HttpServletRequest request,HttpServletResponse resp){
    	ActionParameter actionParameter = parseParameters(request);
    	// The first parameter is expected to be a list; it is cast without checks and handed to
    	// cacheValuesToDb.
    	cacheValuesToDb(request, (List) actionParameter.getParameters().get(0));
    	return new ResponseData();
    }
	
	@RequestMapping(value = "/hwms/app/config/cache_comb")
    public ResponseData cacheComb(final HttpServletRequest request,HttpServletResponse resp){
    	ActionParameter actionParameter = parseParameters(request);
    	String valueName = actionParameter.getParam(0);
    	String value = actionParameter.getParam(1);
    	// "_COMB" is appended only when the name does not already contain it anywhere, so "ITEM"
    	// becomes "ITEM_COMB" while "ITEM_COMB" is kept as is.
    	if (valueName.indexOf("_COMB")==-1){
    		valueName = valueName + "_COMB";
    	}
    	valuesService.putValue(getAppSessionId(request.getSession()), valueName, value, "S");
    	return new ResponseData();
    }
	
	@RequestMapping(value = "/hwms/app/config/clear_values")
    public ResponseData clearValues(final HttpServletRequest request,HttpServletResponse resp){
    	ActionParameter actionParameter = parseParameters(request);
    	// The clear type from parameter 0 is passed through to valuesService, which decides what
    	// is removed for this app session.
    	long clearType = actionParameter.getParamLong(0);
    	valuesService.clearValues(getAppSessionId(request.getSession()), clearType);
    	return new ResponseData();
    }
	
	@RequestMapping(value = "/hwms/app/config/clear_page_db_cache")
    public ResponseData clearPageDbCache(final HttpServletRequest request,HttpServletResponse resp){
    	ActionParameter actionParameter = parseParameters(request);
    	// Same parameter handling as clear_values, but the call goes to the page database cache
    	// clear.
    	long clearType = actionParameter.getParamLong(0);
    	valuesService.clearPageDbCache(getAppSessionId(request.getSession()), clearType);
    	return new ResponseData();
    }
	
	@RequestMapping(value = "/hwms/app/config/menu_exit_p")
    public ResponseData menuExitP(final HttpServletRequest request,HttpServletResponse resp){
		// Replies with a single organization record whose orgid and orgcode are both blank,
		// converted with convertList.
		AppOrgData orgData = new AppOrgData();
		orgData.setOrgid("");
		orgData.setOrgcode("");
    	return new ResponseData(convertList(orgData));
    }
	
	/**
	 * Copies the page fields the client needs into an AppPageInfo. userPageName becomes the title,
	 * so a function name set by personalization shows up here.
	 */
	private AppPageInfo convertPageInfo(AppPages page){
		AppPageInfo pageInfo = new AppPageInfo();
		pageInfo.setPageTitle(page.getUserPageName());
		pageInfo.setPageType(page.getPageType());
		pageInfo.setPageName(page.getPageName());
    	pageInfo.setPageShareEnable(page.getPageShareEnable());
    	pageInfo.setPageEnterAction(page.getPageEnterAction());
    	pageInfo.setPageExitAction(page.getPageExitAction());
    	pageInfo.setPageClearDb(page.getPageClearDb());
		return pageInfo;
	}
    
}
