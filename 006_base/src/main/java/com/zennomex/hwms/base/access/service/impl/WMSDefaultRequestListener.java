/*
 * Supplies a new WMSServiceRequest for each request object and adds no further setup in
 * afterInitialize.
 */
package com.zennomex.hwms.base.access.service.impl;

import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.access.service.IWMSRequestListener;

import javax.servlet.http.HttpServletRequest;

public class WMSDefaultRequestListener implements IWMSRequestListener {
    @Override
    public IWMSRequest newInstance() {
        return new WMSServiceRequest();
    }
    @Override
    public void afterInitialize(HttpServletRequest httpServletRequest, IWMSRequest request) {
    }
}
