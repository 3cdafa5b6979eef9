/*
 * Carries one request from the hand-held app as a mutable bean with no base class; callers set its
 * parts and read them back, and only toString does more than store and return.
 */
package com.zennomex.hwms.app.processor.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A call of the hand-held app: the action codes with the parameters of each, the app session,
 * the page type, the MD5 of the data the app holds, and (for lists) the row offset and page size.
 */
public class AppService {

    private String sessionId;

    /**
     * pageType starts as an empty String rather than null, so String methods can be called on it
     * before any set; passing null to the setter still makes it null.
     */
    private String pageType = "";

    /**
     * Both lists start empty, and the setters keep the caller's list itself, not a copy, so later
     * changes to that list show here; the class does not keep the two lists' sizes in step.
     */
    private List<String> actionCode = new ArrayList<String>();

    private List<List<String>> inParameters = new ArrayList<List<String>>();

    private String md5;

    private String serverURL;

    private String adapterUrl;

    /**
     * page and pageSize are ints that read 0 when not set.
     */
    private int page;

    private int pageSize;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public List<String> getActionCode() {
        return actionCode;
    }

    public void setActionCode(List<String> actionCode) {
        this.actionCode = actionCode;
    }

    public List<List<String>> getInParameters() {
        return inParameters;
    }

    public void setInParameters(List<List<String>> inParameters) {
        this.inParameters = inParameters;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getServerURL() {
        return serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    public String getAdapterUrl() {
        return adapterUrl;
    }

    public void setAdapterUrl(String adapterUrl) {
        this.adapterUrl = adapterUrl;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // md5, serverURL and adapterUrl are left out of the text, so a log of this string does not
        // show them.
        return "AppService[sessionId=" + sessionId + ", pageType=" + pageType + ", actionCode=" + actionCode
                + ", inParameters=" + inParameters + ", page=" + page + ", pageSize=" + pageSize + "]";
    }
}
