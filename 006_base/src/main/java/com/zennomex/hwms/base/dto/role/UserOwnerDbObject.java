/*
 * Maps one row of sys_user_owners, a pair of a user id and an owner id. Each is a boxed Long that
 * stays null until set.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * An owner a user may see.
 */
@Table(name = "sys_user_owners")
public class UserOwnerDbObject extends WMSDTO {

    private Long userId;

    private Long ownerId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
