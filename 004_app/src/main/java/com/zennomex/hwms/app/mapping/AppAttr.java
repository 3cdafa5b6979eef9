/*
 * Holds five lists that AppMapping fills while building an app response: view attributes, a
 * session-attribute record, page attributes, and two lists of the caller's element type for views
 * and data. The whole object is what AppMapping.mappingApp() wraps in a single-element list.
 */
package com.zennomex.hwms.app.mapping;

import java.util.ArrayList;
import java.util.List;

public class AppAttr<T> {
    private List<AppViewAttr> viewAttrVector = new ArrayList<AppViewAttr>();
    private List<AppSessionAttr> sessionAttrVector = new ArrayList<AppSessionAttr>();
    private List<Object> pageAttrVector = new ArrayList<Object>();
    private List<T> viewVector = new ArrayList<T>();
    private List<T> dataVector = new ArrayList<T>();

    /**
     * Empties each list in place. The setters keep the list they are given rather than a copy, so
     * this also empties any list a caller passed to a setter.
     */
    public void clear() {
        this.sessionAttrVector.clear();
        this.viewAttrVector.clear();
        this.pageAttrVector.clear();
        this.viewVector.clear();
        this.dataVector.clear();
    }

    public List<AppViewAttr> getViewAttrVector() {
        return viewAttrVector;
    }

    public void setViewAttrVector(List<AppViewAttr> viewAttrVector) {
        this.viewAttrVector = viewAttrVector;
    }

    public List<AppSessionAttr> getSessionAttrVector() {
        return sessionAttrVector;
    }

    public void setSessionAttrVector(List<AppSessionAttr> sessionAttrVector) {
        this.sessionAttrVector = sessionAttrVector;
    }

    public List<Object> getPageAttrVector() {
        return pageAttrVector;
    }

    public void setPageAttrVector(List<Object> pageAttrVector) {
        this.pageAttrVector = pageAttrVector;
    }

    public List<T> getViewVector() {
        return viewVector;
    }

    public void setViewVector(List<T> viewVector) {
        this.viewVector = viewVector;
    }

    public List<T> getDataVector() {
        return dataVector;
    }

    public void setDataVector(List<T> dataVector) {
        this.dataVector = dataVector;
    }

}
