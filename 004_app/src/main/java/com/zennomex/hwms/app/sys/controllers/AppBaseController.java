/*
 * Base controller for app endpoints that turns request input into AppService objects, stores
 * submitted values per app session and handles errors. parseAppService reads either a JSON body or
 * the sessionid, pagetype, actioncode, inparameters and md5 query parameters, and keeps the body
 * in the IN_PARAMETERS request attribute so a forwarded request parses the same input. Exceptions
 * from this controller's handlers are unwrapped to their root cause and returned as a failed
 * ResponseData. Redis helpers tie a cached value's lifetime to the HTTP session timeout.
 */
package com.zennomex.hwms.app.sys.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.exception.BaseException;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.processor.dto.ActionParameter;
import com.zennomex.hwms.app.processor.dto.AppService;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.ibatis.ognl.OgnlException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.support.RequestContextUtils;

@Controller
public class AppBaseController extends BaseController {

	private Logger logger = LoggerFactory.getLogger(AppBaseController.class);

	/**
	 * Shared by all instances; maps a language string such as "zh_CN" to its built Locale so
	 * repeat lookups reuse it.
	 */
	private static final Map<String, Locale> localeMap = new ConcurrentHashMap<String, Locale>();
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private IValuesService valuesService;
	@Autowired
	private RedisTemplate<String,String> redisTemplate;

	@ExceptionHandler(Exception.class)
	@ResponseBody
	public Object exceptionHandler(Exception exception, HttpServletRequest request) {
		ResponseData res = new ResponseData(false);
		Throwable thr = getRootCause(exception);
		if (thr instanceof BaseException) {
			BaseException be = (BaseException) thr;
			String message = thr.getMessage();
			String messageKey = be.getDescriptionKey();
			// With a description key, the text is looked up in MessageSource with the exception's
			// parameters; otherwise the exception's own message is returned.
			if (!messageKey.isEmpty()) {
				message = getMessage(request, messageKey, be.getParameters());
			}
			res.setCode(be.getCode());
			res.setMessage(message);
		} else {
			// Other failures carry the root cause's toString as the message and no code, and their
			// stack trace is printed.
			res.setMessage(thr.toString());
			AppUtil.printStack(thr);
		}
		return res;
	}

	protected String getMessage(HttpServletRequest request, String messageKey, Object[] parameters) {
		Locale locale = RequestContextUtils.getLocale(request);
		// The key itself is the default, so a missing translation returns the key rather than
		// throwing.
		return messageSource.getMessage(messageKey, parameters, messageKey, locale);
	}

	/**
	 * Follows the cause chain to its end, unwrapping OGNL exceptions through their reason.
	 */
	private Throwable getRootCause(Throwable throwable) {
		while (throwable.getCause() != null) {
			throwable = throwable.getCause();
		}
		if (throwable instanceof OgnlException && ((OgnlException) throwable).getReason() != null) {
			return getRootCause(((OgnlException) throwable).getReason());
		} else {
			return throwable;
		}

	}

	protected void printRequestCookies(HttpServletRequest request) {
		if (request.getCookies() != null)
			for ( Cookie cookie : request.getCookies() ) {
				if (logger.isInfoEnabled())
					logger.info("printRequestCookies, cookie=" + cookie.getComment()+","+cookie.getDomain()+","+
						cookie.getName()+","+cookie.getPath()+","+"***"+","+cookie.getMaxAge()+","+
						cookie.getSecure()+","+cookie.getVersion());
			}
	}

	protected void cacheValuesToDb(HttpServletRequest request, long appSessionId, List <String> inParameters) {
		if (logger.isInfoEnabled())
			logger.info("cacheValuesToDb for inParameters="+inParameters);
		String colSeparator = AppUtil.getColSeparator(request.getSession());
		String rowSeparator = AppUtil.getRowSeparator(request.getSession());
		String valueName = inParameters.get(0);
		String value = inParameters.get(1);

		// inParameters must hold at least a name and a value. A value with neither separator is
		// stored whole under inParameters[0]; otherwise inParameters[0] is ignored and each row
		// supplies its own name and value, split by stringToVector. For example, if the row
		// separator were ";" and the column separator "=", "a=1;b=2" stores a=1 and b=2.
		if (value.indexOf(rowSeparator) == -1 && value.indexOf(colSeparator) == -1) {
			valuesService.putValue(appSessionId, valueName, value, "S");
		} else {
			List<String> rowVec = AppUtil.stringToVector(value, AppUtil.replaceSpecialChars(rowSeparator));
			List<String> colVec = null;
			for (String rowStr: rowVec) {
				// Rows without the column separator are skipped; only the first two cells of a row
				// are used.
				if (rowStr.lastIndexOf(colSeparator) != -1) {
					colVec = AppUtil.stringToVector(rowStr, AppUtil.replaceSpecialChars(colSeparator));
					valuesService.putValue(appSessionId, colVec.get(0), colVec.get(1), "S");
				}
			}
		}
	}

	protected void cacheValuesToDb(HttpServletRequest request, List <String> inParameters) {
		cacheValuesToDb(request, getAppSessionId(request.getSession()), inParameters);
	}

