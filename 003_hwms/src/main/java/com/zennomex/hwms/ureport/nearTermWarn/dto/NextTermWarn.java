/*
 * Holds one row of the near-term warning and next-inspection warning reports; the same type is the
 * argument the mapper statements read their filter values from. Every field is marked @Transient,
 * so none is mapped as a table column, and each field stays null until a setter fills it.
 */
package com.zennomex.hwms.ureport.nearTermWarn.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;

import javax.persistence.Transient;

/**
 * Declares no constructor, so a new instance starts with every field here null until a setter
 * fills it.
 */
public class NextTermWarn extends WMSDTO{
	@Transient
	private String sku;
	@Transient
	private String goodsName;
	@Transient
	private String unit;
	/**
	 * Quantity and amount are Double, so fractional values are kept and null can stand for no
	 * value.
	 */
	@Transient
    private Double qty;
	@Transient
    private String batchCode;
	@Transient
    private Date expireDate;
	@Transient
    private Date nextInspectionDate;
	/**
	 * Wrapper Long rather than long, so an unset day count is null instead of zero.
	 */
	@Transient
    private Long invalidDays;
	/**
	 * invalidDaysFm and invalidDaysTo are separate fields from invalidDays and are set
	 * independently of it.
	 */
	@Transient
    private Long invalidDaysFm;
	@Transient
    private Long invalidDaysTo;
	/**
	 * Free-text condition stored exactly as given; nothing in this class parses or checks it.
	 */
	@Transient
	private String queryCondition;
	@Transient
	private Double amount;
	@Transient
	private Long warehouseId;
	@Transient
	private String warehouseCode;
	@Transient
	private Long whareaId;
	@Transient
	private String whareaCode;
	@Transient
	private String employeeName;
	@Transient
	private String departmentName;

	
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

	public Double getQty() {
		return qty;
	}

	public void setQty(Double qty) {
		this.qty = qty;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public Long getInvalidDays() {
		return invalidDays;
	}

	public void setInvalidDays(Long invalidDays) {
		this.invalidDays = invalidDays;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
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

	public Long getWhareaId() {
		return whareaId;
	}

	public void setWhareaId(Long whareaId) {
		this.whareaId = whareaId;
	}

	public String getWhareaCode() {
		return whareaCode;
	}

	public void setWhareaCode(String whareaCode) {
		this.whareaCode = whareaCode;
	}

	public Long getInvalidDaysFm() {
		return invalidDaysFm;
	}

	public void setInvalidDaysFm(Long invalidDaysFm) {
		this.invalidDaysFm = invalidDaysFm;
	}

	public Long getInvalidDaysTo() {
		return invalidDaysTo;
	}

	public void setInvalidDaysTo(Long invalidDaysTo) {
		this.invalidDaysTo = invalidDaysTo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Date getNextInspectionDate() {
		return nextInspectionDate;
	}

	public void setNextInspectionDate(Date nextInspectionDate) {
		this.nextInspectionDate = nextInspectionDate;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

}
