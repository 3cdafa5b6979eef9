/*
 * Holds one row of the trm_taskjh table as a plain mutable bean. Each private field has a public
 * getter and setter that store or return it unchanged, with no checks, conversion or derived
 * values. Most reference data is carried twice, as a Long id and a String code (bills, company,
 * unit, warehouse, owner, locations, Cids, box, goods, batches). Nothing here keeps the two halves
 * of a pair in step, so whoever fills the object must set both. The only declared constraint is
 * @NotEmpty on enabledFlag, and it takes effect only where a Bean Validation validator is run on
 * the object.
 */
package com.zennomex.hwms.task.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "trm_taskjh")
public class Taskjh extends BaseDTO {

	@Id
	@GeneratedValue
	private Long id;
	private Long wavBillId;
	private String wavBillCode;
	private Long orderBillId;
	private String orderBillCode;
	private String billType;
	/**
	 * syncBillId is a String, while the other ...BillId fields are Long, so values cannot be
	 * copied between them without conversion.
	 */
	private String syncBillId;
	private Long taskBillId;
	private String taskBillCode;
	private Long companyId;
	private String companyCode;
	private Long unitId;
	private String unitCode;
	private Long warehouseId;
	private String warehouseCode;
	private Long ownerId;
	private String ownerCode;
	/**
	 * Four location groups follow (from, to, jh, in), each with a Loc and a Cid, and each of those
	 * as an id and a code; every one is set independently.
	 */
	private Long fromLocId;
	private String fromLocCode;
	private Long fromCidId;
	private String fromCidCode;
	private Long toLocId;
	private String toLocCode;
	private Long toCidId;
	private String toCidCode;
	private Long boxId;
	private String boxCode;
	/**
	 * lineNum is a String, so if line numbers are compared as Strings the order is lexical: "10"
	 * comes before "9".
	 */
	private String lineNum;
	private Long goodsId;
	private String sku;
	private Long batchId;
	private String batchCode;
	private Long jhLocId;
	private String jhLocCode;
	private Long jhCidId;
	private String jhCidCode;
	private Long jhBatchId;
	private String jhBatchCode;
	private Long inLocId;
	private String inLocCode;
	private Long inCidId;
	private String inCidCode;
	/**
	 * All quantities are boxed Double, so an unset one is null and unboxing it in arithmetic
	 * throws NullPointerException. No relation among qtyPlan, qtyOut, qtyIn and qtyRevoke is
	 * enforced here. As binary floating point, 0.1 + 0.2 gives 0.30000000000000004, so compare
	 * totals with a tolerance rather than ==.
	 */
	private Double qtyPlan;
	private Double qtyOut;
	private Double qtyIn;
	private Double qtyRevoke;
	/**
	 * Four who/when pairs follow: jhBy/jhDate, xhBy/xhDate, fjBy/fjDate and revokeBy/revokeDate.
	 * The By fields are Strings in this class.
	 */
	private String jhBy;
	private java.util.Date jhDate;
	private String xhBy;
	private java.util.Date xhDate;
	private String fjBy;
	private java.util.Date fjDate;
	private String revokeBy;
	private java.util.Date revokeDate;
	private String pda;
	private String chargelocReason;
	private String chargelocMemo;
	/**
	 * pickId is a String, unlike the Long ids elsewhere in this class.
	 */
	private String pickId;
	/**
	 * status is a Long with no values defined in this class, so what each number means is decided
	 * by the code that reads and writes it.
	 */
	private Long status;
	private String remark;
	@NotEmpty
	private String enabledFlag;
	/**
	 * transferCid and transferCidId form another code/id pair; their accessors are written
	 * getter-first, unlike the setter-first order used above.
	 */
	private String transferCid;
	private Long transferCidId;

	/**
	 * Replaces the key outright. Nothing here ties the new id to the other fields already held.
	 */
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

	public void setSyncBillId(String syncBillId) {
		this.syncBillId = syncBillId;
	}

	public String getSyncBillId() {
		return syncBillId;
	}

	public void setTaskBillId(Long taskBillId) {
		this.taskBillId = taskBillId;
	}

	public Long getTaskBillId() {
		return taskBillId;
	}

	public void setTaskBillCode(String taskBillCode) {
		this.taskBillCode = taskBillCode;
	}

