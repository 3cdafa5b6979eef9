/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.account.service;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.account.exception.UserException;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;

public interface IUserService extends IBaseService<User>, ProxySelf<IUserService> {

    /**
     * The stored user whose name and password match; a mismatch throws.
     */
    User login(User user) throws UserException;
}
