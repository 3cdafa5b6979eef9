/*
 * A bean of three Strings, name, type and listDisplays, each set and read back as is; listDisplays
 * is one String, not a list, and nothing here splits it.
 */
package com.zennomex.hwms.app.sys.dto;

/**
 * A button of the warehouse choice pop-up.
 */
public class AppOrgPopConfig {

    private String name;

    private String type;

    private String listDisplays;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getListDisplays() {
        return listDisplays;
    }

    public void setListDisplays(String listDisplays) {
        this.listDisplays = listDisplays;
    }
}
