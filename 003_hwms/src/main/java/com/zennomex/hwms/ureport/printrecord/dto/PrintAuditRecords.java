/*
 * Maps rows of the hwms_print_audit_records table. The persisted fields are the generated printId,
 * sourceId, printNum, tableName, printTemplate, printBy and printDate; each @Transient field lives
 * only on the object, to carry extra values such as printEndDate, sourceIds, user, owner, goods
 * and location codes alongside a row.
 */
package com.zennomex.hwms.ureport.printrecord.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_print_audit_records")
public class PrintAuditRecords extends BaseDTO {

    /**
     * The key is generated on insert, so a new record is saved with printId left null.
     */
    @Id
    @GeneratedValue
    private Long printId;

    /**
     * Bean validation rejects a record whose sourceId is null.
     */
    @NotNull
    private Long sourceId;

    private Long printNum;

    /**
     * tableName must be non-null and non-empty and at most 30 characters; for example a
     * 31-character name fails validation.
     */
    @NotEmpty
    @Length(max = 30)
    private String tableName;

    /**
     * printTemplate may be null or empty, but a longer value than 64 characters fails validation.
     */
    @Length(max = 64)
    private String printTemplate;

    private Long printBy;

    private Date printDate;

    @Transient
    private Date printEndDate;

    public Date getPrintEndDate() {
		return printEndDate;
	}

	public void setPrintEndDate(Date printEndDate) {
		this.printEndDate = printEndDate;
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

	/**
	 * sourceIds is a String, separate from the Long sourceId column, and is not persisted.
	 */
	@Transient
    private String sourceIds;

    @Transient
    private String userName;
    @Transient
    private String unitCode;
    @Transient
    private String ownerCode;

    public String getUserName() {
	    return userName;
    }

    public void setUserName(String userName) {
	    this.userName = userName;
    }

    public String getUnitCode() {
	    return unitCode;
    }

    public void setUnitCode(String unitCode) {
	    this.unitCode = unitCode;
    }

    public String getOwnerCode() {
	    return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
	    this.ownerCode = ownerCode;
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

    public String getBatchCode() {
	    return batchCode;
    }

    public void setBatchCode(String batchCode) {
	    this.batchCode = batchCode;
    }

    /**
     * These transient fields are declared below the getters that read them; in Java a method can
     * use any field of its class regardless of where it is declared.
     */
    @Transient
    private String sku;
    @Transient
    private String goodsName;
    @Transient
    private String batchCode;
    @Transient
    private String cidCode;
    @Transient
    private String billCode;
    @Transient
    private String locationCode;
    @Transient
    private String unitName;
    @Transient
    private String ownerName;


    public void setPrintId(Long printId) {
        this.printId = printId;
    }

    public Long getPrintId() {
        return printId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setPrintTemplate(String printTemplate) {
        this.printTemplate = printTemplate;
    }

    public String getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintBy(Long printBy) {
        this.printBy = printBy;
    }

    public Long getPrintBy() {
        return printBy;
    }

    public void setPrintDate(Date printDate) {
        this.printDate = printDate;
    }

    public Date getPrintDate() {
        return printDate;
    }

    public String getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(String sourceIds) {
        this.sourceIds = sourceIds;
    }

    public Long getPrintNum() {
        return printNum;
    }

    public void setPrintNum(Long printNum) {
        this.printNum = printNum;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
