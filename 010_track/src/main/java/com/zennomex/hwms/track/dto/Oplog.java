/*
 * Maps one row of sys_oplog, recording one operation. The row holds the key id and code of the
 * record acted on, the menu's id, code and name, the command's code and name, and the table name.
 * It also holds the client's IP and name, plus a display name kept out of the columns.
 */
package com.zennomex.hwms.track.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One operation on a document.
 */
@Table(name = "sys_oplog")
public class Oplog extends WMSDTO {

    /**
     * keyId and keyCode are stored side by side, but nothing here checks that they name the same
     * record.
     */
    private Long keyId;

    private String keyCode;

    private Long menuId;

    private String menuCode;

    private String menuName;

    /**
     * commandCode and commandName are separate Strings, so setting one leaves the other unchanged.
     */
    private String commandCode;

    private String commandName;

    /**
     * tableName is a free String, and nothing here checks it against real tables.
     */
    private String tableName;

    private String ip;

    private String clientName;

    @Transient
    private String createdName;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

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

    public String getCommandCode() {
        return commandCode;
    }

    public void setCommandCode(String commandCode) {
        this.commandCode = commandCode;
    }

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }
}
