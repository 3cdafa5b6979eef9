/*
 * Implements the paged login query by starting PageHelper paging and then calling the mapper. The
 * class-level @Transactional wraps its public methods in Spring transactions when they are called
 * through the bean.
 */
package com.zennomex.hwms.Login.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.Login.dto.LoginInfo;
import com.zennomex.hwms.Login.mapper.LoginInfoMapper;
import com.zennomex.hwms.Login.service.ILoginInfoService;
import com.zennomex.hwms.base.access.service.IWMSRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginInfoServiceImpl extends BaseServiceImpl<LoginInfo> implements ILoginInfoService {
     @Autowired
    public LoginInfoMapper loginInfoMapper;

    @Override
    public List<LoginInfo> queryAll(IWMSRequest iwmsRequest, LoginInfo loginfo, int page, int pagesize) {

        // startPage applies only to the next query run on this thread, so it must stay directly
        // before the mapper call. Page 2 with pagesize 10 yields rows 11 to 20.
        PageHelper.startPage(page, pagesize);
        return loginInfoMapper.queryAll(loginfo);

    }


}
