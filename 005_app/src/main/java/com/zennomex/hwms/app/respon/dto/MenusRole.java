/*
 * Maps a row of hwms_menus to a generated menu id, a code, a name, a description and an enabled
 * flag, all moved in and out through plain getters and setters.
 */
package com.zennomex.hwms.app.respon.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A menu of the hand-held app; its entries (sub-menus and functions) are in hwms_menu_entries.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_menus")
public class MenusRole extends BaseDTO {

    @Id
    @GeneratedValue
    private Long menuId;

    /**
     * Text code kept apart from the numeric menuId; nothing in this class ties the two together.
     */
    private String menuCode;

    private String menuName;

    private String description;

    /**
     * A String, not a boolean, so the class itself accepts any text as the flag.
     */
    private String enabledFlag;

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
