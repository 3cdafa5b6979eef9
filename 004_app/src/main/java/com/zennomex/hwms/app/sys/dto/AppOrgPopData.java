package com.zennomex.hwms.app.sys.dto;

/**
 * The warehouse behind a button of the warehouse choice pop-up; the names give the values ORGID, ORGCODE, ORGNAME.
 */
public class AppOrgPopData {

    private String name;

    private String orgid;

    private String orgcode;

    private String orgname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
}