	protected ActionParameter parseParameters(HttpServletRequest request) {
		return new ActionParameter(parseAppService(request).getInParameters());
	}

	protected AppService parseAppService(HttpServletRequest request) {
		return parseAppService(request, false);
	}

	protected AppService parseAppService(HttpServletRequest request, boolean isCacheRequestBody) {
		AppService appService = new AppService();
		String requestBody = "";
		// A value already stored in IN_PARAMETERS on this request is used instead of reading the
		// body again.
		requestBody = request.getAttribute("IN_PARAMETERS")==null?"":request.getAttribute("IN_PARAMETERS").toString();
		if (requestBody==null||requestBody.equals("")) {
			requestBody = AppUtil.getRenderString(request);
		}
		if (logger.isInfoEnabled())
			logger.info("will do cache for forward, requestBody="+requestBody);
		// Written back even when empty, so a forwarded request sees the same input.
		request.setAttribute("IN_PARAMETERS", requestBody);

		if (requestBody!=null&&!requestBody.equals("")) {
			// A non-empty body must be a JSON object; json-lib maps it onto AppService fields.
			JSONObject requestJson = JSONObject.fromObject(requestBody);
			appService = (AppService)JSONObject.toBean(requestJson, AppService.class);
		} else {
			List<String> actionVector = null;
			List<String> paramVector = null;
			// The literal string "null" is treated like a missing parameter.
			if (request.getParameter("sessionid")!=null&&!request.getParameter("sessionid").equals("null"))
				appService.setSessionId(request.getParameter("sessionid"));
			if (request.getParameter("pagetype")!=null&&!request.getParameter("pagetype").equals("null"))
				appService.setPageType(request.getParameter("pagetype"));
			if (request.getParameter("actioncode")!=null&&!request.getParameter("actioncode").equals("null"))
				actionVector = AppUtil.stringToVector(request.getParameter("actioncode"), "::");
			if (request.getParameter("inparameters")!=null&&!request.getParameter("inparameters").equals("null"))
				paramVector = AppUtil.stringToVector(request.getParameter("inparameters"), "::");
			// Action codes and parameter groups are both split on "::" and paired by position,
			// each group parsed as a JSON array; a missing group adds null so the two lists stay
			// aligned. For example actioncode=A::B with inparameters=["x"] gives actions [A, B]
			// and parameters [["x"], null].
			if (actionVector != null) {
				for (int ind=0;ind<actionVector.size();ind++) {
					appService.getActionCode().add(actionVector.get(ind));
					if(paramVector != null && paramVector.size()>ind) {
						appService.getInParameters().add(JSONArray.fromObject(paramVector.get(ind)));
					} else {
						appService.getInParameters().add(null);
					}
				}
			}
			if (request.getParameter("md5")!=null&&!request.getParameter("md5").equals("null"))
				appService.setMd5(request.getParameter("md5"));
		}
		appService.setAdapterUrl(request.getRequestURL().toString());
		appService.setServerURL(request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort());
		return appService;
	}

	protected void setRedisTemplateCache(HttpSession httpSession, String key, String cacheValue) {
		// An empty value is stored with no expiry; any other value expires after the session's max
		// inactive interval, read in seconds.
		if (cacheValue.equals("")) {
			if (logger.isDebugEnabled())
				logger.debug("setRedisTemplateCache clear "+key);
			redisTemplate.opsForValue().set(key, "");
		} else {
			if (logger.isDebugEnabled())
				logger.debug("setRedisTemplateCache cache "+key+"="+cacheValue);
			redisTemplate.opsForValue().set(key, cacheValue, httpSession.getMaxInactiveInterval(), TimeUnit.SECONDS);
		}
	}
	protected String getRedisTemplateCache(String key) {
		String redisTemplateCache = redisTemplate.opsForValue().get(key);
		if (logger.isDebugEnabled())
			logger.debug(key+" redisTemplateCache="+redisTemplateCache);
		return redisTemplateCache;
	}

	protected long getAppSessionId(HttpSession session) {
		return AppUtil.str2Long(session.getAttribute("APP_SESSION_ID"));
	}

	protected long getAppLoginId(HttpSession session) {
		return AppUtil.str2Long(session.getAttribute("APP_LOGIN_ID"));
	}

	protected List<Object> convertList(Object obj) {
		List<Object> objects = new ArrayList<>();
		objects.add(obj);
		return objects;
	}

	public Locale getLocale(IRequest iRequest) {
		return getLocale(iRequest.getLocale());
	}

	public Locale getLocale(String language) {
		if (!localeMap.containsKey(language)) {
			Locale locale = null;
			// Splits on "_": "en" gives Locale("en") and "zh_CN" gives Locale("zh", "CN"); parts
			// after the second are ignored.
			List<String> langList = Arrays.asList(language.split("_"));
			if (langList.size() == 1) {
				locale = new Locale(langList.get(0));
			} else {
				locale = new Locale(langList.get(0), langList.get(1));
			}
			localeMap.put(language, locale);
		}

		return localeMap.get(language);
	}

}
