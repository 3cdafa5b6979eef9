/*
 * Maps hpos_pavingbill_order_detail, with two columns declared here: a numeric pavingbillId and a
 * text outstorageformheadid.
 */
package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * Line of a paving bill sent to HPOS.
 */
@Table(name = "hpos_pavingbill_order_detail")
public class HposPavingbillOrderDetail extends WMSDTO {

    private Long pavingbillId;

    /**
     * Held as a String, so values compare as text: "07" and "7" differ, and no numeric parsing
     * happens here.
     */
    private String outstorageformheadid;

    public Long getPavingbillId() {
        return pavingbillId;
    }

    public void setPavingbillId(Long pavingbillId) {
        this.pavingbillId = pavingbillId;
    }

    public String getOutstorageformheadid() {
        return outstorageformheadid;
    }

    public void setOutstorageformheadid(String outstorageformheadid) {
        this.outstorageformheadid = outstorageformheadid;
    }
}
