/*
 * Transactional pass-through service that answers standard outbound order detail queries through
 * OutboundOrderDetailMapper, parallel to the e-commerce detail service. Bill-level queries send a
 * probe carrying only billId, the line total sends a probe carrying the line id, and the request
 * context parameter is not read. It also returns false for BaseServiceImpl's useSelectiveUpdate
 * hook.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetailVo;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundOrderDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * OutboundOrderDetail Service实现类
 *
 */
@Service
@Transactional
public class OutboundOrderDetailServiceImpl extends BaseServiceImpl<OutboundOrderDetail> implements IOutboundOrderDetailService {

    /**
     * Custom mapper for the detail queries, injected next to the generic one from BaseServiceImpl.
     */
    @Autowired
    private OutboundOrderDetailMapper serviceMapper;

    @Override
    public List<OutboundOrderDetail> queryDetailAll(OutboundOrderDetail dataObj) {
        return serviceMapper.queryDetailAll(dataObj);
    }

    @Override
    public List<OutboundOrderDetail> getOrderExecuteDetail(IWMSRequest requestContext, Long billId) {
        // The probe carries only billId, so the mapper filters execution details by bill.
        OutboundOrderDetail outboundOrderDetail = new OutboundOrderDetail(){{
            setBillId(billId);
        }};
        return serviceMapper.getOrderExecuteDetail(outboundOrderDetail);
    }

    @Override
    public List<OutboundOrderDetail> getOrderRejectDetail(IWMSRequest requestContext, Long billId) {
        OutboundOrderDetail outboundOrderDetail = new OutboundOrderDetail(){{
            setBillId(billId);
        }};
        return serviceMapper.getOrderRejectDetail(outboundOrderDetail);
    }

    @Override
    public boolean existsExceptionHandleDetail(IWMSRequest requestContext, Long billId) {
        // Any count above zero means the bill has exception-handling lines; a count of zero
        // returns false.
        return serviceMapper.existsExceptionHandle(new OutboundOrderDetail() {{
            setBillId(billId);
        }}) > 0;
    }

    @Override
    public List<OutboundOrderDetail> getExceptionHandleDetail(IWMSRequest requestContext, Long billId) {
        return serviceMapper.getOrderExceptionHandleDetail(new OutboundOrderDetail(){{
            setBillId(billId);
        }});
    }

    @Override
    public Long getOrderDetailOutTotal(IWMSRequest requestContext, Long lineId) {
        // The line id goes into the probe's id field, not billId, so the total is per detail line.
        return serviceMapper.getOrderDetailOutTotal(new OutboundOrderDetail(){{
            setId(lineId);
        }});
    }

    /**
     * Both amount queries hand the view object to the mapper unchanged.
     */
    @Override
    public OutboundOrderDetail queryOutOrderAmoutBySku(OutboundOrderDetailVo vo) {
        return serviceMapper.queryOutOrderAmoutBySku(vo);
    }

    @Override
    public OutboundOrderDetail queryOutOrderAmoutByCidCode(OutboundOrderDetailVo vo) {
        return serviceMapper.queryOutOrderAmoutByCidCode(vo);
    }

    /**
     * Returns false for the base class hook of this name, whereas the e-commerce detail service
     * keeps the inherited setting.
     */
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }
}
