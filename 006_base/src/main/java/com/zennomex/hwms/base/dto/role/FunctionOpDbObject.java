/*
 * Maps one row of sys_role_function_op, pairing a role id with the text keys of a page and of one
 * of its operations, plus an enabled value. It only carries these values and runs no logic.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Whether a role may use an operation of a page.
 */
@Table(name = "sys_role_function_op")
public class FunctionOpDbObject extends WMSDTO {

    private Long roleId;

    private String pageKey;

    private String opKey;

    /**
     * Boxed Integer, so it reads null until set, and nothing here limits it to particular values.
     */
    private Integer enabled;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getOpKey() {
        return opKey;
    }

    public void setOpKey(String opKey) {
        this.opKey = opKey;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }
}
