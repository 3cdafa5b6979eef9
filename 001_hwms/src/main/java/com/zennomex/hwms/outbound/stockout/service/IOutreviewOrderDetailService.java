/*
 * Declares a paged, filtered query over outbound review order lines, on top of the generic
 * IBaseService operations.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrderDetail;

import java.util.List;

public interface IOutreviewOrderDetailService extends IBaseService<OutreviewOrderDetail>, ProxySelf<IOutreviewOrderDetailService> {

    /**
     * The filter comes first, then page and pageSize, then the IRequest last.
     */
    List<OutreviewOrderDetail> query(OutreviewOrderDetail outreviewOrderDetail, int page, int pageSize, IRequest iRequest);
}
