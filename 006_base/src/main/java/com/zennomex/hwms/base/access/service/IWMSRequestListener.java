/*
 * Declares a hook that creates an IWMSRequest and one that receives it with the
 * HttpServletRequest.
 */
package com.zennomex.hwms.base.access.service;

import javax.servlet.http.HttpServletRequest;

public abstract interface IWMSRequestListener {
   public abstract IWMSRequest newInstance();

   public abstract void afterInitialize(HttpServletRequest request, IWMSRequest wmsRequest);
}
