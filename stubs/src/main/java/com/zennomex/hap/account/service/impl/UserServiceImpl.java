/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.account.service.impl;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.account.exception.UserException;
import com.zennomex.hap.account.mapper.UserMapper;
import com.zennomex.hap.account.service.IUserService;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl extends BaseServiceImpl<User> implements IUserService {

    @Autowired
    private UserMapper userMapper;

    @Override
    public User login(User user) throws UserException {
        User stored = user.getUserName() == null ? null : userMapper.selectByUserName(user.getUserName());
        if (stored == null || stored.getPassword() == null || !stored.getPassword().equals(user.getPassword())) {
            throw new UserException(UserException.ERROR_USER_PASSWORD, null);
        }
        return stored;
    }
}
