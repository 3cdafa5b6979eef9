/*
 * Maps one row of sys_base_serialnumber: a serial number of an owner's goods, held as a primary
 * and a second serial text. The row also holds the goods' id and sku and a customer's id and code.
 */
package com.zennomex.hwms.base.dto.serial;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A serial number of goods.
 */
@Table(name = "sys_base_serialnumber")
public class Serialnumber extends WMSDTO {

    private Long ownerId;

    private Long goodsId;

    /**
     * sku sits beside goodsId, and customerCode beside customerId. Their setters are independent,
     * so nothing here keeps each code and its id in step.
     */
    private String sku;

    private String serialCode;

    /**
     * Neither serialCode nor serialCodeSecond carries a validation annotation, so null or empty
     * values pass this class unchecked.
     */
    private String serialCodeSecond;

    private Long customerId;

    private String customerCode;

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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getSerialCodeSecond() {
        return serialCodeSecond;
    }

    public void setSerialCodeSecond(String serialCodeSecond) {
        this.serialCodeSecond = serialCodeSecond;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
