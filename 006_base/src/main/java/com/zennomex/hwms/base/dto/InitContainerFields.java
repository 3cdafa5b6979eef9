/*
 * Read-only container defaults: cidType starts as "10" and warehouseId as null, with no setters.
 */
package com.zennomex.hwms.base.dto;

public class InitContainerFields {
	private String cidType = "10";
	private Long warehouseId = null;
	public String getCidType() {
		return cidType;
	}
	public Long getWarehouseId() {
		return warehouseId;
	}
	
	
}
