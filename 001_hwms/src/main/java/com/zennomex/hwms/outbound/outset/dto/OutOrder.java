package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hap.system.dto.BaseDTO;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Each instance is one row of ord_out_order. The class extends BaseDTO and carries its inherited
 * members as well.
 */
@Table(name = "ord_out_order")
public class OutOrder extends BaseDTO {
    /**
     * billId is the key, filled by the IDENTITY generator on insert, so it stays null until the
     * row is saved.
     */
    @Id
    @GeneratedValue(generator = "IDENTITY")
    private Long billId;

    /**
     * When used as a query condition, billCode is matched with LIKE instead of equality. Any % or
     * _ in the value then acts as a wildcard.
     */
    @NotEmpty
    @Condition(operator = "LIKE")
    private String billCode;

    private String cancelEmp;

    private Date cancelDate;

    private String syncBillId;

    /**
     * weight is a primitive float, so it is 0.0 when never set and can never be null. A float
     * holds only about seven significant digits.
     */
    @NotNull
    private float weight;

    @NotNull
    private String sourceType;

    /**
     * Warehouse and owner references are kept as String ids. Their readable names are separate
     * transient fields.
     */
    @NotNull
    private String warehouseId;//仓库id
    /**
     * Transient name fields are not mapped to columns, so they are never inserted or updated.
     */
    @Transient
    private String warehouseName;

    @NotNull
    private String destWarehouseId;
    @Transient
    private String destWarehouseName;

    @NotNull
    private String ownerId;
    @Transient
    private String ownerName;

    @NotNull
    private String billType;

    private Date billDate;

    @NotNull
    private String businessType;

    /**
     * uploadFlag is a primitive int, so it reads 0 when never set and can never be null.
     */
    @NotNull
    private int uploadFlag;

    @NotNull
    private String sourceBillId;

    @NotNull
    private String origSystem;

    private String remark;

    @Transient
    public String getWarehouseName() {
        return warehouseName;
    }

    @Transient
    public String getDestWarehouseName() {
        return destWarehouseName;
    }

    @Transient
    public String getOwnerName() {
        return ownerName;
    }

    public void getRemark(String rmk) {
        remark = rmk;
    }

    public String setRemark() {
        return remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return the bill_id
     */
    public Long getBillId() {
        return billId;
    }

    /**
     * @param billId the bill_id to set
     */
    public void setBillId(Long billId) {
        this.billId = billId;
    }

    /**
     * @return the bill_code
     */
    public String getBillCode() {
        return billCode;
    }

    /**
     * @param billCode the bill_code to set
     */
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * @return the cancel_emp
     */
    public String getCancelEmp() {
        return cancelEmp;
    }

    /**
     * @param cancelEmp the cancel_emp to set
     */
    public void setCancelEmp(String cancelEmp) {
        this.cancelEmp = cancelEmp;
    }

    /**
     * @return the cancel_date
     */
    public Date getCancelDate() {
        return cancelDate;
    }

    /**
     * @param cancelDate the cancel_date to set
     */
    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    /**
     * @return the sync_bill_id
     */
    public String getSyncBillId() {
        return syncBillId;
    }

    /**
     * @param syncBillId the sync_bill_id to set
     */
    public void setSyncBillId(String syncBillId) {
        this.syncBillId = syncBillId;
    }

    /**
     * @return the weight
     */
    public float getWeight() {
        return weight;
    }

    /**
     * @param weight the weight to set
     */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * @return the source_type
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * @param sourceType the source_type to set
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @return the warehouse_id
     */
    public String getWarehouseId() {
        return warehouseId;
    }

    /**
     * @param warehouseId the warehouse_id to set
     */
    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * @return the dest_warehouse_id
     */
    public String getDestWarehouseId() {
        return destWarehouseId;
    }

    /**
     * @param destWarehouseId the dest_warehouse_id to set
     */
    public void setDestWarehouseId(String destWarehouseId) {
        this.destWarehouseId = destWarehouseId;
    }

    /**
     * @return the owner_id
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * @param ownerId the owner_id to set
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @return the bill_type
     */
    public String getBillType() {
        return billType;
    }

    /**
     * @param billType the bill_type to set
     */
    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * @return the bill_date
     */
    public Date getBillDate() {
        return billDate;
    }

    /**
     * @param billDate the bill_date to set
     */
    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    /**
     * @return the business_type
     */
    public String getBusinessType() {
        return businessType;
    }

    /**
     * @param businessType the business_type to set
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * @return the upload_flag
     */
    public int getUploadFlag() {
        return uploadFlag;
    }

    /**
     * @param uploadFlag the upload_flag to set
     */
    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    /**
     * @return the source_bill_id
     */
    public String getSourceBillId() {
        return sourceBillId;
    }

    /**
     * @param sourceBillId the source_bill_id to set
     */
    public void setSourceBillId(String sourceBillId) {
        this.sourceBillId = sourceBillId;
    }

    /**
     * @return the orig_system
     */
    public String getOrigSystem() {
        return origSystem;
    }

    /**
     * @param origSystem the orig_system to set
     */
    public void setOrigSystem(String origSystem) {
        this.origSystem = origSystem;
    }

}
