/*
 * Serves the mobile app's login, logout and login-page requests. processLogin authenticates
 * through doLogin, which swaps in a new HTTP session, then writes a session row and a
 * login-history row and returns client settings and localized messages. When repeat logins are
 * prohibited, a cache entry keyed by the lowercased user name holds the owning session id. A
 * conflicting entry stops the login early, mandatory_login blanks that entry so a retry can pass,
 * and logout blanks it only when this session owns it. The session attributes userName,
 * APP_SESSION_ID and APP_LOGIN_ID link the login to these later calls.
 */
package com.zennomex.hwms.app.sys.controllers;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.account.exception.UserException;
import com.zennomex.hap.account.service.IUserService;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.components.SysConfigManager;
import com.zennomex.hap.core.util.TimeZoneUtil;
import com.zennomex.hap.security.IUserSecurityStrategy;
import com.zennomex.hap.security.TokenUtils;
import com.zennomex.hap.security.service.impl.UserSecurityStrategyManager;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IProfileService;
import com.zennomex.hwms.app.login.dto.AppLoginHistory;
import com.zennomex.hwms.app.login.service.IAppLoginHistoryService;
import com.zennomex.hwms.app.mapping.AppMapping;
import com.zennomex.hwms.app.processor.dto.ActionParameter;
import com.zennomex.hwms.app.session.dto.Sessions;
import com.zennomex.hwms.app.session.service.ISessionsService;
import com.zennomex.hwms.app.sys.dto.AppInitInfo;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.support.RequestContextUtils;

@Controller
public class AppLogin  extends AppBaseController{
	
	private Logger logger = LoggerFactory.getLogger(AppLogin.class);
	
	@Autowired
	private ISessionsService sessionsService;
	
	@Autowired
	private IAppLoginHistoryService appLoginHistoryService;
	
	@Autowired
	private IUserService userService;
	
	@Autowired
	private IValuesService valuesService;
	
	@Autowired
	private IProfileService profileService;
	
	@Autowired
    private MessageSource messageSource;
	
	@Autowired
	private SysConfigManager sysConfigManager;

    @Autowired
    private UserSecurityStrategyManager userSecurityStrategyManager;

