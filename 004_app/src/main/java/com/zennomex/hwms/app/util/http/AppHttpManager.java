/*
 * Bridges a servlet request to an outgoing OkHttp call back into the program. createHttpClient
 * builds a client whose cookie jar starts with the browser's cookies. After the calls,
 * updateCookiesMap copies the jar's cookies into the HTTP session and onto the servlet response,
 * where getCookieValue can later read them from the session. updateCookiesMap must run after the
 * calls on that same client, since only its jar holds the cookies the responses set.
 */
package com.zennomex.hwms.app.util.http;

import com.zennomex.hwms.app.util.AppUtil;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class AppHttpManager {

    private Map<String, List<Cookie>> cookiesMap = new HashMap<String, List<Cookie>>();
    private Logger logger = LoggerFactory.getLogger(AppHttpManager.class);

    public OkHttpClient createHttpClient(HttpServletRequest request) {
        if (logger.isDebugEnabled())
            logger.debug("create a new OkHttpClient for request" + request);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(120, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        // The TLS socket factory is set only when the incoming servlet request itself arrived over
        // https; the scheme of the outgoing URL is not looked at here.
        if (request.getScheme().equalsIgnoreCase("https")) {
            clientBuilder.sslSocketFactory(createSSLSocketFactory());
        }
        clientBuilder.cookieJar(getAppHttpCookieJar(request));
        return clientBuilder.build();
    }

    public void updateCookiesMap(HttpServletRequest request, OkHttpClient httpClient) {
        HttpSession session = request.getSession();
        List<Cookie> cookies = httpClient.cookieJar().loadForRequest(null);
        // Each cookie is stored twice: as a session attribute under its name for getCookieValue,
        // and as a root-path response cookie so the browser sends it on later requests.
        for (Cookie cookie : cookies) {
            session.setAttribute(cookie.name(), cookie.value());
            // The app keeps the session that the call back into the program ended in (a sign-in
            // renews it).
            javax.servlet.http.Cookie appCookie = new javax.servlet.http.Cookie(cookie.name(), cookie.value());
            appCookie.setPath("/");
            ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse().addCookie(appCookie);
        }
    }

    public AppHttpCookieJar getAppHttpCookieJar(HttpServletRequest request) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        if (request.getCookies() != null) {
            // The cookies are parsed against the incoming request's URL, so OkHttp takes the
            // browser-facing host as their domain.
            HttpUrl httpUrl = HttpUrl.parse(request.getRequestURL().toString());
            for (javax.servlet.http.Cookie cookie : request.getCookies()) {
                cookies.add(Cookie.parse(httpUrl, cookie.getName() + "=" + cookie.getValue()));
            }
        }
        return new AppHttpCookieJar(cookies);
    }

    public String getCookieValue(HttpServletRequest request, String cookieName) {
        // Returns null when nothing was stored under that name, for instance before
        // updateCookiesMap has run in this session.
        return (String) request.getSession().getAttribute(cookieName);
    }

    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            // Uses the platform default trust store, through init with a null KeyStore. If any
            // step throws, the stack is printed only when info logging is on, and null is
            // returned.
            SSLContext sc = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            sc.init(null, trustManagers, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            if (logger.isInfoEnabled())
                AppUtil.printStack(e);
        }
        return ssfFactory;
    }

}
