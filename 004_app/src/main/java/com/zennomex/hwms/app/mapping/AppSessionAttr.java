/*
 * Holds five string settings that AppMapping edits through its single session record. Construction
 * and clear() both run init(), which sets every field to "-99999", so the empty-string
 * initializers are overwritten before the object can be read.
 */
package com.zennomex.hwms.app.mapping;

public class AppSessionAttr {
    private String newPage = "";
    private String nextView = "";
    private String appUpdateEnabled = "";
    private String showPopFuncId = "";
    private String retryFocusView = "";

    public AppSessionAttr() {
        init();
    }

    public void clear() {
        init();
    }

    /**
     * clear() reuses this method, so a reset record looks the same as a newly built one.
     */
    private void init() {
        this.newPage = "-99999";
        this.nextView = "-99999";
        this.appUpdateEnabled = "-99999";
        this.showPopFuncId = "-99999";
        this.retryFocusView = "-99999";
    }

    public String getNewPage() {
        return newPage;
    }

    public void setNewPage(String newPage) {
        this.newPage = newPage;
    }

    public String getNextView() {
        return nextView;
    }

    public void setNextView(String nextView) {
        this.nextView = nextView;
    }

    public String getAppUpdateEnabled() {
        return appUpdateEnabled;
    }

    public void setAppUpdateEnabled(String appUpdateEnabled) {
        this.appUpdateEnabled = appUpdateEnabled;
    }

    public String getShowPopFuncId() {
        return showPopFuncId;
    }

    public void setShowPopFuncId(String showPopFuncId) {
        this.showPopFuncId = showPopFuncId;
    }

    public String getRetryFocusView() {
        return retryFocusView;
    }

    public void setRetryFocusView(String retryFocusView) {
        this.retryFocusView = retryFocusView;
    }
}
