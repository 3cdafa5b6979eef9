/*
 * Holds the cookies of one outgoing OkHttp client. It starts from a given list, merges cookies
 * from each response into that list by name, and hands the whole list to every request regardless
 * of URL. AppHttpManager seeds it from the browser's cookies and later reads it back to pass
 * renewed cookies on.
 */
package com.zennomex.hwms.app.util.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppHttpCookieJar implements CookieJar {

    private Logger logger = LoggerFactory.getLogger(AppHttpCookieJar.class);

    private List<Cookie> cookies = null;

    public AppHttpCookieJar(List<Cookie> cookies) {
        this.cookies = cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (logger.isInfoEnabled()) {
            // log cookie names only, values may hold session secrets
            List<String> cookieNames = new ArrayList<String>();
            for (Cookie cookie : cookies)
                cookieNames.add(cookie.name());
            logger.info("sfr:url=" + url + ",cookies=" + cookieNames);
        }
        // A new list is built and swapped in. Old cookies stay unless a response cookie has the
        // same name: old [A=1, B=2] plus new [B=3] gives [A=1, B=3].
        List<Cookie> newCookies = new ArrayList<Cookie>();
        if (this.cookies == null)
            newCookies.addAll(cookies);
        else {
            newCookies.addAll(this.cookies);
            for (Cookie cookie : cookies) {
                for (Cookie oldCookie : this.cookies) {
                    if (oldCookie.name().equals(cookie.name()))
                        newCookies.remove(oldCookie);
                }
                newCookies.add(cookie);
            }
        }
        setCookies(newCookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // The url is not consulted, so a null url works, as updateCookiesMap relies on. With no
        // list yet, an empty one is returned.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }

    public List<Cookie> getCookies() {
        return cookies;
    }

    public void setCookies(List<Cookie> cookies) {
        this.cookies = cookies;
    }
}
