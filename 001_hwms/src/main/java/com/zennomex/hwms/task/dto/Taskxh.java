/*
 * Holds one row of the trm_taskxh table as a mutable bean with a getter and setter per field and
 * no other logic, and its setters store any value, including null. It repeats the id/code pairs
 * used for bills, company, unit, warehouse, owner, from/to location and Cid, goods and batch. It
 * carries only two quantities, qtyIn and qtyPick. sourceJhId is a plain Long with no mapping
 * annotation, so any link it holds to another record is kept only by the code that sets it.
 */
package com.zennomex.hwms.task.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "trm_taskxh")
public class Taskxh extends BaseDTO {

	/**
	 * The key stays null on a new object until it is set or generated.
	 */
	@Id
	@GeneratedValue
	private Long id;
	private Long wavBillId;
	private String wavBillCode;
	private Long orderBillId;
	private String orderBillCode;
	private String billType;
	private Long companyId;
	private String companyCode;
	private Long unitId;
	private String unitCode;
	private Long warehouseId;
	private String warehouseCode;
	private Long ownerId;
	private String ownerCode;
	private Long fromLocId;
	private String fromLocCode;
	private Long fromCidId;
	private String fromCidCode;
	private Long toLocId;
	private String toLocCode;
	private Long toCidId;
	private String toCidCode;
	private Long goodsId;
	private String sku;
	private Long batchId;
	private String batchCode;
	/**
	 * Both quantities are boxed Double and null when unset; unboxing null throws
	 * NullPointerException. Nothing checks how qtyPick relates to qtyIn.
	 */
	private Double qtyIn;
	private Double qtyPick;
	/**
	 * xhBy is a Long here but a String in Taskjh, so copying between them needs conversion. For
	 * example, Long.valueOf("42") gives 42L, while non-numeric text throws NumberFormatException.
	 */
	private Long xhBy;
	/**
	 * A mutable Date; the accessors pass the same instance in and out, so outside changes to it
	 * alter this record.
	 */
	private java.util.Date xhDate;
	private Long status;
	private String remark;
	/**
	 * Checked for null or "" only when a validator runs; the setter stores anything.
	 */
	@NotEmpty
	private String enabledFlag;
	/**
	 * Declared after enabledFlag, with getter-first accessors.
	 */
	private Long sourceJhId;

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setWavBillId(Long wavBillId) {
		this.wavBillId = wavBillId;
	}

	public Long getWavBillId() {
		return wavBillId;
	}

	public void setWavBillCode(String wavBillCode) {
		this.wavBillCode = wavBillCode;
	}

	public String getWavBillCode() {
		return wavBillCode;
	}

	public void setOrderBillId(Long orderBillId) {
		this.orderBillId = orderBillId;
	}

	public Long getOrderBillId() {
		return orderBillId;
	}

	public void setOrderBillCode(String orderBillCode) {
		this.orderBillCode = orderBillCode;
	}

	public String getOrderBillCode() {
		return orderBillCode;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillType() {
		return billType;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
	}

	public Long getUnitId() {
		return unitId;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getUnitCode() {
		return unitCode;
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

	public void setFromLocId(Long fromLocId) {
		this.fromLocId = fromLocId;
	}

	public Long getFromLocId() {
		return fromLocId;
	}

	public void setFromLocCode(String fromLocCode) {
		this.fromLocCode = fromLocCode;
	}

	public String getFromLocCode() {
		return fromLocCode;
	}

	public void setFromCidId(Long fromCidId) {
		this.fromCidId = fromCidId;
	}

	public Long getFromCidId() {
		return fromCidId;
	}

	public void setFromCidCode(String fromCidCode) {
		this.fromCidCode = fromCidCode;
	}

	public String getFromCidCode() {
		return fromCidCode;
	}

	public void setToLocId(Long toLocId) {
		this.toLocId = toLocId;
	}

	public Long getToLocId() {
		return toLocId;
	}

	public void setToLocCode(String toLocCode) {
		this.toLocCode = toLocCode;
	}

	public String getToLocCode() {
		return toLocCode;
	}

	public void setToCidId(Long toCidId) {
		this.toCidId = toCidId;
	}

	public Long getToCidId() {
		return toCidId;
	}

	public void setToCidCode(String toCidCode) {
		this.toCidCode = toCidCode;
	}

	public String getToCidCode() {
		return toCidCode;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}

	public Long getBatchId() {
		return batchId;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setQtyIn(Double qtyIn) {
		this.qtyIn = qtyIn;
	}

	public Double getQtyIn() {
		return qtyIn;
	}

	public void setQtyPick(Double qtyPick) {
		this.qtyPick = qtyPick;
	}

	public Double getQtyPick() {
		return qtyPick;
	}

	/**
	 * Accepts a Long user value, not the String form Taskjh uses.
	 */
	public void setXhBy(Long xhBy) {
		this.xhBy = xhBy;
	}

	public Long getXhBy() {
		return xhBy;
	}

	public void setXhDate(java.util.Date xhDate) {
		this.xhDate = xhDate;
	}

	public java.util.Date getXhDate() {
		return xhDate;
	}

	/**
	 * status is an unconstrained Long; its meaning is decided by callers.
	 */
	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getStatus() {
		return status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	public String getEnabledFlag() {
		return enabledFlag;
	}

	public Long getSourceJhId() {
		return sourceJhId;
	}

	/**
	 * Stores the Long as given; the class never checks that it matches an existing row.
	 */
	public void setSourceJhId(Long sourceJhId) {
		this.sourceJhId = sourceJhId;
	}

}
