/*
 * Holds one row of the wrm_stockdb_detail table as a plain bean that extends WMSDTO. It pairs an
 * id with a code for the source and target wharea, location and cid, and adds goods, batch,
 * quantity and measurement values. Each value has its own getter and setter, and no method reads
 * or changes another field. The two wharea name fields are Transient, so the table mapping does
 * not treat them as stored columns.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * wrmStockdbOrderDetail业务类
 *
 */
@Table(name = "wrm_stockdb_detail")
public class WrmStockdbOrderDetail extends WMSDTO{
    /**
     * billId and billCode identify the owning bill. Nothing here keeps them consistent with each
     * other, so a caller that changes one must set the other.
     */
    private Long billId;
    private String billCode;
    private Long status;
    private Long fromWhareaId;
    private String fromWhareaCode;
    /**
     * NON_NULL makes the JSON serializer leave this key out while the name is null, so a client
     * sees no fromWhareaName key at all rather than a null value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    private String fromWhareaName;

    public String getFromWhareaName() {
		return fromWhareaName;
	}

	public void setFromWhareaName(String fromWhareaName) {
		this.fromWhareaName = fromWhareaName;
	}
	
    private Long toWhareaId;
    private String toWhareaCode;
    /**
     * Same handling as fromWhareaName: Transient for storage, and omitted from JSON while null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    private String toWhareaName;
    public String getToWhareaName() {
		return toWhareaName;
	}

	public void setToWhareaName(String toWhareaName) {
		this.toWhareaName = toWhareaName;
	}
    /**
     * Each from/to location, box and cid id has a matching code field, and each setter writes only
     * its own field. Moving a row to another location therefore takes both setToLocId and
     * setToLocCode.
     */
    private Long fromLocId;
    private String fromLocCode;
    private Long toLocId;
    private String toLocCode;
    private Long boxId;
    private String boxCode;
    private Long fromCidId;
    private String fromCidCode;
    private Long toCidId;
    private String toCidCode;
    private String lineNum;
    private Long goodsId;
    private String sku;
    private Long batchId;
    private String batchCode;
    /**
     * qty, scanQty and processQty are boxed Doubles, so each reads null until it is set, not 0.0.
     */
    private Double qty;


    /**
     * A new instance returns 0 here rather than null, because of the field initializer below.
     */
    public Long getSerialCount() {
		return serialCount;
	}

	public void setSerialCount(Long serialCount) {
		this.serialCount = serialCount;
	}
	/**
	 * The 0L initializer is the only default in the class. This field, weight, grossweight and
	 * volume are the only fields that carry Condition(exclude=true).
	 */
	@Condition(exclude=true)
    private Long serialCount = 0L;

    private Double scanQty;
    private Double processQty;
    private String pdaId;
    @Condition(exclude=true)
    private Double weight;// 净重
    @Condition(exclude=true)
    private Double grossweight;//毛重
    @Condition(exclude=true)
    private Double volume;

    /**
     * boxnum is a boxed Integer and reads null until it is set.
     */
    private Integer boxnum;
    private String unit;

    public Double getQty() {
		return qty;
	}

	public void setQty(Double qty) {
		this.qty = qty;
	}

	public Double getScanQty() {
        return scanQty;
    }

    public void setScanQty(Double scanQty) {
        this.scanQty = scanQty;
    }

    public Double getProcessQty() {
        return processQty;
    }