	public String getTaskBillCode() {
		return taskBillCode;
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

	public void setBoxId(Long boxId) {
		this.boxId = boxId;
	}

	public Long getBoxId() {
		return boxId;
	}

	public void setBoxCode(String boxCode) {
		this.boxCode = boxCode;
	}

	public String getBoxCode() {
		return boxCode;
	}

	public void setLineNum(String lineNum) {
		this.lineNum = lineNum;
	}

	public String getLineNum() {
		return lineNum;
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

	public void setJhLocId(Long jhLocId) {
		this.jhLocId = jhLocId;
	}

	public Long getJhLocId() {
		return jhLocId;
	}

	public void setJhLocCode(String jhLocCode) {
		this.jhLocCode = jhLocCode;
	}

	public String getJhLocCode() {
		return jhLocCode;
	}

	public void setJhCidId(Long jhCidId) {
		this.jhCidId = jhCidId;
	}

	public Long getJhCidId() {
		return jhCidId;
	}

	public void setJhCidCode(String jhCidCode) {
		this.jhCidCode = jhCidCode;
	}

	public String getJhCidCode() {
		return jhCidCode;
	}

	public void setJhBatchId(Long jhBatchId) {
		this.jhBatchId = jhBatchId;
	}

	public Long getJhBatchId() {
		return jhBatchId;
	}

	public void setJhBatchCode(String jhBatchCode) {
		this.jhBatchCode = jhBatchCode;
	}

	public String getJhBatchCode() {
		return jhBatchCode;
	}

	public void setInLocId(Long inLocId) {
		this.inLocId = inLocId;
	}

	public Long getInLocId() {
		return inLocId;
	}

	public void setInLocCode(String inLocCode) {
		this.inLocCode = inLocCode;
	}

	public String getInLocCode() {
		return inLocCode;
	}

	public void setInCidId(Long inCidId) {
		this.inCidId = inCidId;
	}

	public Long getInCidId() {
		return inCidId;
	}

	public void setInCidCode(String inCidCode) {
		this.inCidCode = inCidCode;
	}

	public String getInCidCode() {
		return inCidCode;
	}

	/**
	 * No range check: negative, zero or null quantities are stored as given.
	 */
	public void setQtyPlan(Double qtyPlan) {
		this.qtyPlan = qtyPlan;
	}

	public Double getQtyPlan() {
		return qtyPlan;
	}

	public void setQtyOut(Double qtyOut) {
		this.qtyOut = qtyOut;
	}

	public Double getQtyOut() {
		return qtyOut;
	}

	public void setQtyIn(Double qtyIn) {
		this.qtyIn = qtyIn;
	}

	public Double getQtyIn() {
		return qtyIn;
	}

	public void setQtyRevoke(Double qtyRevoke) {
		this.qtyRevoke = qtyRevoke;
	}

	public Double getQtyRevoke() {
		return qtyRevoke;
	}

	public void setJhBy(String jhBy) {
		this.jhBy = jhBy;
	}

	public String getJhBy() {
		return jhBy;
	}

	/**
	 * Keeps the caller's Date instance itself, so later changes the caller makes to that Date show
	 * up in this object.
	 */
	public void setJhDate(java.util.Date jhDate) {
		this.jhDate = jhDate;
	}

	/**
	 * Returns the stored Date instance, not a copy, so modifying the result modifies this record's
	 * jhDate.
	 */
	public java.util.Date getJhDate() {
		return jhDate;
	}

	public void setXhBy(String xhBy) {
		this.xhBy = xhBy;
	}

	public String getXhBy() {
		return xhBy;
	}

	public void setXhDate(java.util.Date xhDate) {
		this.xhDate = xhDate;
	}

	public java.util.Date getXhDate() {
		return xhDate;
	}

	public void setFjBy(String fjBy) {
		this.fjBy = fjBy;
	}

	public String getFjBy() {
		return fjBy;
	}

	public void setFjDate(java.util.Date fjDate) {
		this.fjDate = fjDate;
	}

	public java.util.Date getFjDate() {
		return fjDate;
	}

	public void setRevokeBy(String revokeBy) {
		this.revokeBy = revokeBy;
	}

	public String getRevokeBy() {
		return revokeBy;
	}

	public void setRevokeDate(java.util.Date revokeDate) {
		this.revokeDate = revokeDate;
	}

	public java.util.Date getRevokeDate() {
		return revokeDate;
	}

	public void setPda(String pda) {
		this.pda = pda;
	}

	public String getPda() {
		return pda;
	}

	public void setChargelocReason(String chargelocReason) {
		this.chargelocReason = chargelocReason;
	}

	public String getChargelocReason() {
		return chargelocReason;
	}

	public void setChargelocMemo(String chargelocMemo) {
		this.chargelocMemo = chargelocMemo;
	}

	public String getChargelocMemo() {
		return chargelocMemo;
	}

	public void setPickId(String pickId) {
		this.pickId = pickId;
	}

	public String getPickId() {
		return pickId;
	}

	/**
	 * Any Long, including null, is accepted.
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

	public String getTransferCid() {
		return transferCid;
	}

	public void setTransferCid(String transferCid) {
		this.transferCid = transferCid;
	}

	public Long getTransferCidId() {
		return transferCidId;
	}

	/**
	 * Sets only the id half of the transfer pair; transferCid is left as it was.
	 */
	public void setTransferCidId(Long transferCidId) {
		this.transferCidId = transferCidId;
	}

}
