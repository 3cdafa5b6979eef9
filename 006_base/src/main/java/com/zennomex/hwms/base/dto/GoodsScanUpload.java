/*
 * Maps a row of sys_base_goods_scanupload that records a file name and file URL against a goods
 * item, identified both by goodsId and by sku. Both identifiers are persisted, and nothing here
 * checks that they refer to the same goods.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A picture of goods uploaded by scanning.
 */
@Table(name = "sys_base_goods_scanupload")
public class GoodsScanUpload extends WMSDTO {

    private Long goodsId;

    private String sku;

    private String fileName;

    /**
     * Kept as a plain String; nothing here parses or validates the URL.
     */
    private String fileUrl;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
