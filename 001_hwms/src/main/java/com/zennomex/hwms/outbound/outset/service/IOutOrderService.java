/*
 * Declares the service for OutOrder records: add, delete by id and update, each returning an int,
 * plus a paged query that takes the request, a filter order, a page number and a page size.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.OutOrder;

import java.util.List;

public interface IOutOrderService extends IBaseService<OutOrder>, ProxySelf<IOutOrderService> {
    int AddOutOrder(OutOrder outOrder);

    int DeleteOutOrder(Long id);

    int UpdateOutOrder(OutOrder outOrder);

    List<OutOrder> QueryOutOrder(IRequest request, OutOrder outOrder, int page, int pageSize);
}
