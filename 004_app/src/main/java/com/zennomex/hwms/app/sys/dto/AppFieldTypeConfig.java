package com.zennomex.hwms.app.sys.dto;

/**
 * A custom field type sent to the app: the type and the function it opens.
 */
public class AppFieldTypeConfig {

    private String type;

    private String nextFunc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNextFunc() {
        return nextFunc;
    }

    public void setNextFunc(String nextFunc) {
        this.nextFunc = nextFunc;
    }
}