	@RequestMapping(value = "/hwms/app/login")
	public ResponseData processLogin(HttpServletRequest request,HttpServletResponse resp) throws UserException {
		HttpSession httpSession = request.getSession();
		// Captured before doLogin because renewSession invalidates this session and issues a new
		// id; the repeat-login check below treats this old id as the same client.
		String preLoginSessionId = httpSession.getId();
		IRequest iRequest = createRequestContext(request);
		AppMapping<AppInitInfo> appMapping = new AppMapping<AppInitInfo>();
		// The app sends positional parameters: 0 user name, 1 password, 2 device uid, 3 brand, 4
		// model, 5 app version.
		ActionParameter actionParameter = parseParameters(request);
		String userName = actionParameter.getParam(0);
		String password = actionParameter.getParam(1);
		String deviceUid = actionParameter.getParam(2);
		String deviceBrand = actionParameter.getParam(3);
		String deviceModel = actionParameter.getParam(4);
		String appVersion = actionParameter.getParam(5);
		User user = new User();
		user.setUserName(userName);
		user.setPassword(password);
		// 登录验证
		doLogin(user,request,resp);
		// Re-fetched because the reference taken above points at the session doLogin invalidated;
		// the login attributes live only on the new one.
		httpSession = request.getSession();
		// 重复登录判断
		if (sysConfigManager.isProhibitRepeatLogin()) {			
			// The cache key is the lowercased user name. A stored session id that is neither the
			// current id nor the id held before doLogin renewed the session
			// means another live login, so this returns before any session or history row is
			// written. The new session from doLogin still holds the login attributes.
			String existSessionId = getLoginRedisCache(httpSession);
			// A blank entry, such as the empty string written by mandatory_login or logout, counts
			// as no other live login, so this session claims the entry.
			if (StringUtils.isNotBlank(existSessionId)) {
				// 不是同一个会话，则提示重复登录消息
				if (!existSessionId.equals(httpSession.getId()) && !existSessionId.equals(preLoginSessionId)) {			
					// Returns a response with only the popup function id set and no init info, so
					// the client gets no session id.
					appMapping.setShowPopFuncId("21");
					return new ResponseData(appMapping.mappingApp());
				}
			}
			// 缓存会话
			setLoginRedisCache(httpSession, httpSession.getId());
		}
		// 清除副本
		sessionsService.clearSessionData(deviceUid);
		// 写入会话
		Sessions session = new Sessions();
		// userId was stored as a Long by doLogin; it goes through String.valueOf so the parse
		// works whatever type the attribute holds.
		session.setUserId(Long.parseLong(String.valueOf(httpSession.getAttribute("userId"))));
		session.setLoginTime(new Date());
		// locale is the string stored by doLogin from the request locale.
		session.setLanguageCode(httpSession.getAttribute("locale").toString());
		session.setDeviceUid(deviceUid);
		session.setDeviceBrand(deviceBrand);
		session.setDeviceModel(deviceModel);
		session.setAppVersion(appVersion);
		// The returned row carries the generated session id, which the history row, the
		// APP_SESSION_ID attribute, the PAGE_TYPE value and the response all use.
		session = sessionsService.insert(iRequest, session);
		httpSession.setAttribute("APP_SESSION_ID", session.getSessionId());
		// 登录记录
		AppLoginHistory loginHistory = new AppLoginHistory();
		loginHistory.setSessionId(session.getSessionId());
		loginHistory.setUserId(session.getUserId());
		loginHistory.setLoginTime(new Date());
		loginHistory.setLanguageCode(session.getLanguageCode());
		loginHistory.setDeviceUid(session.getDeviceUid());
		loginHistory.setDeviceBrand(session.getDeviceBrand());
		loginHistory.setDeviceModel(session.getDeviceModel());
		loginHistory.setAppVersion(session.getAppVersion());
		loginHistory.setIp(request.getHeader("hwms-app-ip"));
		appLoginHistoryService.insert(iRequest, loginHistory);
		// processLoginOut reads this id back through getAppLoginId to find the history row and
		// stamp its logout time.
		httpSession.setAttribute("APP_LOGIN_ID", loginHistory.getLoginId());
		// 写入初始值
		valuesService.putValue(session.getSessionId(),"PAGE_TYPE","FIRST",1L);
		// session失效时间
		String appMaxInactiveInterval = profileService.getProfileValue(iRequest, "HWMS_APP_MAX_INACTIVE_INTERVAL");
		// The profile value must parse as an integer number of seconds; Integer.valueOf throws
		// NumberFormatException otherwise, after the session and history rows are already written.
		if(StringUtils.isNotEmpty(appMaxInactiveInterval)){
			httpSession.setMaxInactiveInterval(Integer.valueOf(appMaxInactiveInterval));
		}
		// 初始化配置参数
		Locale locale = this.getLocale(iRequest);
		AppInitInfo initInfo = new AppInitInfo();
		initInfo.setSessionId(String.valueOf(session.getSessionId()));
		initInfo.setSelectAll(profileService.getProfileValue(iRequest, "HWMS_SELECT_ALL"));
		initInfo.setTextSize(profileService.getProfileValue(iRequest, "HWMS_TEXT_SIZE"));
		initInfo.setLovAutoShow(profileService.getProfileValue(iRequest, "HWMS_LOV_AUTO_SHOW"));
		initInfo.setHideSoftInput(profileService.getProfileValue(iRequest, "HWMS_HIDE_SOFT_INPUT"));
		initInfo.setScanBarcodeList(profileService.getProfileValue(iRequest, "HWMS_SCAN_BARCODE_LIST"));
		initInfo.setColSeparator(profileService.getProfileValue(iRequest, "HWMS_COL_SEPARATOR"));
		initInfo.setRowSeparator(profileService.getProfileValue(iRequest, "HWMS_ROW_SEPARATOR"));
		// 消息
		initInfo.setHwmsBarcodeScanHint(messageSource.getMessage("hint.hwms.app.barcode_scan_hint", null, locale));
		initInfo.setHwmsNoDataFound(messageSource.getMessage("error.hwms.app.no_data_found", null, locale));
		initInfo.setHwmsValueRequired(messageSource.getMessage("error.hwms.app.value_required", null, locale));
		initInfo.setHwmsCombineUnique(messageSource.getMessage("error.hwms.app.combine_unique", null, locale));
		initInfo.setHwmsRemainQtyZero(messageSource.getMessage("error.hwms.app.remain_qty_zero", null, locale));
		initInfo.setErrorUnknownExc(messageSource.getMessage("error.hwms.app.unknown_exc", null, locale));
		initInfo.setErrorServiceMiss(messageSource.getMessage("error.hwms.app.service_miss", null, locale));
		initInfo.setErrorPageTypeMiss(messageSource.getMessage("error.hwms.app.page_type_miss", null, locale));
		initInfo.setErrorServiceTimeOut(messageSource.getMessage("error.hwms.app.service_time_out", null, locale));
		initInfo.setErrorServiceIoErroe(messageSource.getMessage("error.hwms.app.service_io_error", null, locale));
		initInfo.setErrorServiceNetworkExc(messageSource.getMessage("error.hwms.app.service_network_exc", null, locale));
		initInfo.setErrorServiceUrlExc(messageSource.getMessage("error.hwms.app.service_url_exc", null, locale));
		initInfo.setErrorServiceDataExc(messageSource.getMessage("error.hwms.app.service_data_exc", null, locale));
		// 切割字段
		if(StringUtils.isBlank(initInfo.getColSeparator())){
			initInfo.setColSeparator("^~^");	
		}
		httpSession.setAttribute("colSeparator", initInfo.getColSeparator());
		if(StringUtils.isBlank(initInfo.getRowSeparator())){
			initInfo.setRowSeparator("~^~");
		}
		// The attribute name is rolSeparator; readers of this value must use that exact key.
		httpSession.setAttribute("rolSeparator", initInfo.getRowSeparator());
		return new ResponseData(appMapping.mappingApp(initInfo));
	}
	
