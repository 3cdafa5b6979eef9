/*
 * Describes one line of an outbound order as a mutable bean mapped to the
 * ord_outbound_order_detail table, with a getter and setter for each field and no other logic.
 * Fields marked transient are carried with the record but, under JPA mapping rules, are not
 * columns of the table. The ones also marked NON_NULL are left out of JSON output when unset. The
 * bean extends WMSDTO, so it also carries whatever that base type declares. Every numeric field is
 * a wrapper type, so any value not yet set reads back as null rather than zero.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * The table name in this annotation is the only link between the bean and its rows, so renaming
 * the table means changing it here.
 */
@ExtensionAttribute(disable = false)
@Table(name = "ord_outbound_order_detail")
public class OutboundOrderDetail extends WMSDTO {

    /**
     * Identifier of the bill this line belongs to; billCode names the same bill by code, and
     * nothing here keeps the two in step.
     */
    private Long billId;
    
    /**
     * Validation fails when this is null or the empty string, but only when a validator is run on
     * the bean; a string of spaces passes.
     */
    @NotEmpty
    private String billCode;

    /**
     * The line number is held as text, so comparing line numbers compares strings, where "10"
     * sorts before "2".
     */
    private String lineNum;

    private String status;

    /**
     * Price, discount and amount are independent fields; no method here derives amount from the
     * other two, so a caller who changes one must update the others itself.
     */
    private Double price;

    private Double discount;

    private Double amount;

    /**
     * Planned quantity as a Double wrapper; unboxing it while it is null, as in qtyPlan -
     * pickedQty, throws NullPointerException.
     */
    private Double qtyPlan;

    /**
     * Held only in memory; Jackson omits it from the JSON when it is null, so clients see no
     * qtySend key instead of a null value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @javax.persistence.Transient
    @Column
    private Double qtySend;

    /**
     * Same treatment as qtySend: in memory only, and omitted from JSON when null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @javax.persistence.Transient
    @Column
    private Double qtyOut;

    private Double pickedQty;

    private Long whareaId;

    private String whareaCode;

    /**
     * Gift marker held as a Long rather than a boolean, and the shown code gives no meaning to its
     * values. Compare it with equals, not ==, because boxed Longs outside the small cached range
     * are distinct objects.
     */
    private Long isGift;

    private String dealCode;

    private String sku;

    private Long goodsId;

    private Long serialOrderCount;

    private String codets;

    private String origincountry;

    private String unit;

    private String outsideSku;

    private String replenishorderNo;

    private Long locationId;

    private String locationCode;

    private String iswj;

    /**
     * The origin goods id and originSku are kept apart from goodsId and sku, so a line can record
     * two goods at once; nothing here ties the pairs together.
     */
    private Long originGoodsId;

    private String originSku;

    private String kaSku;

    private String kaSkuName;

    private Double qtyReject;

    private Long batchId;

    private String batchCode;

    /**
     * Weight, gross weight, volume and box count are whole-number Longs, unlike the Double
     * quantities, so any fractional value has to be rounded before it is stored here.
     */
    private Long weight;

    private Long grossweight;

    private Long volume;

    private Long boxnum;

    private Double qtyScan;

    /**
     * The location name is in memory only, beside the stored locationId and locationCode, and is
     * omitted from JSON when null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @javax.persistence.Transient
    @Column
    private String locationName;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @javax.persistence.Transient
    @Column
    private String goodsDesc;
    
    /**
     * Transient, so it is not written to the table; unlike the fields above, it carries no
     * JsonInclude rule of its own.
     */
    @Transient
    private Long cidId;
    
    @Transient
    private String cidCode;
    
    /**
     * A list of line numbers carried in memory next to the single lineNum; the getter returns the
     * list itself, so changes a caller makes to it show up in this bean.
     */
    @Transient
    private List<String> lineNums;
    
	public Long getSerialOrderCount() {
		return serialOrderCount;
	}

	public void setSerialOrderCount(Long serialOrderCount) {
		this.serialOrderCount = serialOrderCount;
	}

	public List<String> getLineNums() {
		return lineNums;
	}

	public void setLineNums(List<String> lineNums) {
		this.lineNums = lineNums;
	}

	public Long getCidId() {
		return cidId;
	}

	public void setCidId(Long cidId) {
		this.cidId = cidId;
	}

	public String getCidCode() {
		return cidCode;
	}

	public void setCidCode(String cidCode) {
		this.cidCode = cidCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice() {
        return price;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setQtyPlan(Double qtyPlan) {
        this.qtyPlan = qtyPlan;
    }

    public Double getQtyPlan() {
        return qtyPlan;
    }

    public Double getQtySend() {
        return qtySend;
    }

    public void setQtySend(Double qtySend) {
        this.qtySend = qtySend;
    }

    public Double getQtyOut() {
        return qtyOut;
    }

    public void setQtyOut(Double qtyOut) {
        this.qtyOut = qtyOut;
    }

    public Double getPickedQty() {
        return pickedQty;
    }

    public void setPickedQty(Double pickedQty) {
        this.pickedQty = pickedQty;
    }

    public void setWhareaId(Long whareaId) {
        this.whareaId = whareaId;
    }

    public Long getWhareaId() {
        return whareaId;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setIsGift(Long isGift) {
        this.isGift = isGift;
    }

    public Long getIsGift() {
        return isGift;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setCodets(String codets) {
        this.codets = codets;
    }

    public String getCodets() {
        return codets;
    }

    public void setOrigincountry(String origincountry) {
        this.origincountry = origincountry;
    }

    public String getOrigincountry() {
        return origincountry;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setOutsideSku(String outsideSku) {
        this.outsideSku = outsideSku;
    }

    public String getOutsideSku() {
        return outsideSku;
    }

    public void setReplenishorderNo(String replenishorderNo) {
        this.replenishorderNo = replenishorderNo;
    }

    public String getReplenishorderNo() {
        return replenishorderNo;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setIswj(String iswj) {
        this.iswj = iswj;
    }

    public String getIswj() {
        return iswj;
    }

    public void setOriginGoodsId(Long originGoodsId) {
        this.originGoodsId = originGoodsId;
    }

    public Long getOriginGoodsId() {
        return originGoodsId;
    }

    public void setOriginSku(String originSku) {
        this.originSku = originSku;
    }

    public String getOriginSku() {
        return originSku;
    }

    public void setKaSku(String kaSku) {
        this.kaSku = kaSku;
    }

    public String getKaSku() {
        return kaSku;
    }

    public void setKaSkuName(String kaSkuName) {
        this.kaSkuName = kaSkuName;
    }

    public String getKaSkuName() {
        return kaSkuName;
    }

    public void setQtyReject(Double qtyReject) {
        this.qtyReject = qtyReject;
    }

    public Double getQtyReject() {
        return qtyReject;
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

    public Double getQtyScan() {
        return qtyScan;
    }

    public void setQtyScan(Double qtyScan) {
        this.qtyScan = qtyScan;
    }
}
