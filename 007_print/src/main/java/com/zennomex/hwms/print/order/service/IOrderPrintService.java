/*
 * Service contract for print buffer rows, adding deleteAll to the operations inherited from
 * IBaseService.
 */
package com.zennomex.hwms.print.order.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.print.order.dto.OrderPrint;

public interface IOrderPrintService extends IBaseService<OrderPrint>, ProxySelf<IOrderPrintService> {

    /**
     * Empties the print buffer.
     */
    int deleteAll();
}
