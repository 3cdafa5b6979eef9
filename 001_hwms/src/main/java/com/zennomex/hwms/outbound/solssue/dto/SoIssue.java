/*
 * Persistence and transfer object for one row of the ord_so_issue table, extending WMSDTO. JPA
 * annotations map each non-transient field to a column, and the primary key is generated.
 * Validation annotations mark the fields that must be filled: billType, warehouseId,
 * warehouseCode, ownerId, ownerCode and status. The check, charge and abolish steps each record a
 * Long id with a matching Date. The class overrides the id and remark accessors of WMSDTO and
 * keeps the values in its own fields. It also carries two string fields that are not mapped to any
 * column.
 */
package com.zennomex.hwms.outbound.solssue.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "ord_so_issue")
public class SoIssue extends WMSDTO {

    @Id
    @GeneratedValue
    private Long id;

    @NotEmpty
    private String billType;

    /**
     * syncBillCode and syncBillDatetime are optional and have no constraint.
     */
    private String syncBillCode;

    private java.util.Date syncBillDatetime;

    private String businessType;

    private String origBillType;

    private String origBillCode;

    /**
     * The warehouse is required both as a numeric id and as a code. Both are kept, and this class
     * does not check that they refer to the same warehouse.
     */
    @NotNull
    private Long warehouseId;

    @NotEmpty
    private String warehouseCode;

    /**
     * The owner, like the warehouse, is required both as an id and as a non-empty code.
     */
    @NotNull
    private Long ownerId;

    @NotEmpty
    private String ownerCode;

    /**
     * checkId and checkDatetime are an optional pair with no constraint. The charge and abolish
     * fields below follow the same pattern.
     */
    private Long checkId;

    private java.util.Date checkDatetime;

    private Long chargeId;

    private java.util.Date chargeDatetime;

    private Long abolishId;

    private java.util.Date abolishDatetime;

    /**
     * status is a required Long. This class does not limit which values it can take.
     */
    @NotNull
    private Long status;

    private String updatetimedFlag;

    private String remark;

    @Transient
    private String startDate1;

    @Transient
    private String endDate1;

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setSyncBillCode(String syncBillCode) {
        this.syncBillCode = syncBillCode;
    }

    public String getSyncBillCode() {
        return syncBillCode;
    }

    public void setSyncBillDatetime(java.util.Date syncBillDatetime) {
        this.syncBillDatetime = syncBillDatetime;
    }

    public java.util.Date getSyncBillDatetime() {
        return syncBillDatetime;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setOrigBillType(String origBillType) {
        this.origBillType = origBillType;
    }

    public String getOrigBillType() {
        return origBillType;
    }

    public void setOrigBillCode(String origBillCode) {
        this.origBillCode = origBillCode;
    }

    public String getOrigBillCode() {
        return origBillCode;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setCheckId(Long checkId) {
        this.checkId = checkId;
    }

    public Long getCheckId() {
        return checkId;
    }

    public void setCheckDatetime(java.util.Date checkDatetime) {
        this.checkDatetime = checkDatetime;
    }

    public java.util.Date getCheckDatetime() {
        return checkDatetime;
    }

    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }

    public Long getChargeId() {
        return chargeId;
    }

    public void setChargeDatetime(java.util.Date chargeDatetime) {
        this.chargeDatetime = chargeDatetime;
    }

    public java.util.Date getChargeDatetime() {
        return chargeDatetime;
    }

    public void setAbolishId(Long abolishId) {
        this.abolishId = abolishId;
    }

    public Long getAbolishId() {
        return abolishId;
    }

    public void setAbolishDatetime(java.util.Date abolishDatetime) {
        this.abolishDatetime = abolishDatetime;
    }

    public java.util.Date getAbolishDatetime() {
        return abolishDatetime;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getStatus() {
        return status;
    }

    public void setUpdatetimedFlag(String updatetimedFlag) {
        this.updatetimedFlag = updatetimedFlag;
    }

    public String getUpdatetimedFlag() {
        return updatetimedFlag;
    }

    /**
     * remark is overridden in the same way, so this class's own field holds the value used for its
     * column.
     */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public String getStartDate1() {
        return startDate1;
    }

    public void setStartDate1(String startDate1) {
        this.startDate1 = startDate1;
    }

    public String getEndDate1() {
        return endDate1;
    }

    public void setEndDate1(String endDate1) {
        this.endDate1 = endDate1;
    }
}
