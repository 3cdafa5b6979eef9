/*
 * Maps ord_outbound_ecom_order. The stored fields cover the bill's code, type and status; its
 * source; the company, warehouse, owner, customer, vendor and express it involves; the receiver's
 * contact and address; the audit and abolish stamps; and two Long flags. The @Transient fields
 * hold the lines, the serial orders, the menu and table names and a warehouse list, and the table
 * mapping writes none of them. The accessors store and return the same references, so lists,
 * arrays and dates are shared with callers.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * E-commerce order header; its lines are OutboundEcomOrderDetail.
 */
@ExtensionAttribute(disable = false)
@Table(name = "ord_outbound_ecom_order")
public class OutboundEcomOrder extends WMSDTO {

    /**
     * Text codes are stored as given, with no trimming, so " EC1" and "EC1" are different bill
     * codes.
     */
    private String billCode;

    private String billType;

    private String businessType;

    /**
     * status is free text at this level: any string is accepted, and no order of transitions is
     * checked here.
     */
    private String status;

    /**
     * sourceBillId is a Long and syncBillId is a String, so the two ids cannot be compared
     * directly. A text id such as "0012" keeps its leading zeros.
     */
    private Long sourceBillId;

    private String sourceType;

    private String syncBillId;

    /**
     * Each reference from here on is an id and code pair, and the two are set independently.
     * setCompanyId(7L) leaves companyCode unchanged, so callers must set both to keep them in
     * step.
     */
    private Long companyId;

    private String companyCode;

    private Long unitId;

    private String unitCode;

    /**
     * Compare boxed ids with equals. == on two Long objects holding 500 can be false, because
     * Long.valueOf caches only -128 to 127.
     */
    private Long warehouseId;

    private String warehouseCode;

    private Long ownerId;

    private String ownerCode;

    private Long customerId;

    /**
     * customerId/customerCode and vendorId/vendorCode can both be set on one order. Nothing here
     * requires either pair to be present.
     */
    private String customerCode;

    private Long vendorId;

    private String vendorCode;

    /**
     * expressId, expressCode and shippingWay are three independent fields; none is derived from
     * the others.
     */
    private Long expressId;

    private String expressCode;

    private String shippingWay;

    /**
     * The receiver's contact fields are plain strings with no format check here. Mobile and phone
     * are kept apart, so one may be null while the other is set.
     */
    private String receiverName;

    private String receiverMobile;

    private String receiverPhone;

    private String receiverEmail;

    private String receiverZip;

    private String receiverAddress;

    /**
     * Region fields come as code and name pairs, from country down to district. receiverAddress is
     * a separate free-text field and is not built from them here.
     */
    private String countryCode;

    private String country;

    private String provinceCode;

    private String province;

    private String cityCode;

    private String city;

    private String districtCode;

    private String district;

    /**
     * auditBy goes with auditDate and abolishBy with abolishDate, but each is stored
     * independently: setting a date does not fill its user, and setting a user does not fill its
     * date.
     */
    private String auditBy;

    /**
     * java.util.Date is mutable and the getter returns the stored object, so calling setTime on it
     * changes this order.
     */
    private Date auditDate;

    private String abolishBy;

    private Date abolishDate;

    /**
     * wavFlag and uploadflag are Long, so null is possible as well as any number, and unboxing a
     * null into a long throws NullPointerException.
     */
    private Long wavFlag;

    private Long uploadflag;

    /**
     * Not a column, so the header's table mapping writes neither details nor serialOrderList. The
     * setter keeps the caller's list object itself, so later adds or removes on that list show
     * through getDetails.
     */
    @Transient
    private List<OutboundEcomOrderDetail> details;

    @Transient
    private List<SerialOrder> serialOrderList;

    @Transient
    private Long menuID;

    @Transient
    private String menuCode;

    @Transient
    private String menuName;

    @Transient
    private String tableName;

    /**
     * The array reference is kept, not copied, so changing an element after
     * setPermissionsWarehouse also changes what getPermissionsWarehouse returns.
     */
    @Transient
    private Long[] permissionsWarehouse;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getSourceBillId() {
        return sourceBillId;
    }

    public void setSourceBillId(Long sourceBillId) {
        this.sourceBillId = sourceBillId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSyncBillId() {
        return syncBillId;
    }

    public void setSyncBillId(String syncBillId) {
        this.syncBillId = syncBillId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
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

    public Long getExpressId() {
        return expressId;
    }

    public void setExpressId(Long expressId) {
        this.expressId = expressId;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(String shippingWay) {
        this.shippingWay = shippingWay;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getReceiverZip() {
        return receiverZip;
    }

    public void setReceiverZip(String receiverZip) {
        this.receiverZip = receiverZip;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAuditBy() {
        return auditBy;
    }

    public void setAuditBy(String auditBy) {
        this.auditBy = auditBy;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public String getAbolishBy() {
        return abolishBy;
    }

    public void setAbolishBy(String abolishBy) {
        this.abolishBy = abolishBy;
    }

    public Date getAbolishDate() {
        return abolishDate;
    }

    public void setAbolishDate(Date abolishDate) {
        this.abolishDate = abolishDate;
    }

    public Long getWavFlag() {
        return wavFlag;
    }

    public void setWavFlag(Long wavFlag) {
        this.wavFlag = wavFlag;
    }

    public Long getUploadflag() {
        return uploadflag;
    }

    public void setUploadflag(Long uploadflag) {
        this.uploadflag = uploadflag;
    }

    public List<OutboundEcomOrderDetail> getDetails() {
        return details;
    }

    /**
     * A null list is accepted and returned as null rather than as an empty list, so callers that
     * iterate getDetails must check for null.
     */
    public void setDetails(List<OutboundEcomOrderDetail> details) {
        this.details = details;
    }

    public List<SerialOrder> getSerialOrderList() {
        return serialOrderList;
    }

    public void setSerialOrderList(List<SerialOrder> serialOrderList) {
        this.serialOrderList = serialOrderList;
    }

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

    public Long[] getPermissionsWarehouse() {
        return permissionsWarehouse;
    }

    public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
        this.permissionsWarehouse = permissionsWarehouse;
    }
}
