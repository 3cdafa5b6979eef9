/*
 * Carries one serializable string, appServerPatchNo, set to a fixed default and readable both as a
 * public field and through its get/set pair.
 */
package com.zennomex.hwms.app.sys.dto;

import java.io.Serializable;

public class AppPatchInfo implements Serializable {
	
	public String appServerPatchNo = "20181118";

    public String getAppServerPatchNo() {
        return appServerPatchNo;
    }

    public void setAppServerPatchNo(String appServerPatchNo) {
        this.appServerPatchNo = appServerPatchNo;
    }

}
