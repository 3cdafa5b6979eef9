/*
 * Represents the header row of a stock transfer bill on table wrm_stockdb, extending WMSDTO, with
 * source and destination sides for company, unit, warehouse, owner and warehouse area, plus who
 * and when for the audit, accept and abolish steps. Bean Validation constraints require the source
 * company, unit, warehouse and owner ids and codes. Fields marked @Transient, such as the detail
 * lines, serial orders, display names, menu metadata and warehouse permission ids, are not columns
 * and travel only with the object, several of them dropped from JSON when null. The accessors only
 * store or return fields; nothing is computed or checked here.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "wrm_stockdb")
public class WrmStockdbOrder extends WMSDTO{
	@Transient
	private Long menuID = new Long(10089);
	@Transient
	private String menuCode = "STOCKDBORDER";
	@Transient
	private String menuName = "库存调拨";
	@Transient
	private String tableName= "WRM_STOCKDB";
	private String billCode;
	private String billType;
	private String syncbillId;
	private Long origBillId;
	private String origBillCode;
	private String origType;
	private String businessType;
	/**
	 * status is a Long here, unlike the String status of OutreviewOrderDetail.
	 */
	private Long status;
	
	@NotNull
	private Long companyId;
	@NotEmpty
	private String companyCode;
	@NotNull
	private Long unitId;
	@NotEmpty
	private String unitCode;
	@NotNull
	private Long warehouseId;
	@NotEmpty
	private String warehouseCode;
	@NotNull
	private Long ownerId;
	@NotEmpty
	private String ownerCode;
    
	/**
	 * The from/to warehouse area ids and codes are optional: unlike the source warehouse they
	 * carry no validation constraint.
	 */
	private Long fromWhareaId;
	private String fromWhareaCode;
	private Long toWhareaId;
	private String toWhareaCode;
	
	/**
	 * With NON_NULL, Jackson leaves this transient name out of serialized JSON when it is null
	 * instead of writing null.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL) 
	@Transient
	@Column
    private String fromWhareaName;
	@JsonInclude(JsonInclude.Include.NON_NULL) 
	@Transient
	@Column
	private String toWhareaName;
	@JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    private String fromAreaName;

	/**
	 * Only a source-side area is kept; there is no destination counterpart to fromAreaId.
	 */
	private Long fromAreaId;
	private String fromAreaCode;
  	private Long expRuleId;
	private String expRuleCode;
	private Long batchCount;
	private Date billDate;
	/**
	 * weight, grossweight and volume are Double and boxnum is Integer, while OutreviewOrderDetail
	 * keeps these measures as Long.
	 */
	private Double weight;
	private Double grossweight;
	private Double volume;
	private Integer boxnum;
	private Long uploadflag;
    
	 /**
	  * auditBy/auditDate, acceptBy/acceptDate and abolishBy/abolishDate record who acted and when
	  * for each step; the matching name fields are transient display values.
	  */
	 private String auditBy;
	 private Date auditDate;
	 
	 private Long toCompanyId;
	 private String toCompanyCode;
	 /**
	  * permissionsWarehouse is transient and omitted from JSON when null; the getter returns the
	  * array itself, not a copy, so changes made through it show up on this object.
	  */
	 @JsonInclude(JsonInclude.Include.NON_NULL)
	 @Transient
	 @Column
	 private Long[] permissionsWarehouse;	//登录用户所有仓库权限ID
	 
	 @Transient
	 private String auditName;
	 @Transient
	 private String acceptName;
	 @Transient
	 private String abolishName;
	 @Transient
	 private String createdName;
	 /**
	  * pickingNumber and inventoryQuantity are transient figures attached by callers; nothing here
	  * relates them to the stored status or the detail lines.
	  */
	 @Transient
	 private Long pickingNumber;
	 @Transient
	 private Long inventoryQuantity;
	 /**
	  * goodsName here and goodsname further down are two separate transient fields that differ
	  * only in letter case, each with its own accessors.
	  */
	 @Transient
	 private String goodsName;
    
	public Long getToCompanyId() {
		return toCompanyId;
	}

	public void setToCompanyId(Long toCompanyId) {
		this.toCompanyId = toCompanyId;
	}

	public String getToCompanyCode() {
		return toCompanyCode;
	}

	public void setToCompanyCode(String toCompanyCode) {
		this.toCompanyCode = toCompanyCode;
	}

	/**
	 * toUnitId and toUnitCode are declared after these accessors; field order has no effect in
	 * Java, and both remain persisted columns.
	 */
	public Long getToUnitId() {
		return toUnitId;
	}

	public void setToUnitId(Long toUnitId) {
		this.toUnitId = toUnitId;
	}

	public String getToUnitCode() {
		return toUnitCode;
	}

	public void setToUnitCode(String toUnitCode) {
		this.toUnitCode = toUnitCode;
	}

	private Long toUnitId;
	private String toUnitCode;
	
	@Transient
	private String toCompanyName;
	@Transient
	private String toUnitName;
	 
	private String acceptBy;
	private Date acceptDate;
	 
	private String abolishBy;
	private Date abolishDate;
	/**
	 * endDate is transient, so it never reaches the table and is only available on the object that
	 * received it.
	 */
	@Transient
	private Date endDate;
	@Transient
	private List<WrmStockdbOrderDetail> stockDBOrderDetailList;
	
	/**
	 * serialOrderList is transient and left out of JSON when null.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL) 
    @Transient
    @Column
	private List<SerialOrder> serialOrderList;
    @Transient
	private String sku;
	@Transient
	private String goodsname;
	
	private Long toOwnerId;
	private String toOwnerCode;
	@Transient
	private String toOwnerName;
	
	private Long toWarehouseId;
	private String toWarehouseCode;
	@Transient
	private String toWarehouseName;
	
	/**
	 * isPrintpack and isPrintsended are stored Long values with no default, so they are null until
	 * set.
	 */
	private Long isPrintpack;
	
	private Long isPrintsended;

	public String getToCompanyName() {
		return toCompanyName;
	}

	public void setToCompanyName(String toCompanyName) {
		this.toCompanyName = toCompanyName;
	}

	public String getToUnitName() {
		return toUnitName;
	}

	public void setToUnitName(String toUnitName) {
		this.toUnitName = toUnitName;
	}

	public Long getToWarehouseId() {
		return toWarehouseId;
	}

	public String getToWarehouseCode() {
		return toWarehouseCode;
	}

	public void setToWarehouseId(Long toWarehouseId) {
		this.toWarehouseId = toWarehouseId;
	}

	public void setToWarehouseCode(String toWarehouseCode) {
		this.toWarehouseCode = toWarehouseCode;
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

	public String getAcceptBy() {
		return acceptBy;
	}

	public void setAcceptBy(String acceptBy) {
		this.acceptBy = acceptBy;
	}

	public Date getAcceptDate() {
		return acceptDate;
	}

	public void setAcceptDate(Date acceptDate) {
		this.acceptDate = acceptDate;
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

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * The list getters return the stored list itself, or null if none was set, so callers must
	 * handle null and share any changes they make.
	 */
	public List<SerialOrder> getSerialOrderList() {
		return serialOrderList;
	}

	public void setSerialOrderList(List<SerialOrder> serialOrderList) {
		this.serialOrderList = serialOrderList;
	}

	public void setBillCode(String billCode){
		this.billCode = billCode;
	}
    public String getBillCode(){
		return billCode;
	}
    public void setBillType(String billType){
		this.billType = billType;
	}
    public String getBillType(){
		return billType;
	}
	
    public void setOrigBillId(Long origBillId){
		this.origBillId = origBillId;
	}
    public Long getOrigBillId(){
		return origBillId;
	}
    public void setOrigBillCode(String origBillCode){
		this.origBillCode = origBillCode;
	}
    public String getOrigBillCode(){
		return origBillCode;
	}
    public void setOrigType(String origType){
		this.origType = origType;
	}
    public String getOrigType(){
		return origType;
	}
    
    /**
     * setStatus accepts any Long; no transition between statuses is checked here.
     */
    public void setStatus(Long status){
		this.status = status;
	}
    public Long getStatus(){
		return status;
	}
    public void setCompanyId(Long companyId){
		this.companyId = companyId;
	}
    public Long getCompanyId(){
		return companyId;
	}
    public void setCompanyCode(String companyCode){
		this.companyCode = companyCode;
	}
    public String getCompanyCode(){
		return companyCode;
	}
    public void setUnitId(Long unitId){
		this.unitId = unitId;
	}
    public Long getUnitId(){
		return unitId;
	}
    public void setUnitCode(String unitCode){
		this.unitCode = unitCode;
	}
    public String getUnitCode(){
		return unitCode;
	}
    public void setWarehouseId(Long warehouseId){
		this.warehouseId = warehouseId;
	}
    public Long getWarehouseId(){
		return warehouseId;
	}
    public void setWarehouseCode(String warehouseCode){
		this.warehouseCode = warehouseCode;
	}
    public String getWarehouseCode(){
		return warehouseCode;
	}
    public void setOwnerId(Long ownerId){
		this.ownerId = ownerId;
	}
    public Long getOwnerId(){
		return ownerId;
	}
    public void setOwnerCode(String ownerCode){
		this.ownerCode = ownerCode;
	}
    public String getOwnerCode(){
		return ownerCode;
	}
    public void setFromWhareaId(Long fromWhareaId){
		this.fromWhareaId = fromWhareaId;
	}
    public Long getFromWhareaId(){
		return fromWhareaId;
	}
    public void setFromWhareaCode(String fromWhareaCode){
		this.fromWhareaCode = fromWhareaCode;
	}
    public String getFromWhareaCode(){
		return fromWhareaCode;
	}
    public void setToWhareaId(Long toWhareaId){
		this.toWhareaId = toWhareaId;
	}
    public Long getToWhareaId(){
		return toWhareaId;
	}
    public void setToWhareaCode(String toWhareaCode){
		this.toWhareaCode = toWhareaCode;
	}
    public String getToWhareaCode(){
		return toWhareaCode;
	}
    public void setFromAreaId(Long fromAreaId){
		this.fromAreaId = fromAreaId;
	}
    public Long getFromAreaId(){
		return fromAreaId;
	}
    public void setFromAreaCode(String fromAreaCode){
		this.fromAreaCode = fromAreaCode;
	}
    public String getFromAreaCode(){
		return fromAreaCode;
	}
    public void setExpRuleId(Long expRuleId){
		this.expRuleId = expRuleId;
	}
    public Long getExpRuleId(){
		return expRuleId;
	}
    public void setExpRuleCode(String expRuleCode){
		this.expRuleCode = expRuleCode;
	}
    public String getExpRuleCode(){
		return expRuleCode;
	}
    public void setBatchCount(Long batchCount){
		this.batchCount = batchCount;
	}
    public Long getBatchCount(){
		return batchCount;
	}
    public void setBillDate(Date billDate){
		this.billDate = billDate;
	}
    public Date getBillDate(){
		return billDate;
	}
    /**
     * These accessors pass the Double and Integer values through unchanged, including null.
     */
    public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getGrossweight() {
		return grossweight;
	}

	public void setGrossweight(Double grossweight) {
		this.grossweight = grossweight;
	}

	public Double getVolume() {
		return volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public Integer getBoxnum() {
		return boxnum;
	}

	public void setBoxnum(Integer boxnum) {
		this.boxnum = boxnum;
	}

	public void setUploadflag(Long uploadflag){
		this.uploadflag = uploadflag;
	}
    public Long getUploadflag(){
		return uploadflag;
	}

	public String getToWarehouseName() {
		return toWarehouseName;
	}

	public void setToWarehouseName(String toWarehouseName) {
		this.toWarehouseName = toWarehouseName;
	}

	public String getFromWhareaName() {
		return fromWhareaName;
	}

	public void setFromWhareaName(String fromWhareaName) {
		this.fromWhareaName = fromWhareaName;
	}

	public String getToWhareaName() {
		return toWhareaName;
	}

	public void setToWhareaName(String toWhareaName) {
		this.toWhareaName = toWhareaName;
	}

	public String getFromAreaName() {
		return fromAreaName;
	}

	public void setFromAreaName(String fromAreaName) {
		this.fromAreaName = fromAreaName;
	}

	public String getSyncbillId() {
		return syncbillId;
	}

	public void setSyncbillId(String syncbillId) {
		this.syncbillId = syncbillId;
	}

	/**
	 * Returns the same detail list given to setStockDBOrderDetailList, not a copy.
	 */
	public List<WrmStockdbOrderDetail> getStockDBOrderDetailList() {
		return stockDBOrderDetailList;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public Long getToOwnerId() {
		return toOwnerId;
	}

	public void setToOwnerId(Long toOwnerId) {
		this.toOwnerId = toOwnerId;
	}

	public String getToOwnerCode() {
		return toOwnerCode;
	}

	public void setToOwnerCode(String toOwnerCode) {
		this.toOwnerCode = toOwnerCode;
	}

	public String getToOwnerName() {
		return toOwnerName;
	}

	public void setToOwnerName(String toOwnerName) {
		this.toOwnerName = toOwnerName;
	}

	public void setStockDBOrderDetailList(
			List<WrmStockdbOrderDetail> stockDBOrderDetailList) {
		this.stockDBOrderDetailList = stockDBOrderDetailList;
	}

	public Long[] getPermissionsWarehouse() {
		return permissionsWarehouse;
	}

	public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
		this.permissionsWarehouse = permissionsWarehouse;
	}

	/**
	 * getMenuID returns the preset value unless setMenuID replaced it on this instance.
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

	public Long getIsPrintpack() {
		return isPrintpack;
	}

	public void setIsPrintpack(Long isPrintpack) {
		this.isPrintpack = isPrintpack;
	}

	public Long getIsPrintsended() {
		return isPrintsended;
	}

	public void setIsPrintsended(Long isPrintsended) {
		this.isPrintsended = isPrintsended;
	}
    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


	@Override
	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getAuditName() {
		return auditName;
	}

	public void setAuditName(String auditName) {
		this.auditName = auditName;
	}

	public String getAcceptName() {
		return acceptName;
	}

	public void setAcceptName(String acceptName) {
		this.acceptName = acceptName;
	}

	public String getAbolishName() {
		return abolishName;
	}

	public void setAbolishName(String abolishName) {
		this.abolishName = abolishName;
	}

	public String getCreatedName() {
		return createdName;
	}

	public void setCreatedName(String createdName) {
		this.createdName = createdName;
	}

	/**
	 * Both figures are boxed Long, so null means not supplied.
	 */
	public Long getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(Long pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	public Long getInventoryQuantity() {
		return inventoryQuantity;
	}

	public void setInventoryQuantity(Long inventoryQuantity) {
		this.inventoryQuantity = inventoryQuantity;
	}

	/**
	 * getGoodsName reads the separate goodsName field and is unaffected by setGoodsname.
	 */
	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
}
