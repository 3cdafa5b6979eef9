/*
 * Receives app requests at /hwms/app and parses each into an AppService holding parallel lists of
 * action codes and parameter lists, then runs the actions in order. An action is either cached
 * locally (HWMSAPPVALUE) or resolved to a function path and sent as a JSON POST to the server URL
 * given in the request. Cookie state is kept in a shared AppHttpManager and updated after each
 * call. convertResp turns each JSON reply into an AppMapping whose detail data becomes the
 * response, and it leaves the reply's message in a request attribute that callAppService reads
 * back. Failures come back as status "E" with a message and are not thrown to the caller.
 */
package com.zennomex.hwms.app.processor.controllers;

import com.zennomex.hap.core.components.SysConfigManager;
import com.zennomex.hap.core.components.UserLoginInfoCollection;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.app.exception.AppException;
import com.zennomex.hwms.app.function.service.IFunctionsService;
import com.zennomex.hwms.app.mapping.AppMapping;
import com.zennomex.hwms.app.processor.dto.AppService;
import com.zennomex.hwms.app.sys.controllers.AppBaseController;
import com.zennomex.hwms.app.sys.dto.AppResponseData;
import com.zennomex.hwms.app.sys.dto.AppResponseDetailData;
import com.zennomex.hwms.app.util.AppConst;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.util.http.AppHttpManager;
import com.zennomex.hwms.app.util.http.AppTrustHttpsManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RequestDispatch extends AppBaseController {
    private Logger logger = LoggerFactory.getLogger(RequestDispatch.class);
    @Autowired
    private IFunctionsService functionsService;
    /**
     * A single AppHttpManager serves every request to this controller bean; it builds each HTTP
     * client from the incoming request and records cookies after each successful call.
     */
    private AppHttpManager httpManager = new AppHttpManager();
    @Autowired
    private SysConfigManager sysConfigManager;

    /**
     * request.getSession() creates a session if none exists, so the session ID is never absent
     * when it is logged. appService.toString() runs only when info logging is enabled.
     */
    @RequestMapping(value = "/hwms/app")
    @ResponseBody
    public AppResponseData requestDispatch(HttpServletRequest request, HttpServletResponse resp) {
        if (logger.isInfoEnabled()) {
            logger.info("session: sessionID=" + request.getSession().getId());
        }
        AppService appService = parseAppService(request);
        if (logger.isInfoEnabled()) {
            logger.info("call requestDispatch, appService=" + appService.toString());
        }
        return callAppService(request, appService);
    }

    /**
     * Status starts as "S" and becomes "E" on any exception. An AppException's message is resolved
     * through getMessage with its parameters, while any other exception's raw message is used.
     */
    private AppResponseData callAppService(HttpServletRequest request, AppService appService) {
        AppResponseData responseData = new AppResponseData();
        AppResponseDetailData detailData = null;
        String status = "S";
        String message = "";
        try {
            // A request with no action codes is rejected before any session check or HTTP call.
            if (appService.getActionCode().size() == 0) {
                throw new AppException("No action to call.");
            }
            // 首页、功能必须验证session
            if ("MENU".equals(appService.getPageType())
                    || "FUNC".equals(appService.getPageType())) {
                // MENU and FUNC pages need a live app session; an ID of 0 means there is none, and
                // the error key is translated in the catch below.
                long appSid = getAppSessionId(request.getSession());
                if (appSid == 0) {
                    throw new AppException("error.hwms.app.session_expired");
                }
            }
            // 存在session但登陆后再次登陆
            if (sysConfigManager.isProhibitRepeatLogin() && (appService.getPageType() != null)
                    && (appService.getPageType().equals("MENU")
                    || appService.getPageType().equals("FUNC"))
                    && isNotAllowRepeatLogin(request, appService)) {
                // Runs a popup mapping (popup function ID "22"), wrapped in ResponseData JSON,
                // through convertResp as if it were a server reply. That way detailData still
                // carries the popup to the client even though the exception that follows sets
                // status "E".
                AppMapping appMapping = new AppMapping();
                appMapping.setShowPopFuncId("22");
                convertResp(request, appMapping, JSONObject.fromObject(new ResponseData(appMapping.mappingApp())).toString(), null);
                detailData = appMapping.getDetailData();
                throw new AppException("PROHIBIT_LOGIN_NOT_ALLOW");
            }

            // Action codes and parameter lists are matched by index, so getInParameters() needs at
            // least as many entries. Each pass overwrites detailData, so only the last action's
            // data is returned, and an exception skips all remaining actions.
            for (int ind = 0; ind < appService.getActionCode().size(); ind++) {
                detailData = processRequest(request, AppUtil.str2Long(appService.getSessionId()), appService.getServerURL(), appService.getActionCode().get(ind), appService.getInParameters().get(ind));
            }
            // convertResp stores the server's message under this attribute, so after the loop it
            // holds the message from the last converted reply.
            if (request.getAttribute("APP_RESP_MESSAGE") != null) {
                message = request.getAttribute("APP_RESP_MESSAGE").toString();
            }
        } catch (AppException ee) {
            if (logger.isErrorEnabled()) {
                logger.error("callAppService, AppException, " + ee.getMessage());
            }
            status = "E";
            message = getMessage(request, ee.getMessage(), ee.getParameters());
        } catch (Exception e) {
            AppUtil.printStack(e);
            status = "E";
            message = e.getMessage();
        }
        responseData.setSTATUS(status);
        responseData.setMESSAGE(message);
        // When the client's MD5 matches the new data's MD5, DATA is sent as null so an unchanged
        // result is not transferred again.
        if (detailData != null && detailData.getMD5().equals(appService.getMd5())) {
            responseData.setDATA(null);
        } else {
            responseData.setDATA(detailData);
        }
        return responseData;
    }

    /**
     * HWMSAPPVALUE is handled locally by cacheValuesToDb and returns an empty mapping's detail
     * data with no HTTP call. Other codes that do not start with "/hwms" are looked up as function
     * codes; for example, "/hwms/x/query" is used as is.
     */
    private AppResponseDetailData processRequest(HttpServletRequest request, long appSessionId, String serverURL, String actionCode, List<String> inParameters) throws AppException {
        if (logger.isInfoEnabled()) {
            logger.info("do processRequest, actionCode=" + actionCode + ", inParameters=" + inParameters);
        }
        AppMapping appMapping = new AppMapping();
        if (actionCode == null || actionCode.isEmpty()) {
            throw new AppException("No action to call.");
        }
        if (actionCode.equals("HWMSAPPVALUE")) {
            cacheValuesToDb(request, appSessionId, inParameters);
            return appMapping.getDetailData();
        }

        // 根据接口转换路径
        String functionPath = actionCode;
        if (!actionCode.startsWith("/hwms")) {
            functionPath = functionsService.getFunctionPath(actionCode);
            // 如果获取不到功能路径，则接口即为功能路径
            if (functionPath == null || functionPath.isEmpty()) {
                functionPath = actionCode;
            }
        }

        AppService appService = new AppService();
        // A fresh AppService carries only this action's parameter list, and it becomes the JSON
        // body of the POST.
        appService.getInParameters().add(inParameters);
        // Paths ending in LOV, QUERY or RESULT, in any case, are paged: the first two
        // in-parameters are page and size. For example, ["2","20"] gives page 2 and size 20, which
        // convertResp passes to dataMapping.
        if (functionPath.toUpperCase().endsWith("LOV")
                || functionPath.toUpperCase().endsWith("QUERY")
                || functionPath.toUpperCase().endsWith("RESULT")) {
            appService.setPage(AppUtil.str2Int(AppUtil.getValue(inParameters,0)));
            appService.setPageSize(AppUtil.str2Int(AppUtil.getValue(inParameters,1)));
        }
        // 获取http reponse
        String respContent = httpPost(request, appSessionId, serverURL, functionPath, appService);
        convertResp(request, appMapping, respContent, appService);
        return appMapping.getDetailData();
    }

    /**
     * The URL is plain serverUrl + functionPath, so the separating slash must come from one of
     * them. A non-200 code or an IO failure becomes an AppException. Cookies are updated only
     * after the body has been read, and the response is always closed in finally.
     */
    private String httpPost(HttpServletRequest request, long appSessionId, String serverUrl, String functionPath, AppService appService) throws AppException {
        String respContent = "";
        Request httpRequest = null;
        Response httpResponse = null;
        String url = serverUrl + functionPath;
        try {

            // A client is built per call from the incoming request, so the cookies stored by
            // earlier calls in this session can accompany it.
            OkHttpClient httpClient = httpManager.createHttpClient(request);
            if (logger.isInfoEnabled()) {
                logger.info("appService json=" + JSONObject.fromObject(appService).toString());
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject.fromObject(appService).toString());
            httpRequest = new Request.Builder()
                    .addHeader("hwms-app-ip", UserLoginInfoCollection.getIpAddress(request))
                    .url(url)
                    .post(requestBody)
                    .build();
            httpResponse = httpClient.newCall(httpRequest).execute();
            if (logger.isInfoEnabled()) {
                logger.info("do httpPost, statusCode=" + httpResponse.code());
            }
            if (httpResponse == null || httpResponse.code() != 200) {
                throw new AppException("error page " + httpResponse.code() + ", " + httpResponse.message());
            }
            respContent = httpResponse.body().string();

            httpManager.updateCookiesMap(request, httpClient);
        } catch (UnsupportedEncodingException e) {
            throw new AppException(e.getMessage());
        } catch (IOException e) {
            throw new AppException(e.getMessage());
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
        return respContent;
    }

    /**
     * 判断是否禁止重复登录：redis中记录的会话与当前会话不一致时返回true
     *
     * @param request
     * @param appService
     * @return
     * @throws AppException
     */
    private boolean isNotAllowRepeatLogin(HttpServletRequest request, AppService appService) throws AppException {
        // If any action in the batch is on the exempt list, the repeat-login check is skipped for
        // the whole batch.
        for (String actionCode : appService.getActionCode()) {
            if (AppConst.APP_NOT_CHECK_REPEAT_ACTIONS.contains(actionCode)) {
                return false;
            }
        }
        // The Redis key is the login-cache prefix plus the lowercased userName cookie. A blank
        // stored value means no recorded login and is treated as allowed; only a different session
        // ID returns true.
        String realSessionId = getRedisTemplateCache("hap:cache:app:login:" + httpManager.getCookieValue(request, "userName").toLowerCase());
        String curSessionId = request.getSession(false).getId();
        if (logger.isDebugEnabled()) {
            logger.debug("SESSIONID_HAP convert " + request.getSession(false).getId() + " to " + curSessionId);
        }
        if (StringUtils.isNotBlank(realSessionId) && !realSessionId.equals(curSessionId)) {
            return true;
        }
        return false;
    }

    /**
     * Empty content skips parsing. A reply whose success field is "false" throws with the reply's
     * message. A non-empty rows array is treated as page layout when its first row has a
     * viewAttrVector array, and as data otherwise; data is paged only when a page size above 0 was
     * requested.
     */
    private void convertResp(HttpServletRequest request, AppMapping appMapping, String respContent, AppService appService) throws AppException {
        if (logger.isInfoEnabled()) {
            logger.info("do processRequest, respContent=" + respContent);
        }
        String message = "";
        if (!respContent.isEmpty()) {
            JSONObject respJSON = JSONObject.fromObject(respContent);
            String success = respJSON.getString("success");
            if (respJSON.containsKey("message")) {
                message = respJSON.getString("message");
            }
            if (success.equals("false")) {
                throw new AppException(message);
            }
            if ((respJSON.get("rows") instanceof JSONArray)) {
                JSONArray jsonArray = respJSON.getJSONArray("rows");
                if (jsonArray.size() > 0) {
                    if (JSONObject.fromObject(jsonArray.get(0)).get("viewAttrVector") instanceof JSONArray) {
                        appMapping.appMapping(jsonArray);
                    } else {
                        // 根据page、size转换数据
                        if (appService != null && appService.getPageSize()>0) {
                            appMapping.dataMapping(jsonArray,appService.getPage(), appService.getPageSize());
                        } else {
                            appMapping.dataMapping(jsonArray);
                        }
                    }
                }
            }
        }
        // Set on every path that does not throw, so an empty reply or a reply without a message
        // resets the attribute to an empty string.
        request.setAttribute("APP_RESP_MESSAGE", message);
    }

    /**
     * Builds a TLS socket factory whose certificate checks come from AppTrustHttpsManager. It
     * returns null if setup fails, and prints the stack only when info logging is on.
     */
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new AppTrustHttpsManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            if (logger.isInfoEnabled()) {
                AppUtil.printStack(e);
            }
        }
        return ssfFactory;
    }
}