	@RequestMapping(value = "/hwms/app/mandatory_login")
	public ResponseData processMandatoryLogin(HttpServletRequest request,HttpServletResponse resp) {
		// Blanking the entry for this user lets the next processLogin pass the repeat-login check
		// even if another device still holds a session.
		HttpSession httpSession = request.getSession();
		// 清空redis缓存 
		setLoginRedisCache(httpSession, "");
		AppMapping<AppInitInfo> appMapping = new AppMapping<AppInitInfo>();
		// The client is told to put focus back on its login button so the user can resubmit.
		appMapping.setRetryFocusView("LOGIN_BTN");
		return new ResponseData(appMapping.mappingApp());
	}
	
	@RequestMapping(value = "/hwms/app/logout")
	public ResponseData processLoginOut(HttpServletRequest request,HttpServletResponse resp) throws UserException {
		IRequest iRequest = createRequestContext(request);
		HttpSession httpSession = request.getSession();
		AppLoginHistory loginHistory = new AppLoginHistory();
		loginHistory.setLoginId(this.getAppLoginId(httpSession));
		// A missing login id or row yields null, and the logout time is then skipped without
		// error.
		loginHistory = appLoginHistoryService.selectByPrimaryKey(iRequest, loginHistory);
		if(loginHistory != null){
			loginHistory.setLogoutTime(new Date());
			appLoginHistoryService.updateByPrimaryKey(iRequest, loginHistory);
		}
		// 清空redis缓存 
		if (sysConfigManager.isProhibitRepeatLogin() && httpSession.getId().equals(getLoginRedisCache(httpSession))) {
			// Only the owning session releases the entry, so logging out a session that lost the
			// entry to a later login does not unlock that other login.
			setLoginRedisCache(httpSession, "");
		}
		// 清session
		List<String> attrNames = Collections.list(httpSession.getAttributeNames());
		for (Iterator<String> attrNamesIterator = attrNames.iterator(); attrNamesIterator.hasNext();) {
			String name = attrNamesIterator.next();
			httpSession.removeAttribute(name);
		}
		return new ResponseData();
	}
	
	@RequestMapping(value = "/hwms/app/refresh_login_page")
	public ResponseData refreshLoginPage(HttpServletRequest request,HttpServletResponse resp) {
		@SuppressWarnings("unused")
		IRequest iRequest = createRequestContext(request);
		AppMapping<AppInitInfo> appMapping = new AppMapping<AppInitInfo>();
		appMapping.setNewPage("Y");
		return new ResponseData(appMapping.mappingApp());
	}
	
	@RequestMapping(value = "/hwms/app/login/page_entered")
	public ResponseData pageEntered(HttpServletRequest request,HttpServletResponse resp) {
		IRequest iRequest = createRequestContext(request);
		AppMapping<AppInitInfo> appMapping = new AppMapping<AppInitInfo>();
		// Passed to the client as stored, including null when the profile is unset.
		String appUpdateEnabled = profileService.getProfileValue(iRequest, "HWMS_APP_UPDATE_ENABLED");
		appMapping.setAppUpdateEnabled(appUpdateEnabled);
		return new ResponseData(appMapping.mappingApp());
	}
	
