/*
 * Carries a cid code, a SKU, a bill type and a sync bill code as a plain bean with getters and
 * setters, without table mapping, validation or a base class.
 */
package com.zennomex.hwms.outbound.stockout.dto;

public class OutboundOrderDetailVo {

	private String cidCode;
	
	
	private String sku;
	
	private String billType;
	
	private String syncBillCode;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getSyncBillCode() {
		return syncBillCode;
	}

	public void setSyncBillCode(String syncBillCode) {
		this.syncBillCode = syncBillCode;
	}

	public String getCidCode() {
		return cidCode;
	}

	public void setCidCode(String cidCode) {
		this.cidCode = cidCode;
	}

}
