/*
 * Holds one row of the container usage report: the container's identity and type, its LPN mark,
 * the goods it carries, the location, a stock date and the warehouse area. Each field has a plain
 * getter and setter. It extends WMSDTO, so it also carries whatever common fields that base type
 * defines.
 */
package com.zennomex.hwms.ureport.cidUsageReport.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.Transient;

public class cidUsageReport  extends WMSDTO{

    /**
     * Numeric container identifier, kept beside the readable code and name so rows can be matched
     * by id or shown by code.
     */
    private Long cidId;

    private String cidCode;

    private String cidName;

    private String cidType;

    private String lpnMark;

    private Long goodsId;

    private String sku;

    @Transient
    private String unit;

    private String locationCode;

    private String goodsName;

    private Date stockDate;

    /**
     * Warehouse area identifier; the area's code and name below describe the same area for
     * display.
     */
    private Long whareaId;

    private String whareaCode;

    private String whareaName;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public Long getCidId() {
        return cidId;
    }

    public void setCidId(Long cidId) {
        this.cidId = cidId;
    }

    public String getCidCode() {
        return cidCode;
    }

    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public String getCidName() {
        return cidName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public String getCidType() {
        return cidType;
    }

    public void setCidType(String cidType) {
        this.cidType = cidType;
    }

    public String getLpnMark() {
        return lpnMark;
    }

    public void setLpnMark(String lpnMark) {
        this.lpnMark = lpnMark;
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

    public Date getStockDate() {
        return stockDate;
    }

    public void setStockDate(Date stockDate) {
        this.stockDate = stockDate;
    }

    public Long getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(Long whareaId) {
        this.whareaId = whareaId;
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
}
