/*
 * Holds one row of the SAP posting summary: a posting label, a summed quantity and a summed price.
 * It also carries a warehouse id and a warehouse area code, which can act as filters when the
 * object is passed as the query argument. All the values are strings, so the service pads missing
 * rows with the text "0".
 */
package com.zennomex.hwms.ureport.sapPosting.dto;

import com.zennomex.hap.system.dto.BaseDTO;

/**
 * sap账务查看报表
 */
public class SapPosting extends BaseDTO {
    private String   posting;
    private String   sumQty;
    private String   sumPrice;
    private String   warehouseId;
    private String   whareaCode;

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getPosting() {
        return posting;
    }

    public void setPosting(String posting) {
        this.posting = posting;
    }

    public String getSumQty() {
        return sumQty;
    }

    public void setSumQty(String sumQty) {
        this.sumQty = sumQty;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }
}
