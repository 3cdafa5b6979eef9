/*
 * Maps ord_iobound_order. Only uploadflag is declared as a column here; the other fields are
 * @Transient and hold report filters and per-date transfer quantities. IoboundOrderServiceImpl
 * sets permissionsWarehouse before each paged query, and getEchartsEntryAndExitInfoDate returns
 * rows of this type.
 */
package com.zennomex.hwms.inv.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An in- or outbound document as exchanged with the host.
 */
@ExtensionAttribute(disable = false)
@Table(name = "ord_iobound_order")
public class IoboundOrder extends WMSDTO {

    private Long uploadflag;

    @Transient
    private Date outdate;

    @Transient
    private Double qtyIn;

    @Transient
    private Double qtyOut;

    @Transient
    private Long[] permissionsWarehouse;

    public Long getUploadflag() {
        return uploadflag;
    }

    public void setUploadflag(Long uploadflag) {
        this.uploadflag = uploadflag;
    }

    public Date getOutdate() {
        return outdate;
    }

    public void setOutdate(Date outdate) {
        this.outdate = outdate;
    }

    public Double getQtyIn() {
        return qtyIn;
    }

    public void setQtyIn(Double qtyIn) {
        this.qtyIn = qtyIn;
    }

    public Double getQtyOut() {
        return qtyOut;
    }

    public void setQtyOut(Double qtyOut) {
        this.qtyOut = qtyOut;
    }

    public Long[] getPermissionsWarehouse() {
        return permissionsWarehouse;
    }

    public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
        this.permissionsWarehouse = permissionsWarehouse;
    }
}
