/*
 * Plain holder, with no table mapping or validation, pairing a goods unit id and a unit code with
 * a BigDecimal quantity; the accessors only read and write these three fields.
 */
package com.zennomex.hwms.base.dto;

import java.math.BigDecimal;

public class ExcangeGoodsUnit {

    private Long goodsUnitId;
    private String unit;
    private BigDecimal excangeUnitQty;

    public Long getGoodsUnitId() {
        return goodsUnitId;
    }

    public void setGoodsUnitId(Long goodsUnitId) {
        this.goodsUnitId = goodsUnitId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public BigDecimal getExcangeUnitQty() {
        return excangeUnitQty;
    }

    public void setExcangeUnitQty(BigDecimal excangeUnitQty) {
        this.excangeUnitQty = excangeUnitQty;
    }
}
