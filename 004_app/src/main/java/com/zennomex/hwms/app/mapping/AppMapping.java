/*
 * Turns JSON arrays of objects into column names plus rows of strings and stores them in an
 * AppResponseDetailData, and separately collects typed view, page, session and data entries into
 * an AppAttr. The private dataMappingInternal fills the shared attrArray and valueArray fields,
 * and each caller reads them right away, so every mapping call overwrites the previous result.
 * getDetailData stamps an MD5 of the collected detail before returning it, and clearCache resets
 * both holders so one instance can be reused.
 */
package com.zennomex.hwms.app.mapping;

import com.zennomex.hwms.app.sys.dto.AppPageInfo;
import com.zennomex.hwms.app.sys.dto.AppResponseDetailData;
import com.zennomex.hwms.app.util.AppUtil;
import com.zennomex.hwms.app.value.service.IValuesService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppMapping<T> {

    private Logger logger = LoggerFactory.getLogger(AppMapping.class);

    private AppResponseDetailData detailData = new AppResponseDetailData();

    private ArrayList<String> attrArray = null;
    private ArrayList<List<String>> valueArray = null;

    private AppAttr appAttr = new AppAttr();

    public void clearCache() {
        detailData = new AppResponseDetailData();
        appAttr.clear();
    }

    /**
     * Row count used when maxCount is zero or negative.
     */
    private static final int DEFAULT_MAX_COUNT = 180;

    /**
     * Column names come only from the keys of the first object, and each row from currentCount up
     * to currentCount + maxCount is read by those keys, capped at the array size. Example:
     * currentCount 10, maxCount 0 and 50 elements give endIndex 10 + 180 = 190, capped to 50, so
     * rows 10 to 49 are read. A currentCount at or past the size reads no rows.
     */
    private void dataMappingInternal(JSONArray array, int currentCount, int maxCount) {
        int startIndex = currentCount;
        int endIndex = maxCount;
        if (maxCount <= 0) {
            endIndex = DEFAULT_MAX_COUNT;
        }
        this.attrArray = new ArrayList<String>();
        this.valueArray = new ArrayList<List<String>>();
        if (array.size() > 0) {
            Iterator<String> it = ((JSONObject) array.get(0)).keys();
            while (it.hasNext()) {
                attrArray.add(it.next());
            }
            endIndex = startIndex + endIndex;
            if (endIndex > array.size()) {
                endIndex = array.size();
            }
            if (logger.isInfoEnabled()) {
                logger.info("startIndex=" + startIndex + ", endIndex=" + endIndex);
            }
            for (int i = startIndex; i < endIndex; i++) {
                ArrayList<String> value = new ArrayList<String>();
                String tempStr = "";
                for (int j = 0; j < attrArray.size(); j++) {
                    tempStr = ((JSONObject) array.get(i)).getString(attrArray.get(j));
                    // Blank values and the text "null" are both stored as an empty string.
                    if (tempStr.isEmpty() || tempStr.equals("null")) {
                        value.add("");
                    } else {
                        value.add(tempStr);
                    }
                }
                valueArray.add(value);
            }
        }
        // Names are converted with camelToUnderline only after all values are read, because the
        // lookups above need the original JSON keys.
        for (int i = 0; i < attrArray.size(); i++) {
            attrArray.set(i, AppUtil.camelToUnderline(attrArray.get(i)));
        }
    }

    private void dataMappingInternal(JSONArray array) {
        dataMappingInternal(array, 0, 0);
    }

    private void dataMapping(JSONArray array, int currentCount, int maxCount, boolean toDetail) {
        dataMappingInternal(array, currentCount, maxCount);
        // The detail fields are only replaced when at least one row was read, so an empty array
        // keeps what an earlier call stored.
        if (this.valueArray.size() > 0 && toDetail) {
            detailData.setDATA_ATTR(attrArray);
            detailData.setDATAS(valueArray);
        }
    }

    public void dataMapping(JSONArray array, int currentCount, int maxCount) {
        dataMapping(array, currentCount, maxCount, true);
    }

    public void dataMapping(JSONArray array) {
        dataMapping(array, 0, 0);
    }

    /**
     * Reads the first element's five arrays in order. sessionAttrVector and dataVector both land
     * in DATA_ATTR/DATAS, and viewAttrVector and viewVector both land in VIEW_ATTR/VIEWS, so the
     * later non-empty array of each pair wins.
     */
    public void appMapping(JSONArray array) {
        JSONObject appJson = JSONObject.fromObject(array.get(0));
        viewMapping(appJson.getJSONArray("viewAttrVector"));
        viewMapping(appJson.getJSONArray("viewVector"));
        pageMapping(appJson.getJSONArray("pageAttrVector"));
        dataMapping(appJson.getJSONArray("sessionAttrVector"));
        dataMapping(appJson.getJSONArray("dataVector"));
    }

    private void viewMapping(JSONArray array) {
        dataMappingInternal(array);
        if (this.valueArray.size() > 0) {
            detailData.setVIEW_ATTR(attrArray);
            detailData.setVIEWS(valueArray);
        }
    }

    private void pageMapping(JSONArray array) {
        dataMappingInternal(array);
        if (this.valueArray.size() > 0) {
            detailData.setPAGE_ATTR(attrArray);
            detailData.setPAGE(valueArray);
        }
    }

    public void setNextView(String nextView) {
        getSessionAttr().setNextView(nextView);
    }

    public void setNewPage(String newPage) {
        getSessionAttr().setNewPage(newPage);
    }

    public void setAppUpdateEnabled(String appUpdateEnabled) {
        getSessionAttr().setAppUpdateEnabled(appUpdateEnabled);
    }

    public void setShowPopFuncId(String showPopFuncId) {
        getSessionAttr().setShowPopFuncId(showPopFuncId);
    }

    public void setRetryFocusView(String retryFocusView) {
        getSessionAttr().setRetryFocusView(retryFocusView);
    }

    public void addViewAttr(AppViewAttr viewAttr) {
        appAttr.getViewAttrVector().add(viewAttr);
    }

    public void setPageAttr(List<Object> pageAttr) {
        appAttr.setPageAttrVector(pageAttr);
    }

    public void setViews(List<T> views) {
        appAttr.setViewVector(views);
    }

    public void setPageAttr(AppPageInfo pageInfo) {
        List<Object> pageInfolist = new ArrayList<Object>();
        pageInfolist.add(pageInfo);
        this.setPageAttr(pageInfolist);
    }

    public void setDatas(List<T> datas) {
        appAttr.setDataVector(datas);
    }

    /**
     * Creates the session record on first use and always returns element 0, so the five session
     * setters above all edit the same object.
     */
    private AppSessionAttr getSessionAttr() {
        if (appAttr.getSessionAttrVector().size() == 0)
            appAttr.getSessionAttrVector().add(new AppSessionAttr());
        return (AppSessionAttr) appAttr.getSessionAttrVector().get(0);
    }

    public void addViewAttr(String name, String textValue) {
        AppViewAttr viewAttr = new AppViewAttr();
        viewAttr.setName(name);
        viewAttr.setTextValue(textValue);
        addViewAttr(viewAttr);
    }

    /**
     * Maps the data without touching the detail fields, then turns a single row into view
     * attributes and session values. With isAutoNull and no rows, a row of empty strings is added
     * so each column still produces an entry.
     */
    public void dataViewValue(IValuesService valuesService, long sessionId, JSONArray viewValueData, boolean isAutoNull) {
        this.dataMapping(viewValueData, 0, 0, false);
        if (isAutoNull && valueArray.size() == 0) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < this.attrArray.size(); i++) {
                list.add("");
            }
            valueArray.add(list);
        }
        if (this.valueArray.size() == 1)
            for (int i = 0; i < this.valueArray.size(); i++) {
                for (int j = 0; j < this.valueArray.get(i).size(); j++) {
                    // attributes prefixed with "C_" are stored as session values instead of view attributes
                    if (this.attrArray.get(j).startsWith("C_")) {
                        // The two-character prefix is dropped before storing; for example, column
                        // C_QTY is put under the key QTY.
                        valuesService.putValue(sessionId, this.attrArray.get(j).substring(2), this.valueArray.get(i).get(j), "S");
                    } else {
                        addViewAttr(this.attrArray.get(j), this.valueArray.get(i).get(j));
                    }
                }
            }
    }

    public AppResponseDetailData getDetailData() {
        // The hash is recomputed from the current toString() on every call, so changes made after
        // one call show up in the next.
        detailData.setMD5(AppUtil.md5to32(detailData.toString()));
        return detailData;
    }

    /**
     * Wraps any object in a new one-element list; the local list shadows the appAttr field.
     */
    public List<Object> mappingApp(Object object) {
        List<Object> appAttr = new ArrayList<Object>();
        appAttr.add(object);
        return appAttr;
    }

    public List<Object> mappingApp() {
        return mappingApp(this.appAttr);
    }
}
