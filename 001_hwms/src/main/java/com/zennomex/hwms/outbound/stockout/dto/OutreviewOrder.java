/*
 * Describes one record of the ord_outreview_order table: a bill with its company, owner unit,
 * warehouse, customer, vendor, linked source, task and outbound bills, totals, status, and audit,
 * abolish and charge stamps. Beside the stored columns it carries transient data that is not
 * mapped to this table: display names, a list of OutreviewOrderDetail rows, a list of SerialOrder
 * entries, and single batch, sku and qty values. Four transient menu fields start each instance
 * with fixed defaults. All accessors are plain field reads and writes; the only declared check is
 * the @NotEmpty on enabledFlag.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = false)
@Table(name = "ord_outreview_order")
public class OutreviewOrder extends WMSDTO{

    /**
     * Each new instance starts with this menu ID, boxed through new Long. Because the field is
     * transient it is never stored, and setMenuID replaces the value for that one instance only.
     */
    @Transient
    private Long menuID=new Long(10136);

    /**
     * The accessors come before the field declarations; Java binds them by name, so this ordering
     * changes nothing.
     */
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setSyncBillId(String syncBillId) {
        this.syncBillId = syncBillId;
    }

    public String getSyncBillId() {
        return syncBillId;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    /**
     * ownerId is a Long here, while OutboundOutDetail keeps its ownerId as a String, so copying
     * owner IDs between the two needs a conversion.
     */
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOrigBillId(Long origBillId) {
        this.origBillId = origBillId;
    }

    public Long getOrigBillId() {
        return origBillId;
    }

    public void setOrigBillCode(String origBillCode) {
        this.origBillCode = origBillCode;
    }

    public String getOrigBillCode() {
        return origBillCode;
    }

    public void setTaskBillId(Long taskBillId) {
        this.taskBillId = taskBillId;
    }

    public Long getTaskBillId() {
        return taskBillId;
    }

    /**
     * These accessor names follow the field taskBillCodde exactly as spelled, so any binding by
     * property name must use that spelling.
     */
    public void setTaskBillCodde(String taskBillCodde) {
        this.taskBillCodde = taskBillCodde;
    }

    public String getTaskBillCodde() {
        return taskBillCodde;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setOutBillId(Long outBillId) {
        this.outBillId = outBillId;
    }

    public Long getOutBillId() {
        return outBillId;
    }

    public void setOutBillCode(String outBillCode) {
        this.outBillCode = outBillCode;
    }

    public String getOutBillCode() {
        return outBillCode;
    }

    /**
     * Weight, gross weight, volume and box count are Long fields, so only whole numbers fit and
     * any fraction must be handled by the caller.
     */
    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public Long getWeight() {
        return weight;
    }

    public void setGrossweight(Long grossweight) {
        this.grossweight = grossweight;
    }

    public Long getGrossweight() {
        return grossweight;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public Long getVolume() {
        return volume;
    }

    public void setBoxnum(Long boxnum) {
        this.boxnum = boxnum;
    }

    public Long getBoxnum() {
        return boxnum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * uploadfalg is a Long flag with no range enforced here, so any value, null included, is
     * accepted.
     */
    public void setUploadfalg(Long uploadfalg) {
        this.uploadfalg = uploadfalg;
    }

    public Long getUploadfalg() {
        return uploadfalg;
    }

    /**
     * The audit, abolish and charge stamps are each a stored user ID plus a date, with the user's
     * name held separately in a transient field such as auditName. Setting the ID does not fill in
     * the name.
     */
    public void setAuditBy(Long auditBy) {
        this.auditBy = auditBy;
    }

    public Long getAuditBy() {
        return auditBy;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAbolishBy(Long abolishBy) {
        this.abolishBy = abolishBy;
    }

    public Long getAbolishBy() {
        return abolishBy;
    }

    public void setAbolishDate(Date abolishDate) {
        this.abolishDate = abolishDate;
    }

    public Date getAbolishDate() {
        return abolishDate;
    }

    public void setChargeBy(Long chargeBy) {
        this.chargeBy = chargeBy;
    }

    public Long getChargeBy() {
        return chargeBy;
    }

    public void setChargeDate(Date chargeDate) {
        this.chargeDate = chargeDate;
    }

    public Date getChargeDate() {
        return chargeDate;
    }

    /**
     * Overrides the superclass remark accessors, so reads and writes use this class's own remark
     * field.
     */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * The four menu accessors read and write transient per-instance defaults. Changing one affects
     * neither other instances nor the stored row.
     */
    public Long getMenuID() {
        return menuID;
    }

    public void setMenuID(Long menuID) {
        this.menuID = menuID;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Transient
    private String menuCode="OUTREVIEW_ORDER";

    @Transient
    private String menuName="出庫複核";

    @Transient
    private String tableName="ORD_OUTREVIEW_ORDER";
    //出库单号                                                                    
    private String billCode;
    //公司                                                                      
    private Long companyId;
    private String companyCode;
    //货主单位                                                                    
    private Long unitId;
    private String unitCode;
    //仓库                                                                      
    private Long warehouseId;
    private String warehouseCode;
    //同步号
    private String syncBillId;
    //单据类型
    private String billType;
    //单据日期
    private Date billDate;
    //业务类型
    private String businessType;
    //货主                                                                      
    private Long ownerId;
    private String ownerCode;
    //来源单据ID
    private Long origBillId;
    //来源单据编号
    private String origBillCode;
    //taskbillID
    private Long taskBillId;
    //taskbillcode
    private String taskBillCodde;
    //接收方id
    private Long customerId;
    private String customerCode;
    //供应商id
    private Long vendorId;
    private String vendorCode;
    //出库ID
    private Long outBillId;
    //出库编号
    private String outBillCode;
    //标准重量
    private Long weight;
    //毛重
    private Long grossweight;
    //体积
    private Long volume;
    //箱数
    private Long boxnum;
    //单据状态
    private String status;
    //上传标志
    private Long uploadfalg;
    //审核人                                                                     
    private Long auditBy;
    //审核日期                                                                    
    private Date auditDate;
    //作废人                                                                     
    private Long abolishBy;
    //作废日期                                                                    
    private Date abolishDate;
    //锁定人                                                                     
    private Long chargeBy;
    //锁定日期                                                                    
    private Date chargeDate;
    //备注                                                                      
    private String remark;
    //创建用户                                                                    
    @Transient
    private Long createdBy;
    //创建用户名
    @Transient
    private String createdName;
    //创建日期                                                                                                                                                                                 
    @Transient
    private Date creationDate;
    //是否有效                          
    @NotEmpty
    private String enabledFlag;
    /**
     * The company, unit, warehouse, owner, customer, vendor, audit, abolish and charge names are
     * transient and stay null unless a caller fills them after loading.
     */
    @Transient
    private String companyName;
    @Transient
    private String unitName;
    @Transient
    private String warehouseName;
    @Transient
    private String ownerName;
    @Transient
    private String customerName;
    @Transient
    private String vendorName;
    @Transient
    private String auditName;
    @Transient
    private String abolishName;
    @Transient
    private String chargeName;
    @Transient
    private String containerCode;
    /**
     * The detail and serial lists are stored by reference through their setters, so the caller and
     * this object share one list. Neither list is part of this table.
     */
    @Transient
    private List<OutreviewOrderDetail> outreviewOrderDetailList;
    @Transient
    private List<SerialOrder> serialOrderList;
    @Transient
    private String batchCode;
    /**
     * qty is a String here, unlike the Double quantities of OutboundOutDetail, so arithmetic on it
     * needs parsing. Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    @Transient
    private String qty;
    @Transient
    private String sku;

    public List<OutreviewOrderDetail> getOutreviewOrderDetailList() {
        return outreviewOrderDetailList;
    }

    public void setOutreviewOrderDetailList(List<OutreviewOrderDetail> outreviewOrderDetailList) {
        this.outreviewOrderDetailList = outreviewOrderDetailList;
    }

    public List<SerialOrder> getSerialOrderList() {
        return serialOrderList;
    }

    public void setSerialOrderList(List<SerialOrder> serialOrderList) {
        this.serialOrderList = serialOrderList;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getAbolishName() {
        return abolishName;
    }

    public void setAbolishName(String abolishName) {
        this.abolishName = abolishName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }
    /**
     * Overrides the superclass creator accessors with a transient field of this class.
     * getCreatedBy therefore returns only what was set through this setter on this object, and the
     * value is not written as a column of this table.
     */
    @Override
    public Long getCreatedBy() {
        return createdBy;
    }

    @Override
    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    /**
     * creationDate is handled the same way as createdBy: a transient field of this class backs
     * both overrides, so the date is neither read from nor written to this table by these
     * accessors.
     */
    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
