/*
 * Holds one batch report row and also serves as the filter passed to BatchReportMapper.queryAll,
 * where BatchReport sets only batchCode and printUserName. It extends BaseDTO and so inherits its
 * common fields. Every accessor stores or returns the field as given, with no checks, so null is
 * accepted everywhere. The date values (print, produce, expire, next inspection) are kept as
 * Strings, so no parsing or format check happens in this class.
 */
package com.zennomex.hwms.ureport.batch.dto;

import com.zennomex.hap.system.dto.BaseDTO;

public class BatchReportDto extends BaseDTO {

    /**
     * Numeric identifier of the row; BatchReport never sets it on the filter object.
     */
    private Long id;
    /**
     * Filled from the "Batch" report parameter when BatchReport builds the query filter.
     */
    private String batchCode;
    private Long goodsId;
    private String sku;
    private String goodsName;
    private Long ownerId;
    private String ownerCode;
    private String ownerName;
    private String remark;
    /**
     * Kept as a String flag, not a boolean, so any text value is accepted.
     */
    private String enabledFlag;
    private String packageSpec;
    private String batchlabel;
    /**
     * BatchReport copies the "employeeName" parameter here before querying.
     */
    private String printUserName;
    /**
     * Stored as text exactly as supplied; no date format is applied or checked.
     */
    private String printDate;
    private Long vendorId;
    private String vendorCode;
    private String vendorName;
    /**
     * The field name uses a lowercase "code", and its accessors getBatchRulecode and
     * setBatchRulecode match that spelling.
     */
    private String batchRulecode;
    private String goodsSpec;
    private String barcode;
    /**
     * Produce and expire dates are plain Strings, so comparing them compares text, not dates.
     */
    private String produceDate;
    private String expireDate;
    private String batchStatus;
    /**
     * Also a String, so ordering or range checks on it would need parsing first.
     */
    private String nextInspectionDate;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getPrintUserName() {
        return printUserName;
    }

    public void setPrintUserName(String printUserName) {
        this.printUserName = printUserName;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public String getBatchlabel() {
        return batchlabel;
    }

    public void setBatchlabel(String batchlabel) {
        this.batchlabel = batchlabel;
    }

    public String getPackageSpec() {
        return packageSpec;
    }

    public void setPackageSpec(String packageSpec) {
        this.packageSpec = packageSpec;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getBatchRulecode() {
        return batchRulecode;
    }

    public void setBatchRulecode(String batchRulecode) {
        this.batchRulecode = batchRulecode;
    }

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getNextInspectionDate() {
        return nextInspectionDate;
    }

    public void setNextInspectionDate(String nextInspectionDate) {
        this.nextInspectionDate = nextInspectionDate;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }


    /**
     * Unlike most pairs in this class, the setter comes before its getter; behaviour is the same.
     */
    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the flag text unchanged, or null when it was never set.
     */
    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
