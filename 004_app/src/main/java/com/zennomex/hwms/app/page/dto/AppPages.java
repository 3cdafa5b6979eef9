/*
 * Maps one row of table hwms_app_pages: a screen with its type, names and action hooks, plus an
 * enabled flag. It stores values only; pageType is a plain String with no mapping to the PageTypes
 * table, and AppFields rows refer back to a page through their pageId.
 */
package com.zennomex.hwms.app.page.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A screen of the hand-held app: its type, title, and the actions run on entering, leaving and rendering it.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_pages")
public class AppPages extends BaseDTO {

    @Id
    @GeneratedValue
    private Long pageId;

    private String pageName;

    private String pageType;

    /**
     * pageName and userPageName are separate Strings; this class does not fall back from one to
     * the other.
     */
    private String userPageName;

    /**
     * The render, enter and exit actions and pageClearDb are held as text; nothing in this class
     * runs or parses them.
     */
    private String pageRenderAction;

    /**
     * pageShareEnable is a String flag, so null, empty and any spelling are all possible values.
     */
    private String pageShareEnable;

    private String pageEnterAction;

    private String pageExitAction;

    private String pageClearDb;

    private String enabledFlag;

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getUserPageName() {
        return userPageName;
    }

    public void setUserPageName(String userPageName) {
        this.userPageName = userPageName;
    }

    public String getPageRenderAction() {
        return pageRenderAction;
    }

    public void setPageRenderAction(String pageRenderAction) {
        this.pageRenderAction = pageRenderAction;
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

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