	private void setLoginRedisCache(HttpSession httpSession,String cacheValue){
		// Same key layout as getLoginRedisCache; both must agree or the repeat-login check and its
		// release would look at different entries.
		String userName=httpSession.getAttribute("userName").toString().toLowerCase();
		setRedisTemplateCache(httpSession, "hap:cache:app:login:"+userName, cacheValue);
	}
	
	
	private String getLoginRedisCache(HttpSession httpSession){
		String userName=httpSession.getAttribute("userName").toString().toLowerCase();
		return getRedisTemplateCache("hap:cache:app:login:"+userName);
	}
	
	
	/**
	 * Order matters: authentication and every security strategy run before the session is renewed,
	 * so a failure throws UserException with no new session, attributes or cookie.
	 */
	private void doLogin(User user,HttpServletRequest request,HttpServletResponse resp) throws UserException{
		// 验证用户
		user = userService.login(user);
		// 密码超期验证
		List<IUserSecurityStrategy> userSecurityStrategies = userSecurityStrategyManager.getUserSecurityStrategyList();
        for (IUserSecurityStrategy userSecurityStrategy : userSecurityStrategies) {
            // Any non-null view from any strategy rejects the login with the password-expired
            // message, whatever that strategy checked.
            ModelAndView mv = userSecurityStrategy.loginVerifyStrategy(user, request);
            if (mv != null) {
                throw new UserException("error.user.password_expired", (Object[]) null);
            }
        }
		// 创建session		
		Locale locale = RequestContextUtils.getLocale(request);
		// The old session's attributes are carried over, so values set before login survive under
		// the new id.
		HttpSession session = renewSession(request);
		session.setAttribute("userId", user.getUserId());
		session.setAttribute("userName", user.getUserName());
		session.setAttribute("locale", locale.toString());
		// 更新TimeZone
		setTimeZoneFromPreference(session, user.getUserId());
		// 设置securityKey
		generateSecurityKey(session);
		afterLogin(user, request, resp);
	}
	
	/**
	 * Attribute references are copied into a map, the old session is invalidated, and a new
	 * session with a fresh id receives them. With no prior session it just creates an empty one.
	 */
	private HttpSession renewSession(HttpServletRequest request) {
		Map<String, Object> attributes = new HashMap<String, Object>();
		HttpSession oldSession = request.getSession(false);
		if (oldSession != null) {
			Enumeration<String> names = oldSession.getAttributeNames();
			while (names.hasMoreElements()) {
				String name = names.nextElement();
				attributes.put(name, oldSession.getAttribute(name));
			}
			oldSession.invalidate();
		}
		// Must come after invalidate; with the old session still valid, getSession(true) would
		// return it and the id would not change.
		HttpSession session = request.getSession(true);
		for (Map.Entry<String, Object> entry : attributes.entrySet()) {
			session.setAttribute(entry.getKey(), entry.getValue());
		}
		return session;
	}
	
	/**
	 * 设置会话时区，固定为 GMT+0800
	 * 
	 * @param session
	 * @param accountId
	 */
	private void setTimeZoneFromPreference(HttpSession session, Long accountId) {
		String tz = "GMT+0800";
		if (StringUtils.isBlank(tz)) {
			tz = TimeZoneUtil.toGMTFormat(TimeZone.getDefault());
		}
		// The value stored is always GMT+0800; accountId does not affect it.
		session.setAttribute("timeZone", tz);
	}
	
	/**
     * 生成securityKey
     * 
     * @param session
     * @return
     */
    private String generateSecurityKey(HttpSession session) {
        // The key is stored on the session by TokenUtils; doLogin ignores the returned value.
        return TokenUtils.setSecurityKey(session);
    }
    
    /**
     * 登录成功后
     * 
     * @param user
     * @param request
     * @param response
     * @throws UserException
     */
    protected void afterLogin(User user, HttpServletRequest request, HttpServletResponse response) throws UserException {
        Cookie cookie = new Cookie("userName", user.getUserName());
        // getContextPath returns an empty string for an application at the root, so the cookie
        // path falls back to "/" in that case.
        cookie.setPath(StringUtils.defaultIfEmpty(request.getContextPath(), "/"));
        // A negative max age makes this a browser-session cookie that is dropped when the client
        // closes rather than stored on disk.
        cookie.setMaxAge(-1);
        response.addCookie(cookie);
    }

}
