/*
 * Maps a row of sys_base_batch: a batch code for a goods item, owner, unit and vendor, with a
 * status, a rule code and three dates. @Transient fields add values that are not stored: a batch
 * id, an sku, owner, unit and vendor codes, a unit name, and string copies of the dates. The
 * string and Date forms are separate fields with no link in this class, so each must be set on its
 * own.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A goods batch.
 */
@Table(name = "sys_base_batch")
public class Batch extends WMSDTO {

    /**
     * Text code of the batch, kept beside the numeric ids below.
     */
    private String batchCode;

    private Long goodsId;

    private Long ownerId;

    private Long unitId;

    private Long vendorId;

    /**
     * Status held as free text; the class does not limit it to a set of values.
     */
    private String batchStatus;

    /**
     * Rule held by its code string rather than by a numeric id.
     */
    private String batchRulecode;

    /**
     * java.util.Date values, so they carry a time of day as well as a date; two batches produced
     * on the same day can still differ here.
     */
    private Date produceDate;

    private Date expireDate;

    private Date nextInspectionDate;

    @Transient
    private Long batchId;

    @Transient
    private String sku;

    @Transient
    private String ownerCode;

    @Transient
    private String unitCode;

    @Transient
    private String unitName;

    @Transient
    private String vendorCode;

    /**
     * These strings are not kept in step with the Date fields: setProduceDate leaves
     * strProduceDate as it was, and the reverse.
     */
    @Transient
    private String strProduceDate;

    @Transient
    private String strExpireDate;

    @Transient
    private String strNextInspectionDate;

    /**
     * No Date field in this class matches strCreationDate; it is a text value set on its own.
     */
    @Transient
    private String strCreationDate;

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

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public String getBatchRulecode() {
        return batchRulecode;
    }

    public void setBatchRulecode(String batchRulecode) {
        this.batchRulecode = batchRulecode;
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

    public Date getNextInspectionDate() {
        return nextInspectionDate;
    }

    public void setNextInspectionDate(Date nextInspectionDate) {
        this.nextInspectionDate = nextInspectionDate;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getStrProduceDate() {
        return strProduceDate;
    }

    public void setStrProduceDate(String strProduceDate) {
        this.strProduceDate = strProduceDate;
    }

    public String getStrExpireDate() {
        return strExpireDate;
    }

    public void setStrExpireDate(String strExpireDate) {
        this.strExpireDate = strExpireDate;
    }

    public String getStrNextInspectionDate() {
        return strNextInspectionDate;
    }

    public void setStrNextInspectionDate(String strNextInspectionDate) {
        this.strNextInspectionDate = strNextInspectionDate;
    }

    public String getStrCreationDate() {
        return strCreationDate;
    }

    public void setStrCreationDate(String strCreationDate) {
        this.strCreationDate = strCreationDate;
    }
}
