/*
 * Maps rows of the sys_user table to a numeric user id and a user name, read and written only
 * through plain getters and setters.
 */
package com.zennomex.hwms.app.user.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user of the framework's user table, as the app sees it.
 */
@ExtensionAttribute(disable = true)
@Table(name = "sys_user")
public class Users extends BaseDTO {

    @Id
    private Long userId;

    private String userName;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
