/*
 * Plain holder for one dated row of in and out quantities; the type adds no logic, and each getter
 * returns the stored reference as it was set.
 */
package com.zennomex.hwms.ureport.itemInOut.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.math.BigDecimal;
import java.util.Date;

/**
 * In and out quantities of one date.
 */
public class ItemInOut extends WMSDTO {

    /**
     * BigDecimal keeps quantities exact; each quantity stays null until set, so a sum over rows
     * has to handle a missing side.
     */
    private BigDecimal inQty;

    private BigDecimal outQty;

    private Date date;

    public BigDecimal getInQty() {
        return inQty;
    }

    public void setInQty(BigDecimal inQty) {
        this.inQty = inQty;
    }

    public BigDecimal getOutQty() {
        return outQty;
    }

    public void setOutQty(BigDecimal outQty) {
        this.outQty = outQty;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
