/*
 * Transactional pass-through service that answers e-commerce outbound order detail queries through
 * OutboundEcomOrderDetailMapper. Most methods wrap a bill id or line id in a probe detail object
 * and call the matching mapper query; the request context parameter is accepted but not read.
 */
package com.zennomex.hwms.outbound.stockout.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetailVo;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundEcomOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.service.IOutboundEcomOrderDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * OutboundEcomOrderDetail Service实现类
 *
 */
@Service
@Transactional
public class OutboundEcomOrderDetailServiceImpl extends BaseServiceImpl<OutboundEcomOrderDetail> implements IOutboundEcomOrderDetailService {

    /**
     * Injected separately from the mapper that BaseServiceImpl provides, so the custom detail
     * queries are reachable here.
     */
    @Autowired
    private OutboundEcomOrderDetailMapper serviceMapper;

    @Override
    public List<OutboundEcomOrderDetail> queryDetailAll(OutboundEcomOrderDetail dataObj) {
        return serviceMapper.queryDetailAll(dataObj);
    }

    @Override
    public List<OutboundEcomOrderDetail> GetOrderExecuteDetail(IWMSRequest requestContext, Long billId) {
        // The probe carries only billId, so the mapper receives the bill to filter on and no other
        // field.
        return serviceMapper.getOrderExecuteDetail(new OutboundEcomOrderDetail() {{
            setBillId(billId);
        }});
    }

    @Override
    public List<OutboundEcomOrderDetail> GetOrderRejectDetail(IWMSRequest requestContext, Long billId) {
        return serviceMapper.getOrderRejectDetail(new OutboundEcomOrderDetail() {{
            setBillId(billId);
        }});
    }

    @Override
    public boolean ExistsExceptionHandleDetail(IWMSRequest requestContext, Long billId) {
        // Turns the mapper's count into a boolean: any count of 1 or more means the bill has at
        // least one exception-handling line.
        return serviceMapper.existsExceptionHandle(new OutboundEcomOrderDetail() {{
            setBillId(billId);
        }}) > 0;
    }

    @Override
    public List<OutboundEcomOrderDetail> GetExceptionHandleDetail(IWMSRequest requestContext, Long billId) {
        return serviceMapper.getOrderExceptionHandleDetail(new OutboundEcomOrderDetail() {{
            setBillId(billId);
        }});
    }

    @Override
    public Long GetOrderDetailOutTotal(IWMSRequest requestContext, Long lineId) {
        // Here the id goes into the probe's own id field rather than billId, so this query works
        // on a single detail line.
        return serviceMapper.getOrderDetailOutTotal(new OutboundEcomOrderDetail() {{
            setId(lineId);
        }});
    }

    /**
     * The view object is handed to the mapper unchanged; the same holds for the cid-code variant
     * below.
     */
    @Override
    public OutboundEcomOrderDetail queryOutOrderAmoutBySku(OutboundOrderDetailVo vo) {
        return serviceMapper.queryOutOrderAmoutBySku(vo);
    }

    @Override
    public OutboundEcomOrderDetail queryOutOrderAmoutByCidCode(OutboundOrderDetailVo vo) {
        return serviceMapper.queryOutOrderAmoutByCidCode(vo);
    }
}
