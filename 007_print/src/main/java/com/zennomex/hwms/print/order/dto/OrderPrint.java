/*
 * Maps one row of tb_order_print: a generated id plus goods id, production date, expiry date,
 * batch code and serial code. Every part after the id, dates included, is a plain String, so the
 * text is stored as given and no date is parsed or checked here.
 */
package com.zennomex.hwms.print.order.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One label of the print buffer: the GS1 parts and, in attribute1, the label text built from them.
 */
@ExtensionAttribute(disable = false)
@Table(name = "tb_order_print")
public class OrderPrint extends BaseDTO {

    @Id
    @GeneratedValue
    private Long id;
    // 商品ID
    private String goodsId;
    // 生产日期
    private String productDate;
    // 有效期
    private String expiryDate;
    // 批次号
    private String batchCode;
    // 序列号
    private String serialCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }
}
