/*
 * Two String values, orgid and orgcode, with no checks; the id is held as text and is not parsed
 * as a number here.
 */
package com.zennomex.hwms.app.sys.dto;

/**
 * The chosen warehouse, as values ORGID and ORGCODE.
 */
public class AppOrgData {

    private String orgid;

    private String orgcode;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }
}
