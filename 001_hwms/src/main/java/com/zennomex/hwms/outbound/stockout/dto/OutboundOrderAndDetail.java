/*
 * Holds two independent lists, one of OutboundOrder headers and one of OutboundOrderDetail lines,
 * so both can travel in one object. Nothing here links a line to its header, checks that the two
 * lists agree, or copies them, so each setter keeps the caller's own list.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import java.util.List;

/**
 * Outbound order headers and lines as two separate lists.
 */
public class OutboundOrderAndDetail {

    private List<OutboundOrder> outboundOrderList;

    private List<OutboundOrderDetail> outboundOrderDetailList;

    public List<OutboundOrder> getOutboundOrderList() {
        return outboundOrderList;
    }

    public void setOutboundOrderList(List<OutboundOrder> outboundOrderList) {
        this.outboundOrderList = outboundOrderList;
    }

    public List<OutboundOrderDetail> getOutboundOrderDetailList() {
        return outboundOrderDetailList;
    }

    public void setOutboundOrderDetailList(List<OutboundOrderDetail> outboundOrderDetailList) {
        this.outboundOrderDetailList = outboundOrderDetailList;
    }
}
