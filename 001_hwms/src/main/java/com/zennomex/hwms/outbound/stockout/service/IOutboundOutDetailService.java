/*
 * Declares queries over outbound-out detail lines: unpaged and paged filtered listings,
 * exception-line lookup, and PDA-oriented order and detail queries.
 */
package com.zennomex.hwms.outbound.stockout.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;

import java.util.List;

public interface IOutboundOutDetailService extends IBaseService<OutboundOutDetail>, ProxySelf<IOutboundOutDetailService> {
    //查询所有的异常单据
    List<OutboundOutDetail> queryDetailAll(OutboundOutDetail outboundOutDetail);

    /**
     * Takes the core IRequest, not IWMSRequest, with the passed detail as filter plus page and
     * pageSize.
     */
    List<OutboundOutDetail> getExceptionHandleDetail(IRequest iRequest, OutboundOutDetail outboundOutDetail, int page, int pageSize);

    /**
     * Returns all batch details of one header in a single list, with no paging.
     */
    List<OutboundOutDetail> getAllBatchDetail(IRequest iRequest, Long headerId);


    /**
     *  pda 查询出库单
     * @param iRequest
     * @param outboundOutDetail
     * @param pageIndex
     * @param pageSize
     * @return
     */
    List<OutboundOutDetail> queryOutBoundOut(IWMSRequest iRequest, OutboundOutDetail outboundOutDetail, int pageIndex, int pageSize);

    /**
     *  pda 查询出库单明细
     * @param iRequest
     * @param outboundOutDetail
     * @param pageIndex
     * @param pageSize
     * @return
     */

    List<OutboundOutDetail> queryOutBoundOutDetail(IWMSRequest iRequest, OutboundOutDetail outboundOutDetail, int pageIndex, int pageSize);

}
