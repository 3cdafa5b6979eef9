/*
 * Holds one row of the age report and also serves as its query argument: AgereportMapper.queryAll
 * and getAllDate take an Agereport, queryAll returns a list of them, and the service passes the
 * caller's instance straight through. Every field is a nullable wrapper or String with a plain
 * getter and setter that does no checking, so an unset field stays null. It extends WMSDTO, so any
 * state that class defines travels with each instance too.
 */
package com.zennomex.hwms.ureport.Agereport.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

public class Agereport extends WMSDTO {

	/**
	 * Identifiers sit beside their codes (warehouseId and warehouseCode, ownerId and ownerCode,
	 * locationId and locationCode, goodsId and sku, batchId and batchCode); nothing here ties each
	 * pair together, so setting one leaves its partner unchanged.
	 */
	private Long id;
	private Long warehouseId;
	private String warehouseCode;
	private Long ownerId;
	private String ownerCode;
    private Long locationId;
	private String locationCode;
	/**
	 * qty is a Long and stays null until set, so code that unboxes it into a long must check for
	 * null first.
	 */
	private Long qty;
	private Long goodsId;
    private String unit;
	private String sku;
	private Long batchId;
	private String batchCode;
	private String goodsName;
	private String whareaName;
	private String whareaCode;
	/**
	 * The four sum quantities are Strings, unlike qty, so any arithmetic on them needs parsing
	 * first; null or empty values pass through unchanged.
	 */
	private String onesumqty;
	private String twosumqty;
	private String threesumqty;
	private String foursumqty;
	private String packageSpec;
	/**
	 * ageDay, ageDayFrom and ageDayTo are also Strings, and no conversion or check that From comes
	 * before To happens in this class, so whatever is set is what the mapper receives.
	 */
	private String ageDay;
	private String ageDayFrom;
	private String ageDayTo;
	private String sapWharea;
	/**
	 * invalidDays and occupyLocNum are Longs and, like the other wrappers, remain null until a
	 * setter is called.
	 */
	private Long invalidDays;
	private Long occupyLocNum;
	private String syncWordStock;

	
	/**
	 * The accessors below store and return the field reference as given; Strings and Longs are
	 * immutable, so returning them shares no mutable state.
	 */
	public String getSyncWordStock() {
		return syncWordStock;
	}

	public void setSyncWordStock(String syncWordStock) {
		this.syncWordStock = syncWordStock;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}


	public String getWhareaName() {
		return whareaName;
	}


	public void setWhareaName(String whareaName) {
		this.whareaName = whareaName;
	}


	public String getWhareaCode() {
		return whareaCode;
	}


	public void setWhareaCode(String whareaCode) {
		this.whareaCode = whareaCode;
	}


	public String getOnesumqty() {
		return onesumqty;
	}


	public void setOnesumqty(String onesumqty) {
		this.onesumqty = onesumqty;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}


	public String getTwosumqty() {
		return twosumqty;
	}


	public void setTwosumqty(String twosumqty) {
		this.twosumqty = twosumqty;
	}


	public String getThreesumqty() {
		return threesumqty;
	}


	public void setThreesumqty(String threesumqty) {
		this.threesumqty = threesumqty;
	}


	public String getFoursumqty() {
		return foursumqty;
	}


	public void setFoursumqty(String foursumqty) {
		this.foursumqty = foursumqty;
	}


	public String getPackageSpec() {
		return packageSpec;
	}


	public void setPackageSpec(String packageSpec) {
		this.packageSpec = packageSpec;
	}


	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public Long getWarehouseId() {
		return this.warehouseId;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseCode() {
		return this.warehouseCode;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public Long getOwnerId() {
		return this.ownerId;
	}

	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}

	public String getOwnerCode() {
		return this.ownerCode;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Long getLocationId() {
		return this.locationId;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationCode() {
		return this.locationCode;
	}

	public void setQty(Long qty) {
		this.qty = qty;
	}

	public Long getQty() {
		return this.qty;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Long getGoodsId() {
		return this.goodsId;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return this.sku;
	}

	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}

	public Long getBatchId() {
		return this.batchId;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public String getBatchCode() {
		return this.batchCode;
	}

	public String getAgeDay() {
		return ageDay;
	}

	public void setAgeDay(String ageDay) {
		this.ageDay = ageDay;
	}

	public String getAgeDayFrom() {
		return ageDayFrom;
	}

	public void setAgeDayFrom(String ageDayFrom) {
		this.ageDayFrom = ageDayFrom;
	}

	public String getAgeDayTo() {
		return ageDayTo;
	}

	public void setAgeDayTo(String ageDayTo) {
		this.ageDayTo = ageDayTo;
	}

	public String getSapWharea() {
		return sapWharea;
	}

	public void setSapWharea(String sapWharea) {
		this.sapWharea = sapWharea;
	}

	public Long getInvalidDays() {
		return invalidDays;
	}

	public void setInvalidDays(Long invalidDays) {
		this.invalidDays = invalidDays;
	}

	public Long getOccupyLocNum() {
		return occupyLocNum;
	}

	public void setOccupyLocNum(Long occupyLocNum) {
		this.occupyLocNum = occupyLocNum;
	}
}
