package com.zennomex.hwms.base.access.controllers;

import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.access.service.impl.WMSRequestHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the WMS controllers: the request context with the signed-in user's units, companies,
 * warehouses, whareas and owners, made current for the thread.
 */
public class WMSBaseController extends BaseController {

    protected IWMSRequest createWMSRequestContext(HttpServletRequest request) {
        IWMSRequest context = WMSRequestHelper.createWMSServiceRequest(request);
        WMSRequestHelper.setCurrentRequest(context);
        RequestHelper.setCurrentRequest(context);
        return context;
    }
}
