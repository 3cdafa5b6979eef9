/*
 * Carries filters and results for the purchase receipt reports. There is no @Table, and every
 * field is @Transient, so none maps to a column. The per-day chart methods of InboundReceiptMapper
 * return lists of this type.
 */
package com.zennomex.hwms.inbound.inorder.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.Transient;

/**
 * purchase receipt as the reports read it.
 */
public class InboundReceipt extends WMSDTO {

    @Transient
    private Date billDate;

    @Transient
    private Double qty;

    /**
     * Filled by the paged service query from the request's warehouse ids. The caller's array is
     * kept as is, not copied.
     */
    @Transient
    private Long[] permissionsWarehouse;

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Long[] getPermissionsWarehouse() {
        return permissionsWarehouse;
    }

    public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
        this.permissionsWarehouse = permissionsWarehouse;
    }
}
