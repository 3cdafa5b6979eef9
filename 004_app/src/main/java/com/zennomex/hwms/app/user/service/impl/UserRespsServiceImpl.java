/*
 * Spring service bean that implements IUserRespsService entirely through
 * BaseServiceImpl<UserResps>; the class-level @Transactional makes public methods called through
 * the Spring proxy run in a transaction.
 */
package com.zennomex.hwms.app.user.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.user.dto.UserResps;
import com.zennomex.hwms.app.user.service.IUserRespsService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserRespsServiceImpl extends BaseServiceImpl<UserResps> implements IUserRespsService {
}
