/*
 * Holds the header values of one screen as seven Strings that are stored and returned unchanged.
 * It implements Serializable with no serialVersionUID, so the JVM computes one from the class
 * shape, and adding or removing a field makes copies serialized before the change fail to load.
 */
package com.zennomex.hwms.app.sys.dto;

import java.io.Serializable;

/**
 * The header of a screen sent to the app; kept in the session for forwarded screens.
 */
public class AppPageInfo implements Serializable {

    private String pageTitle;

    private String pageType;

    private String pageName;

    /**
     * The flags and actions are Strings like those of AppPages, so null and any spelling pass
     * through unchanged; because every field is a String, the object serializes without extra
     * work.
     */
    private String pageShareEnable;

    private String pageEnterAction;

    private String pageExitAction;

    private String pageClearDb;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageShareEnable() {
        return pageShareEnable;
    }

    public void setPageShareEnable(String pageShareEnable) {
        this.pageShareEnable = pageShareEnable;
    }

    public String getPageEnterAction() {
        return pageEnterAction;
    }

    public void setPageEnterAction(String pageEnterAction) {
        this.pageEnterAction = pageEnterAction;
    }

    public String getPageExitAction() {
        return pageExitAction;
    }

    public void setPageExitAction(String pageExitAction) {
        this.pageExitAction = pageExitAction;
    }

    public String getPageClearDb() {
        return pageClearDb;
    }

    public void setPageClearDb(String pageClearDb) {
        this.pageClearDb = pageClearDb;
    }
}
