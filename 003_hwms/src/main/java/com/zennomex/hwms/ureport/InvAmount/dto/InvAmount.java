/*
 * Holds one row of the stock value report, with warehouse, area, goods and batch identity, a
 * quantity, a price and an amount, and no logic of its own.
 */
package com.zennomex.hwms.ureport.InvAmount.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.math.BigDecimal;

/**
 * Stock value: quantity on hand times the goods price.
 */
public class InvAmount extends WMSDTO {

    /**
     * Warehouse comes as id and code, area only as code and name; nothing checks that the pairs
     * agree.
     */
    private Long warehouseId;

    private String warehouseCode;

    private String whareaCode;

    private String whareaName;

    /**
     * Goods held as id, sku and name, each set on its own.
     */
    private Long goodsId;

    private String sku;

    private String goodsName;

    private String unit;

    private String batchCode;

    /**
     * Double while price and amount are BigDecimal, so the product needs a conversion:
     * BigDecimal.valueOf(2.5).multiply(new BigDecimal("4.00")) gives 10.000.
     */
    private Double qty;

    private BigDecimal price;

    /**
     * Stored, not derived: setting qty or price leaves amount as it was, so whoever fills the row
     * sets all three.
     */
    private BigDecimal amount;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getWhareaName() {
        return whareaName;
    }

    public void setWhareaName(String whareaName) {
        this.whareaName = whareaName;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
