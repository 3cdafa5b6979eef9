/*
 * Holds one row of the batch check: goods, batch with its status and dates, area, location,
 * cidCode and a quantity.
 */
package com.zennomex.hwms.ureport.checkBatchQuery.dto;

import com.zennomex.hwms.system.dto.WMSDTO;
import java.util.Date;

/**
 * Batch check: stock on hand per batch and place.
 */
public class CheckBatchQuery extends WMSDTO {

    /**
     * Goods, area and place are known here only by code and name, with no ids, so matching against
     * other rows goes by text.
     */
    private String sku;

    private String goodsName;

    private String batchCode;

    /**
     * Text status; its values are not interpreted in this class.
     */
    private String batchStatus;

    /**
     * Both dates are mutable Date objects returned as held; the class never compares produceDate
     * with expireDate.
     */
    private Date produceDate;

    private Date expireDate;

    private String whareaCode;

    private String whareaName;

    private String locationCode;

    private String cidCode;

    /**
     * Boxed Double, so a null quantity means unset rather than zero, and summed totals show float
     * error, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double qty;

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

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public Date getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(Date produceDate) {
        this.produceDate = produceDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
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

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getCidCode() {
        return cidCode;
    }

    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }
}
