/*
 * Spring service bean that implements IUsersService entirely through BaseServiceImpl<Users>; the
 * class-level @Transactional makes public methods called through the Spring proxy run in a
 * transaction.
 */
package com.zennomex.hwms.app.user.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.user.dto.Users;
import com.zennomex.hwms.app.user.service.IUsersService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UsersServiceImpl extends BaseServiceImpl<Users> implements IUsersService {
}
