/*
 * Implements the AppPages service entirely through BaseServiceImpl, inside a Spring transaction
 * that rolls back on any Exception, and turns off its selective update mode.
 */
package com.zennomex.hwms.app.page.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.page.dto.AppPages;
import com.zennomex.hwms.app.page.service.IAppPagesService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class AppPagesServiceImpl extends BaseServiceImpl<AppPages> implements IAppPagesService {

    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }
}
