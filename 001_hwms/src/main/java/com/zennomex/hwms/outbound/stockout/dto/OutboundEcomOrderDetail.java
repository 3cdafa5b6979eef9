/*
 * Holds one detail line of an e-commerce outbound order, mapped to table
 * ord_outbound_ecom_order_detail, with the parent bill link, quantities, pricing, goods, location,
 * batch and package measures. Persisted fields map through the table annotation, while fields
 * marked @Transient are excluded from that mapping and travel only on the object and in JSON. Any
 * behaviour beyond plain accessors comes from WMSDTO and the enabled extension attributes.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = false)
@Table(name = "ord_outbound_ecom_order_detail")
public class OutboundEcomOrderDetail extends WMSDTO{
	/**
	 * billId and billCode tie the line to its parent bill; billCode is validated as non-empty
	 * while billId carries no constraint.
	 */
	private Long billId;
	@NotEmpty
	private String billCode;
	/**
	 * lineNum and status are free-form strings; no format or allowed values are enforced in this
	 * class.
	 */
	private String lineNum;
	private String status;
	/**
	 * price, discount and amount are Long, so they hold whole numbers only, and nothing here
	 * derives amount from price and discount.
	 */
	private Long price;
	private Long discount;
	private Long amount;
	/**
	 * Quantities (qtyPlan, qtyReject, qtyScan and the transient qtySend and qtyOut) use Double,
	 * while money and measure fields use Long.
	 */
	private Double qtyPlan;
	// 已发货数量
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	@Transient
	@Column
	private Double qtySend;
	// 已出库量
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	@Transient
	@Column
	private Double qtyOut;
	/**
	 * Warehouse area, location, goods and batch are each held as an id and a code that are set
	 * independently; nothing here links the id to the code.
	 */
	private Long whareaId;
	private String whareaCode;
	private Long isGift;//是否赠品
	private String dealCode;//平台交易单号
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
	 * originGoodsId and originSku sit beside goodsId and sku as a second, independently set goods
	 * reference.
	 */
	private Long originGoodsId;
	private String originSku;
	private String kaSku;
	private String kaSkuName;
	private Double qtyReject;
	private Long batchId;//批次id
	private String batchCode;
	/**
	 * weight, grossweight, volume and boxnum are Long, so fractional measures cannot be stored in
	 * them.
	 */
	private Long weight; //单件重量
	private Long grossweight;
	private Long volume;
	private Long boxnum;
	private Double qtyScan;

	@JsonInclude(value = JsonInclude.Include.NON_NULL)
    @Transient
    @Column
	private String locationName;
	
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
    @Transient
    @Column
	private String goodsDesc;
	
	/**
	 * cidId and cidCode are transient but carry no JsonInclude rule of their own, so their JSON
	 * output follows the mapper's default inclusion.
	 */
	@Transient
	private Long cidId;
	@Transient
	private String  cidCode;
	
	
	/**
	 * Accessors for serialOrderCount, cidId, cidCode, locationName and goodsDesc come ahead of
	 * those in field order; all are plain get and set with no checks.
	 */
	public Long getSerialOrderCount() {
		return serialOrderCount;
	}

	public void setSerialOrderCount(Long serialOrderCount) {
		this.serialOrderCount = serialOrderCount;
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

	/**
	 * The accessors from here on are plain field reads and writes with no null checks, defaults or
	 * derived values, so a null that is set comes back as null.
	 */
	public void setBillId(Long billId){
		this.billId = billId;
	}
	public Long getBillId(){
		return billId;
	}
	public void setBillCode(String billCode){
		this.billCode =  billCode;
	}
	public String getBillCode(){
		return billCode;
	}
	public void setLineNum(String lineNum){
		this.lineNum =  lineNum;
	}
	public String getLineNum(){
		return lineNum;
	}
	public void setStatus(String status){
		this.status =  status;
	}
	public String getStatus(){
		return status;
	}
	public void setPrice(Long price){
		this.price =  price;
	}
	public Long getPrice(){
		return price;
	}
	public void setDiscount(Long discount){
		this.discount =  discount;
	}
	public Long getDiscount(){
		return discount;
	}
	public void setAmount(Long amount){
		this.amount =  amount;
	}
	public Long getAmount(){
		return amount;
	}
	public void setQtyPlan(Double qtyPlan){
		this.qtyPlan =  qtyPlan;
	}
	public Double getQtyPlan(){
		return qtyPlan;
	}
	
	/**
	 * qtySend and qtyOut are set by callers like any other field; because they are transient,
	 * values put here are not written through the table mapping.
	 */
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

	public void setWhareaId(Long whareaId){
		this.whareaId =  whareaId;
	}
	public Long getWhareaId(){
		return whareaId;
	}
	public void setWhareaCode(String whareaCode){
		this.whareaCode =  whareaCode;
	}
	public String getWhareaCode(){
		return whareaCode;
	}

	/**
	 * isGift is a Long flag rather than a boolean, and no values are checked here.
	 */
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
	/**
	 * Measure setters store the Long values as given, with no unit conversion and no totals
	 * computed from boxnum.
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
	
	/**
	 * qtyScan is a persisted Double like qtyPlan, and nothing in this class compares the two.
	 */
	public Double getQtyScan() {
		return qtyScan;
	}

	public void setQtyScan(Double qtyScan) {
		this.qtyScan = qtyScan;
	}
}
