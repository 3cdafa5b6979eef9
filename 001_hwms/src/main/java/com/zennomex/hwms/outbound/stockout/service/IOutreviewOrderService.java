package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrder;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Review order flow per the comments below: validateOutboundoutBillcode runs first on entering the
 * screen, validateOutboundoutContainer on each next step, and complate when finishing.
 */
public interface IOutreviewOrderService extends IBaseService<OutreviewOrder>, ProxySelf<IOutreviewOrderService> {

    List<OutreviewOrder> query(OutreviewOrder outreviewOrder, int page, int pageSize, IRequest iRequest);
    /**
     * Takes the servlet request and locale like complate. Returns a String and may throw a checked
     * Exception.
     */
    public String batchUpdate(HttpServletRequest request, IWMSRequest iRequest, Locale locale,OutreviewOrder outreviewOrder) throws Exception;

    /**
     * 到下一步执行该方法
     *
     * @param request
     * @param iRequest
     * @param locale
     * @param outreviewOrder
     * @return
     * @throws Exception
     */
    public OutreviewOrder validateOutboundoutContainer(HttpServletRequest request, IWMSRequest iRequest, Locale locale, OutreviewOrder outreviewOrder) throws Exception;

    /**
     * 到复核界面第一次执行该方法
     * @param request
     * @param iRequest
     * @param locale
     * @param outreviewOrder
     * @return
     * @throws Exception
     */
    OutreviewOrder validateOutboundoutBillcode(HttpServletRequest request, IWMSRequest iRequest, Locale locale, OutreviewOrder outreviewOrder) throws Exception;

    /**
     * 点击完成按钮，复核单执行完成
     * @param request
     * @param iRequest
     * @param locale
     * @param outreviewOrder
     * @return
     * @throws Exception
     */
    public String complate(HttpServletRequest request, IWMSRequest iRequest, Locale locale,OutreviewOrder outreviewOrder) throws Exception;

}
