/*
 * Holds one row of the stock-in-transit report: goods identity and batch, warehouse area, target
 * warehouse, customer, and the outbound, inbound and in-transit quantities. Instances are plain
 * getter/setter beans. StockInTransitServiceImpl passes them unchanged to StockInTransitMapper,
 * which uses this same type both as the filter and as the result row.
 */
package com.zennomex.hwms.ureport.stockInTransit.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

/**
 * Extends WMSDTO, so every row also carries the fields declared there.
 */
public class StockInTransit extends WMSDTO {

    /**
     * Bill id and bill type are kept as text and are only read or written through the accessors;
     * nothing here ties one to the other.
     */
    private String syncbillId;
	
	private String billType;
	
	/**
	 * A Long wrapper, so an unset id stays null rather than zero when the object is used as a
	 * filter.
	 */
	private Long goodsId;
	
	/**
     * sku
     */
    private String sku;
    

    /**
     * 名称
     */
    private String goodsName;
    
    /**
     * 单位
     */
    private String unit;
    
    /**
     * 批次号
     */
    private String batchCode;
    
    /**
     * 仓区名称
     */
    private String whareaName;
    
    /**
     * 调入仓库
     */
	private String sapTransferWorkhouse;
	
	/**
     * 出库数量
     */
    private Double outboundQty;
    
    /**
     * 入库数量
     */
    private Double inboundQty;
    
    /**
     * 在途数量
     */
    private Double transitQty;
    
    /**
     * The area code sits beside whareaName, and nothing here keeps the two consistent; whatever
     * the query fills in is returned as is.
     */
    private String whareaCode;
    
    private String customerName;

	public String getSyncbillId() {
		return syncbillId;
	}

	public void setSyncbillId(String syncbillId) {
		this.syncbillId = syncbillId;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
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

	public String getWhareaName() {
		return whareaName;
	}

	public void setWhareaName(String whareaName) {
		this.whareaName = whareaName;
	}

	public String getSapTransferWorkhouse() {
		return sapTransferWorkhouse;
	}

	public void setSapTransferWorkhouse(String sapTransferWorkhouse) {
		this.sapTransferWorkhouse = sapTransferWorkhouse;
	}

	/**
	 * Quantities are Double wrappers, so a missing value reads as null, not 0.0, and callers must
	 * check for null before doing arithmetic.
	 */
	public Double getOutboundQty() {
		return outboundQty;
	}

	public void setOutboundQty(Double outboundQty) {
		this.outboundQty = outboundQty;
	}

	public Double getInboundQty() {
		return inboundQty;
	}

	public void setInboundQty(Double inboundQty) {
		this.inboundQty = inboundQty;
	}

	public Double getTransitQty() {
		return transitQty;
	}

	public void setTransitQty(Double transitQty) {
		this.transitQty = transitQty;
	}

	public String getWhareaCode() {
		return whareaCode;
	}

	public void setWhareaCode(String whareaCode) {
		this.whareaCode = whareaCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

}
