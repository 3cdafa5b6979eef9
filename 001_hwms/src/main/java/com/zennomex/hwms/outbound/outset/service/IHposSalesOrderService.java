/*
 * Declares the service for HposSalesOrder records, adding queryAllSellTicket, which returns
 * headers matched by a Hashtable filter with their detail lists attached.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrder;

import java.util.Hashtable;
import java.util.List;

public interface IHposSalesOrderService extends IBaseService<HposSalesOrder>, ProxySelf<IHposSalesOrderService> {
    List<HposSalesOrder> queryAllSellTicket(Hashtable ht_param);
}
