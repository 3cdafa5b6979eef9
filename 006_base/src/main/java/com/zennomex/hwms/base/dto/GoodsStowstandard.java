/*
 * Maps a row of sys_base_goods_stowstandard that stores box and quantity counts for one goods
 * item, with the sku carried as a @Transient value outside the column mapping. The counts are
 * independent fields: the class computes none of them from the others, so totalboxNum and
 * totalquantity hold only what callers set and nothing here keeps them consistent with
 * layerboxNum, layerNum and boxNum.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * How goods stack on a pallet.
 */
@Table(name = "sys_base_goods_stowstandard")
public class GoodsStowstandard extends WMSDTO {

    private Long goodsId;

    /**
     * Boxed Long, so a count may be null and arithmetic on it unboxes and throws
     * NullPointerException; no range check stops zero or negative values.
     */
    private Long layerboxNum;

    private Long layerNum;

    private Long boxNum;

    private Long totalboxNum;

    private Long totalquantity;

    @Transient
    private String sku;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getLayerboxNum() {
        return layerboxNum;
    }

    public void setLayerboxNum(Long layerboxNum) {
        this.layerboxNum = layerboxNum;
    }

    public Long getLayerNum() {
        return layerNum;
    }

    public void setLayerNum(Long layerNum) {
        this.layerNum = layerNum;
    }

    public Long getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(Long boxNum) {
        this.boxNum = boxNum;
    }

    public Long getTotalboxNum() {
        return totalboxNum;
    }

    public void setTotalboxNum(Long totalboxNum) {
        this.totalboxNum = totalboxNum;
    }

    public Long getTotalquantity() {
        return totalquantity;
    }

    public void setTotalquantity(Long totalquantity) {
        this.totalquantity = totalquantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
