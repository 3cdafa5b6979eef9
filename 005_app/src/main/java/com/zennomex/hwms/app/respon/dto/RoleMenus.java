/*
 * Maps a row of hwms_role_menus, pairing a role id and role name with a menu id under its own
 * generated key, plus an enabled flag.
 */
package com.zennomex.hwms.app.respon.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A responsibility (role) of the hand-held app and the main menu it opens.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_role_menus")
public class RoleMenus extends BaseDTO {

    /**
     * Row key of its own, separate from roleId and menuId, so as far as this class goes the same
     * role and menu pair can appear on more than one row.
     */
    @Id
    @GeneratedValue
    private Long id;

    private Long roleId;

    private String roleName;

    private Long menuId;

    private String enabledFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
