/*
 * Plain data holder pairing an operation key and a page key with an on/off flag, each field with a
 * getter and setter and no checks.
 */
package com.zennomex.hwms.base.dto.role;

public class FunctionOpItem {
    private String opKey;
    /**
     * Primitive boolean, so it reads false until a setter call says otherwise.
     */
    private boolean enabled;
    private String pageKey;

    public String getOpKey() {
        return opKey;
    }

    public void setOpKey(String opKey) {
        this.opKey = opKey;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
}