    public void setProcessQty(Double processQty) {
        this.processQty = processQty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    public void setBillCode(String billCode ) {
        this.billCode= billCode;
    }
    public String getBillCode() {
        return billCode;
    }
    public void setStatus(Long status ) {
        this.status= status;
    }
    public Long getStatus() {
        return status;
    }
    public void setFromWhareaId(Long fromWhareaId ) {
        this.fromWhareaId= fromWhareaId;
    }
    public Long getFromWhareaId() {
        return fromWhareaId;
    }
    public void setFromWhareaCode(String fromWhareaCode ) {
        this.fromWhareaCode= fromWhareaCode;
    }
    public String getFromWhareaCode() {
        return fromWhareaCode;
    }
    public void setToWhareaId(Long toWhareaId ) {
        this.toWhareaId= toWhareaId;
    }
    public Long getToWhareaId() {
        return toWhareaId;
    }
    public void setToWhareaCode(String toWhareaCode ) {
        this.toWhareaCode= toWhareaCode;
    }
    public String getToWhareaCode() {
        return toWhareaCode;
    }
    public void setFromLocId(Long fromLocId ) {
        this.fromLocId= fromLocId;
    }
    public Long getFromLocId() {
        return fromLocId;
    }
    public void setFromLocCode(String fromLocCode ) {
        this.fromLocCode= fromLocCode;
    }
    public String getFromLocCode() {
        return fromLocCode;
    }
    public void setToLocId(Long toLocId ) {
        this.toLocId= toLocId;
    }
    public Long getToLocId() {
        return toLocId;
    }
    public void setToLocCode(String toLocCode ) {
        this.toLocCode= toLocCode;
    }
    public String getToLocCode() {
        return toLocCode;
    }
    public void setBoxId(Long boxId ) {
        this.boxId= boxId;
    }
    public Long getBoxId() {
        return boxId;
    }
    public void setBoxCode(String boxCode ) {
        this.boxCode= boxCode;
    }
    public String getBoxCode() {
        return boxCode;
    }
    public void setFromCidId(Long fromCidId ) {
        this.fromCidId= fromCidId;
    }
    public Long getFromCidId() {
        return fromCidId;
    }
    public void setFromCidCode(String fromCidCode ) {
        this.fromCidCode= fromCidCode;
    }
    public String getFromCidCode() {
        return fromCidCode;
    }
    public void setToCidId(Long toCidId ) {
        this.toCidId= toCidId;
    }
    public Long getToCidId() {
        return toCidId;
    }
    public void setToCidCode(String toCidCode ) {
        this.toCidCode= toCidCode;
    }
    public String getToCidCode() {
        return toCidCode;
    }
    public void setLineNum(String lineNum ) {
        this.lineNum= lineNum;
    }
    public String getLineNum() {
        return lineNum;
    }
    public void setGoodsId(Long goodsId ) {
        this.goodsId= goodsId;
    }
    public Long getGoodsId() {
        return goodsId;
    }
    public void setSku(String sku ) {
        this.sku= sku;
    }
    public String getSku() {
        return sku;
    }
    public void setBatchId(Long batchId ) {
        this.batchId= batchId;
    }
    public Long getBatchId() {
        return batchId;
    }
    public void setBatchCode(String batchCode ) {
        this.batchCode= batchCode;
    }
    public String getBatchCode() {
        return batchCode;
    }


	public void setPdaId(String pdaId) {
		this.pdaId= pdaId;		
	}
	public String getPdaId() {
		return pdaId;		
	}
	/**
	 * Returns null until a value is set, because the field is a boxed Double with no initializer.
	 */
	public Double getWeight() {
		return weight;
	}
	/**
	 * setWeight, setGrossweight and setVolume take a primitive double that is boxed on assignment,
	 * so they cannot set the field back to null. Passing a null Double into any of them throws
	 * NullPointerException on unboxing.
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public Double getGrossweight() {
		return grossweight;
	}
	public void setGrossweight(double grossweight) {
		this.grossweight = grossweight;
	}
	public Double getVolume() {
		return volume;
	}
	public void setVolume(double volume) {
		this.volume = volume;
	}

	public Integer getBoxnum() {
		return boxnum;
	}

	public void setBoxnum(Integer boxnum) {
		this.boxnum = boxnum;
	}

	public Long getBillId() {
		return billId;
	}

	public void setBillId(Long billId) {
		this.billId = billId;
	}
}
