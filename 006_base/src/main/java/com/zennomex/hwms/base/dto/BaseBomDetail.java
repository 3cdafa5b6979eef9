/*
 * Maps a row of sys_base_bom_detail: a numbered line of a BOM giving unit, owner, goods, goods
 * unit and a quantity, with four codes for display that are not stored.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A line of a bill of materials.
 */
@Table(name = "sys_base_bom_detail")
public class BaseBomDetail extends WMSDTO {

    /**
     * Id of the owning BOM; many lines can carry the same bomId and differ by lineNum.
     */
    private Long bomId;

    private Long lineNum;

    private Long unitId;

    private Long ownerId;

    private Long goodsId;

    /**
     * A second unit id next to unitId; the two are separate columns and this class does not relate
     * them.
     */
    private Long goodsUnitId;

    /**
     * Long, so only whole quantities fit: 3 is held as 3, but 2.5 cannot be stored in this field.
     */
    private Long quantity;

    @Transient
    private String unitCode;

    @Transient
    private String ownerCode;

    @Transient
    private String sku;

    @Transient
    private String unit;

    public Long getBomId() {
        return bomId;
    }

    public void setBomId(Long bomId) {
        this.bomId = bomId;
    }

    public Long getLineNum() {
        return lineNum;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsUnitId() {
        return goodsUnitId;
    }

    public void setGoodsUnitId(Long goodsUnitId) {
        this.goodsUnitId = goodsUnitId;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
