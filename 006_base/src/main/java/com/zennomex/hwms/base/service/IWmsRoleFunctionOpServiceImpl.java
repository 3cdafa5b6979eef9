/*
 * Declares role permission checks for functions and page buttons, plus a cache reset.
 */
package com.zennomex.hwms.base.service;

public interface IWmsRoleFunctionOpServiceImpl {
    boolean checkOp(String roleCode, String functionCode);

    void clearCache();

    boolean getButtonPermissions( String roleCode, String pageId, Long[] iUserMenuButton );
}
